/*
 * A separate, package-private type, even though it shares its name with the login screen's
 * contract. Besides the form readers and checks, it lets the caller enable or disable the OTP and
 * register buttons, open the country code picker and report a registration or login failure.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.socialregistration;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;

/**
 * Screen contract for the social sign-up and OTP screen: the presenter reads the typed values,
 * checks them, and moves the screen between registration, OTP and home.
 */
interface SocialSignUpView extends BaseView {

    String getMobile();

    String getLoginMobile();

    String getName();

    String getEmail();

    String getOtp();

    String getCountryCode();

    boolean isMobileValid();

    boolean isOtpValid();

    boolean isCountryCodeSelected();

    void verifyOtp();

    void submitRegistration();

    void showCountryCodePicker();

    void enableOtpButton();

    void disableOtpButton();

    void enableRegisterButton();

    void disableRegisterButton();

    void onRegistrationSuccess();

    void onRegistrationFailed();

    void navigateToHome();

    void onLoginFailed();
}
