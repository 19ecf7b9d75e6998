/*
 * Callbacks MediaMentionsPresenter uses to open a post's details, deliver a parsed page and drop
 * the trailing loading row.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediamentions;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.MediaPost;

import java.util.List;

public interface MediaMentionsView extends BaseView {

    void showMediaDetails(MediaPost mediaPost, int position);

    void showMediaPosts(List<MediaPost> mediaPosts);

    void removeLoadingItem();


}
