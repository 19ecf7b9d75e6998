/*
 * Drives social sign-up and OTP login for a SocialSignUpView. handleClick turns taps into
 * registerUser, verifyOtp or the country picker. registerUser validates the form and posts the
 * user; on the expected status it tells the view to show the OTP form. verifyOtp posts the code
 * and stores the returned user id, status, role and membership flag; on success, loadUserProfile
 * fetches the profile by that id, saves it and navigates home. attachActivity must run first,
 * because it sets the activity used for toasts and injects the three fields.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.socialregistration;

import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import okhttp3.ResponseBody;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.helper.prefs.PrefsHelper;
import dorbevio.celebrity.imdstarcelebrityapp.model.SocialDetails;
import dorbevio.celebrity.imdstarcelebrityapp.model.UserProfile;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.sarath.ask.R;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SocialSignUpPresenter extends BasePresenter {

    /**
     * Injected in attachActivity and null before it, so no request may start earlier.
     */
    @Inject
    Retrofit retrofit;
    @Inject
    Gson gson;
    @Inject
    SharedPreferences preferences;
    private SocialSignUpView signUpView;
    private FragmentActivity activity;

    SocialSignUpPresenter(SocialSignUpView signUpView) {
        super(signUpView);
        this.signUpView = signUpView;
    }

    private void loadUserProfile() {
        // Uses the user_id that verifyOtp stores just before calling this, so this call must
        // follow those preference writes.
        retrofit.create(ApiService.class).fetchUserInfo(preferences.getString("user_id", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                Toast.makeText(activity, R.string.network_problem, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    Toast.makeText(activity, R.string.server_response_error, Toast.LENGTH_LONG).show();
                    return;
                }
                // The body text passes through SitterResponses.getSitterDataObject before Gson
                // maps it to UserProfile.
                String userProfileStream = SitterResponses.getSitterDataObject(readStream(response.body().byteStream()));
                UserProfile userProfile = gson.fromJson(userProfileStream, UserProfile.class);
                if (userProfile == null) {
                    Toast.makeText(activity, R.string.server_response_error, Toast.LENGTH_LONG).show();
                    return;
                }
                // Each apply writes one key asynchronously.
                preferences.edit().putString("user_name_pref_key", userProfile.firstName).apply();
                preferences.edit().putString("email_pref_key", userProfile.email).apply();
                preferences.edit().putString("user_profile_image_name", userProfile.image).apply();
                Toast.makeText(activity, activity.getString(R.string.login_success), Toast.LENGTH_LONG).show();
                signUpView.navigateToHome();
            }
        });
    }

    void verifyOtp() {
        // An invalid OTP re-enables the button that handleClick disabled, without sending any
        // request.
        if (!signUpView.isOtpValid()) {
            signUpView.enableOtpButton();
            return;
        }
        retrofit.create(ApiService.class)
                .submitOtp("login", "verifyOtp", signUpView.getLoginMobile(), signUpView.getOtp(), "json").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                signUpView.enableOtpButton();
                Toast.makeText(activity, R.string.network_problem, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        JSONObject responseJsonObject = new JSONObject(readStream(response.body().byteStream()));
                        if (responseJsonObject.has("sitter")) {
                            JSONObject sitterJsonObject = responseJsonObject.getJSONObject("sitter");
                            if (sitterJsonObject.has("response")) {
                                JSONObject response2JsonObject = sitterJsonObject.getJSONObject("response");
                                if (response2JsonObject.has("status")) {
                                    // Missing fields take defaults: user_status and party_status
                                    // become "0", user_id and user_role become "". A response
                                    // without user_id therefore stores an empty id.
                                    String userAuthenticationStatus = response2JsonObject.has("user_status") ? response2JsonObject.getString("user_status") : "0";
                                    String loginStatus = response2JsonObject.getString("status");
                                    String userId = response2JsonObject.has("user_id") ? response2JsonObject.getString("user_id") : "";
                                    String userRole = response2JsonObject.has("user_role") ? response2JsonObject.getString("user_role") : "";
                                    String membershipPrefKey = response2JsonObject.has("party_status") ? response2JsonObject.getString("party_status") : "0";
                                    preferences.edit().putString("user_id", userId).apply();
                                    preferences.edit().putString("user_authentication_status", userAuthenticationStatus)
                                            .apply();
                                    preferences.edit().putString("user_role_pref_key", userRole).apply();
                                    PrefsHelper.setStringValue(activity,"membership_pref_key",membershipPrefKey);
                                    // Only a status equal to Success (case ignored) starts the
                                    // profile fetch; any other status reports failure to the view.
                                    if (loginStatus.equalsIgnoreCase("Success")) {
                                        loadUserProfile();
                                    } else {
                                        signUpView.onLoginFailed();
                                        Toast.makeText(activity, activity.getString(R.string.login_failure), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        }
                        // Re-enabled for every parsed response, including a success and bodies
                        // that lack the expected nesting, which end without a message.
                        signUpView.enableOtpButton();
                    } catch (JSONException e) {
                        signUpView.enableOtpButton();
                        e.printStackTrace();
                    }
                } else {
                    signUpView.enableOtpButton();
                    Toast.makeText(activity, R.string.server_response_error, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    void attachActivity(FragmentActivity activity) {
        this.activity = activity;
        ((ImdCelebrityApp) activity.getApplication()).getAppComponent().inject(this);
    }

    /**
     * Each case disables its button first, so further taps are ignored until the presenter
     * re-enables it.
     */
    public void handleClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btnRegister:
                signUpView.disableRegisterButton();
                signUpView.submitRegistration();
                break;
            case R.id.btnOTPVerify:
                signUpView.disableOtpButton();
                signUpView.verifyOtp();
                break;

            case R.id.edtCountryCode:
                signUpView.showCountryCodePicker();
                break;
        }
    }

    void registerUser(SocialDetails socialDetails) {
        // Checks run in order: country code, mobile, name, then email. The first failure shows its
        // toast, re-enables the register button and stops.
        if (!signUpView.isCountryCodeSelected()) {
            Toast.makeText(activity, activity.getString(R.string.select_your_country_code), Toast.LENGTH_LONG).show();
            signUpView.enableRegisterButton();
            return;
        }
        if (!signUpView.isMobileValid()) {
            // Empty input gets the "enter mobile" message; any other invalid input gets the
            // "invalid mobile" one.
            if (signUpView.getMobile().length() > 0) {
                Toast.makeText(activity, activity.getString(R.string.invalid_mobile_number), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, activity.getString(R.string.enter_mobile_mobile), Toast.LENGTH_LONG).show();
            }
            signUpView.enableRegisterButton();
            return;
        }

        if (signUpView.getName().length() <= 0) {
            Toast.makeText(activity, activity.getString(R.string.please_enter_your_name), Toast.LENGTH_LONG).show();
            signUpView.enableRegisterButton();
            return;
        }

        // Only codes other than India_91 require an email.
        if (!signUpView.getCountryCode().equalsIgnoreCase(activity.getString(R.string.India_91))) {
            if (TextUtils.isEmpty(signUpView.getEmail())) {
                Toast.makeText(activity, activity.getString(R.string.login_email), Toast.LENGTH_LONG).show();
                signUpView.enableRegisterButton();
                return;
            }
        }

        if (TextUtils.isEmpty(socialDetails.getEmail())) {
            socialDetails.setEmail(signUpView.getMobile() + "@users.example");
        }

        ApiService apiService = retrofit.create(ApiService.class);
        if (TextUtils.isEmpty(socialDetails.getEmail())) {
            socialDetails.setEmail(signUpView.getMobile() + "@users.example");
        }
        // Sends the social mobile and login type alongside the typed mobile, name, email and
        // country code.
        apiService.updateUser("login", "userlogin", socialDetails.getMobile(), socialDetails.getLoginType(), signUpView.getMobile(), socialDetails.getEmail(), signUpView.getName(), "json", signUpView.getCountryCode()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                signUpView.enableRegisterButton();
                Toast.makeText(activity, R.string.network_problem, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.body() != null) {
                    try {
                        JSONObject responseJsonObject = new JSONObject(readStream(response.body().byteStream()));
                        if (responseJsonObject.has("sitter")) {
                            JSONObject sitterJsonObject = responseJsonObject.getJSONObject("sitter");
                            if (sitterJsonObject.has("response")) {
                                JSONObject response2JsonObject = sitterJsonObject.getJSONObject("response");
                                if (response2JsonObject.has("status")) {
                                    String userRegistrationStatus = response2JsonObject.getString("status");
                                    // Success is recognised only by this exact status text,
                                    // compared ignoring case.
                                    if (userRegistrationStatus.equalsIgnoreCase("User successfully Loging")) {
                                        Toast.makeText(activity, R.string.registration_success, Toast.LENGTH_LONG).show();
                                        signUpView.onRegistrationSuccess();
                                    } else {
                                        Toast.makeText(activity, R.string.registration_failure, Toast.LENGTH_LONG).show();
                                        signUpView.onRegistrationFailed();
                                    }
                                }
                            }
                        }
                    } catch (JSONException | JsonSyntaxException e) {
                        signUpView.enableRegisterButton();
                        e.printStackTrace();
                    }
                } else {
                    // This branch runs only when the body is null, so the ternary picks the
                    // server-error message.
                    Toast.makeText(activity, response.body() == null ? R.string.server_response_error : R.string.email_already_registered, Toast.LENGTH_LONG).show();
                }
                // Runs after every response, so the register button is clickable again even after
                // a success.
                signUpView.enableRegisterButton();
            }
        });
    }
}
