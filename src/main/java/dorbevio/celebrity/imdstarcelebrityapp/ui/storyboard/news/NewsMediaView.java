/*
 * Marker contract for the news tabs screen; it adds nothing to BaseView.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;

interface NewsMediaView extends BaseView{

}
