/*
 * The set of calls the gallery presenter makes on its screen; ImageGalleryFragment implements it
 * to show the list, toggle the post button and open the post and detail screens.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.GallerysList;

import java.util.List;

interface ImageGalleryView extends BaseView {
    void showGalleries(List<GallerysList> galleries);

    void openPostGallery();

    void showFab();

    void hideFab();

    void openSingleGallery(GallerysList galleries, int position);

}
