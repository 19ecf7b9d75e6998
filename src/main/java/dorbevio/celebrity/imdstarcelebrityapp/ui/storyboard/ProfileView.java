/*
 * Callback the profile presenter calls once fetched profile details are stored.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;

public interface ProfileView extends BaseView {
  void onProfileUpdated();
}
