/*
 * Marker view contract for the gallery screen, adding nothing to BaseView.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;

public interface GalleryPage extends BaseView {
}
