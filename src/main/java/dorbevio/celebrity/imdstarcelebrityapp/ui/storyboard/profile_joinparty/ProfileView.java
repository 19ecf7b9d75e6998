/*
 * View contract for the profile screen. It adds nothing to BaseView.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;

public interface ProfileView extends BaseView {
}
