/*
 * Callbacks the presenter uses to drive the post-gallery screen: click dispatch maps buttons to
 * these actions, and album loading delivers the fetched list through showAlbums.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.postgallery;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.CelebrityIdModel;

import java.util.List;

interface PostGalleryView extends BaseView {
    void submitPost();

    void requestAttach();

    void clearAttachments();

    void removeAttachment(int position);

    void showDiscardDialog();

    void showCancelDialog();

    void showAlbums(List<CelebrityIdModel> celebrityIdModelList);
}
