/*
 * Contract through which VideoGalleryPresenter hands parsed galleries to the screen, in addition
 * to BaseView's members.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.VideoGallery;

import java.util.List;

interface VideoGalleryView extends BaseView {

    void showVideoGalleries(List<VideoGallery> videoGalleries);
}
