/*
 * Declares what the login screen must offer to its caller: turning off Facebook login, taking in
 * sign-in details with or without a code, switching to the registration or OTP form, reacting to a
 * finished registration and going home. Every method returns nothing.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.loginscreen;

import android.view.View;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.SocialDetails;

/**
 * Screen contract for the login flow. The registration and OTP forms are shown through separate
 * calls, and there is a second social-details call that also carries a code.
 */
interface SocialSignUpView extends BaseView {

    void disableFacebookLogin();

    void getOtp();

    void getMobile();

    void onViewClicked(View view);

    void showSocialDetails(SocialDetails host);

    void showSocialDetailsWithCode(SocialDetails socialDetails,String code);

    void submitRegistration();

    void showRegistrationForm();

    void disableRegisterButton();

    void showOtpForm();

    void onRegistrationSuccess();

    void navigateToHome();
}
