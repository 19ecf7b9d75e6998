/*
 * Callbacks through which the news details presenter drives its screen: showing a post, like
 * results and errors, and the image, share and like taps.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newsdetails;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.MediaPost;

interface NewsDetailsView extends BaseView {

    void showPost(MediaPost posts);

    void showError(String err);

    /**
     * Besides like errors, loadPost also reports its network failures through this method.
     */
    void showLikeError(String err);

    void updateLikeCount();

    void onLikeSuccess();

    void onImageClicked();

    void onShareClicked();

    void onLikeClicked();
}
