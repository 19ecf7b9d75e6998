/*
 * Callbacks that NewsPresenter makes into the news screen; NewsFragment implements them.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.MediaPost;

import java.util.List;

interface NewsView extends BaseView
{
    void openNewsDetails(MediaPost post, int position);

    void showPosts(List<MediaPost> posts);

    /**
     * Called before each batch is appended and when a request returns no data.
     */
    void removeLoadingFooter();

    void openPostNewsScreen();

    void showFab();

    void hideFab();
}
