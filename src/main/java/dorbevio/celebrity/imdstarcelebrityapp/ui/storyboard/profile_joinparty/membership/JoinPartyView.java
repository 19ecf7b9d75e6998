/*
 * Callbacks JoinPartyPresenter uses to validate and submit, confirm success, leave the screen and
 * toggle submit.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.membership;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;

public interface JoinPartyView extends BaseView {
   void submitMembership();

   void showJoinSuccess();

   void navigateBack();

   void enableSubmit();

   void disableSubmit();

}
