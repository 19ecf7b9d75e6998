/*
 * Lists the callbacks UserProfilePresenter makes into the profile screen: click routing, profile
 * display, and the results of the image upload and profile update requests.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.myprofile;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.UserProfile;

interface UserProfileView extends BaseView {
    void showDatePicker();

    void showUserProfile(UserProfile userProfile);

    void onProfileImageClick();

    void onImageUploaded(String imagePath);

    void onProfileUpdated();

    void onProfileUpdateFailed();

    void onSubmitClick();
}
