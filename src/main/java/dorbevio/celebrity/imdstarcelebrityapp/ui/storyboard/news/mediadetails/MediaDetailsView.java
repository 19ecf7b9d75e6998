/*
 * Callbacks that MediaDetailsPresenter invokes on the details screen, from its click dispatch and
 * from the completion of its like and fetch requests.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediadetails;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.MediaPost;

interface MediaDetailsView extends BaseView {
    void showError(String message);

    void showLikeError(String error);

    void showPost(MediaPost mediaPost);

    void refreshLikeCount();

    void showLikeSuccess();

    void openImage();

    void shareMedia();

    void toggleLike();

}
