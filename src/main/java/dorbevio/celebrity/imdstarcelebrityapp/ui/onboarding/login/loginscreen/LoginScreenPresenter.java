/*
 * Handles the login screen's clicks, calls the login API through Retrofit and drives the screen
 * through SocialSignUpView callbacks. submitLogin sends either a social login or a mobile
 * registration, then reads the nested sitter.response.status reply. For an accepted social login,
 * it stores the user's id, status, role and membership, then fetchUserProfile loads and stores the
 * profile and ends in onRegistrationSuccess. attachActivity must run before either request,
 * because it supplies the activity used for toasts and injects retrofit, sharedPreferences and
 * gson.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.loginscreen;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import okhttp3.ResponseBody;

import com.google.gson.Gson;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.helper.prefs.PrefsHelper;
import dorbevio.celebrity.imdstarcelebrityapp.model.SocialDetails;
import dorbevio.celebrity.imdstarcelebrityapp.model.UserProfile;
import dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.LoginActivity;
import dorbevio.sarath.ask.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginScreenPresenter extends BasePresenter {


    private LoginActivity activity;
    private SocialSignUpView signUpView;

    /**
     * These three fields are assigned by LoginScreenPresenter_MembersInjector during
     * attachActivity and are null before then.
     */
    Retrofit retrofit;
    SharedPreferences sharedPreferences;
    Gson gson;
    private int attemptCount = 0;

    LoginScreenPresenter(SocialSignUpView view) {
        super(view);
        this.signUpView = view;
    }

    /**
     * Looks up the profile for the user_id that submitLogin has just stored, so it must run after
     * that write. SitterResponses.getSitterDataObject unwraps the body before Gson parses it into
     * UserProfile; a missing body or a null profile only hides the spinner.
     */
    private void fetchUserProfile() {
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseBody> call = service.fetchUserInfo(sharedPreferences.getString("user_id", ""));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    signUpView.hideLoading();
                    return;
                }
                String responseBody = SitterResponses.getSitterDataObject(readStream(response.body().byteStream()));
                UserProfile profile = gson.fromJson(responseBody, UserProfile.class);
                if (profile == null) {
                    signUpView.hideLoading();
                    return;
                }
                // Name, email and image are written in separate edits, each applied
                // asynchronously.
                sharedPreferences.edit().putString("user_name_pref_key", profile.firstName).apply();
                sharedPreferences.edit().putString("email_pref_key", profile.email).apply();
                sharedPreferences.edit().putString("user_profile_image_name", profile.image).apply();
                Toast.makeText(activity, activity.getString(R.string.login_success), Toast.LENGTH_LONG).show();
                signUpView.onRegistrationSuccess();
                signUpView.showLoading();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(activity, R.string.network_problem, Toast.LENGTH_LONG).show();
                signUpView.hideLoading();
            }
        });
    }

    /**
     * Maps each view id to view callbacks. The Facebook button disables itself and triggers the
     * SDK button; the Google button blocks itself and launches Google sign-in. The login button
     * counts the attempt, locks the form and validates it; the country code field opens the
     * picker, and the company label opens a web page. Any other id is ignored.
     */
    void onViewClicked(View v) {

        switch (v.getId()) {

            case R.id.btnFbLogin:
                signUpView.disableFacebookLogin();
                signUpView.onViewClicked(v);
                break;

            case R.id.btnGLogin:
                signUpView.getOtp();
                signUpView.disableRegisterButton();
                break;

            case R.id.btnLogin:
                attemptCount = attemptCount + 1;
                signUpView.showRegistrationForm();
                signUpView.showOtpForm();
                break;

            case R.id.edtCountryCode:
                signUpView.navigateToHome();
                break;

            case R.id.lblCompanyName:
                signUpView.getMobile();
                break;
        }

    }

    /**
     * onComplete shows the spinner first. A social login sends only id and login type through
     * loginUser. A mobile login sends id, mobile, login type, country code, name and email through
     * registerUser; both use the same login action with JSON output.
     */
    void submitLogin(SocialDetails socialDetails, boolean isSocialLogin) {
        signUpView.onComplete();
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseBody> call;

        if (isSocialLogin) {
            call = service.loginUser("login", "userlogin", socialDetails.getId(), socialDetails.getLoginType(), "json");
        } else {
            call = service.registerUser("login", "userlogin",
                    socialDetails.getId(), socialDetails.getMobileNumber(), socialDetails.getLoginType(), "json", socialDetails.getCountryCode(), socialDetails.getName(), socialDetails.getEmail());
        }

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.body() != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(readStream(response.body().byteStream()));

                        // A missing sitter, response or status level, or an unrecognised status,
                        // only hides the spinner.
                        if (jsonObject.has("sitter")) {
                            JSONObject sitterObject = jsonObject.getJSONObject("sitter");
                            if (sitterObject.has("response")) {
                                JSONObject responseObject = sitterObject.getJSONObject("response");

                                if (responseObject.has("status")) {
                                    String status = responseObject.getString("status");
                                    // The status is compared case-insensitively with the exact
                                    // server phrase.
                                    if (status.equalsIgnoreCase("User successfully Loging")) {

                                        // Mobile logins store nothing here. The sign-up form
                                        // receives the server's Mobile_number, or an empty string
                                        // when that field is absent.
                                        if (socialDetails.getLoginType().equalsIgnoreCase("mobile")) {
                                            String mobileNumber = responseObject.has("Mobile_number") ? responseObject.getString("Mobile_number") : "";
                                            signUpView.showSocialDetailsWithCode(socialDetails, mobileNumber);
                                            signUpView.showLoading();
                                        } else {
                                            // For social logins, a missing status or membership
                                            // defaults to "0", and a missing id or role defaults
                                            // to an empty string, before storing.
                                            String userStatus = responseObject.has("user_status") ? responseObject.getString("user_status") : "0";
                                            String userId = responseObject.has("ID") ? responseObject.getString("ID") : "";
                                            String userRole = responseObject.has("user_role") ? responseObject.getString("user_role") : "";
                                            String membershipStatus = responseObject.has("party_status") ? responseObject.getString("party_status") : "0";

                                            sharedPreferences.edit()
                                                    .putString("user_id", userId)
                                                    .apply();

                                            sharedPreferences.edit()
                                                    .putString("user_authentication_status", userStatus)
                                                    .apply();

                                            sharedPreferences.edit()
                                                    .putString("user_role_pref_key", userRole)
                                                    .apply();

                                            PrefsHelper.setStringValue(activity,
                                                    "membership_pref_key", membershipStatus);

                                            // apply updates the in-memory preferences at once, so
                                            // fetchUserProfile reads the user_id stored just
                                            // above.
                                            fetchUserProfile();
                                        }

                                    } else if (status.equalsIgnoreCase("Failure")) {
                                        // Failure sends the user to the sign-up form with the
                                        // details they logged in with.
                                        signUpView.hideLoading();
                                        signUpView.showSocialDetails(socialDetails);
                                    } else {
                                        signUpView.hideLoading();
                                    }
                                } else {
                                    signUpView.hideLoading();
                                }
                            } else {
                                signUpView.hideLoading();
                            }
                        } else {
                            signUpView.hideLoading();
                        }

                    } catch (JSONException e) {
                        // An unparsable body hides the spinner and unlocks the login button.
                        e.printStackTrace();
                        signUpView.hideLoading();
                        signUpView.submitRegistration();
                    }
                } else {
                    signUpView.hideLoading();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure shows a toast, hides the spinner and unlocks the login
                // button.
                Toast.makeText(activity, R.string.network_problem, Toast.LENGTH_LONG).show();
                signUpView.hideLoading();
                signUpView.submitRegistration();
            }
        });
    }

    /**
     * Stores the activity used for toasts and asks the application's component to fill retrofit,
     * sharedPreferences and gson; it must run before any request.
     */
    void attachActivity(LoginActivity activity) {
        this.activity = activity;
        ((ImdCelebrityApp) activity.getApplication()).getAppComponent().inject(this);
    }
}
