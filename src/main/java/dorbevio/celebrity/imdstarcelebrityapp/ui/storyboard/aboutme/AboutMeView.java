/*
 * Empty view contract for the About Me screen, adding nothing to BaseView.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;

interface AboutMeView extends BaseView {
}
