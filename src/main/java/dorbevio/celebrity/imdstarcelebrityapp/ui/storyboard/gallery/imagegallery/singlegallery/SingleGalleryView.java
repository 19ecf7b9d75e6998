/*
 * Callbacks, added to BaseView's, that SingleGalleryPresenter uses to hand over a page of images,
 * report an error message and remove the placeholder loading rows.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.singlegallery;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.GallerysList;

import java.util.List;

interface SingleGalleryView extends BaseView {

    void showImages(List<GallerysList.Images> imagesLists);

    void showError(String error);

    void hideLoadingItems();

}
