/*
 * Presenter for the About Me screen that adds nothing to BasePresenter; it only passes the view
 * up.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme;

import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;

class AboutMePresenter extends BasePresenter {
  public AboutMePresenter(BaseView view) {
    super(view);
  }
}
