/*
 * Login screen that collects a name, country code and mobile number, plus an email for codes other
 * than the default, or signs the user in through Facebook or Google. Every click goes to
 * LoginScreenPresenter.onViewClicked, which calls back into the SocialSignUpView methods here.
 * Form checks run in showOtpForm, and sign-in results arrive through onActivityResult; both end in
 * presenter.submitLogin. The presenter answers through showSocialDetails,
 * showSocialDetailsWithCode or onRegistrationSuccess, which either push SocialFragmentSignUp or
 * start HomeActivity. onViewCreated must run first: it always creates the CallbackManager, but it
 * creates the presenter, views and Google client only when a network is available.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.loginscreen;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.helper.InputFilters;
import dorbevio.celebrity.imdstarcelebrityapp.helper.network.NetworkUtils;
import dorbevio.celebrity.imdstarcelebrityapp.model.SocialDetails;
import dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.LoginActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.dialogcountrycode.DialogCountryCodeFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.socialregistration.SocialFragmentSignUp;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDEditTextNumber;
import dorbevio.sarath.ask.R;

import java.util.Arrays;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the SocialSignUpView that LoginScreenPresenter drives, and as the click listener and
 * mobile-field TextWatcher for its own views.
 */
public class LoginScreenFragment extends MvpFragment<LoginScreenPresenter> implements TextWatcher, View.OnClickListener, SocialSignUpView {

    /**
     * These view fields are package-private so that LoginScreenFragment_ViewBinding can assign
     * them by resource id.
     */
    LoginButton btnFacebookLogin;
    EditText edtEmail, edtName;
    IMDEditTextNumber edtMobile, edtCountryCode;
    /**
     * Created in onViewCreated. registerFacebookCallback ties it to the LoginManager, and
     * onActivityResult forwards every unmatched request code to it.
     */
    private CallbackManager callbackManager;
    ProgressBar progressBar;
    SignInButton btnGoogleSignIn;
    Button btnFBLogin, btnGLogin;
    TextView lblCompanyName;
    LinearLayout lnrEditMobileNo, lnrEmail, lnrLoginRoot;
    Button btnLogin;
    /**
     * Last chosen dial code. When it is empty, setupViews falls back to R.string.India_91; the
     * country-code dialog result in onActivityResult replaces it.
     */
    private String countryCode = "";
    /**
     * Null until onViewCreated finds a network connection, so click handling and every submitLogin
     * depend on that path having run.
     */
    private LoginScreenPresenter presenter;
    private GoogleSignInClient googleSignInClient;
    /**
     * Set just before openSocialSignUp and read there to choose the login_status argument; it is
     * true only when the server accepted a mobile login.
     */
    private boolean isLoginSuccess;

    /**
     * Positive action of the permission dialog: opens this app's details page in system Settings
     * so the user can grant the permission there. It does nothing once detached from its activity.
     */
    private void finishActivity(DialogInterface dialog, int which) {
        if (getActivity() != null) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", getActivity().getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void disableFacebookLogin() {
        // Blocks repeat taps on the custom Facebook button until onActivityResult re-enables it
        // for any request code other than 123 or 111.
        btnFBLogin.setClickable(false);
    }

    public void enableFacebookLogin() {
        btnFBLogin.setClickable(true);
    }

    @Override
    public void getOtp() {
        // Blocks repeat taps on the custom Google button. The presenter calls this right before
        // disableRegisterButton starts Google sign-in, and a result with request code 123
        // re-enables the button.
        btnGLogin.setClickable(false);
    }

    public void enableGoogleLogin() {
        btnGLogin.setClickable(true);
    }

    protected LoginScreenPresenter createPresenter() {
        return new LoginScreenPresenter(this);
    }

    @Override
    public void onViewClicked(View view) {
        // Forwards a tap on the custom Facebook button to the SDK LoginButton, which starts the
        // Facebook login with the read permissions set in setupViews.
        btnFacebookLogin.performClick();
    }

    @Override
    public void showSocialDetails(SocialDetails socialDetails) {
        // The server reported Failure for a social login, so the sign-up form opens marked as
        // failure and without a mobile number.
        isLoginSuccess = false;
        openSocialSignUp(socialDetails, null);
    }

    @Override
    public void showSocialDetailsWithCode(SocialDetails socialDetails, String mobileNumber) {
        // The server accepted a mobile login, so the sign-up form opens marked as success and
        // receives the number the server returned.
        isLoginSuccess = true;
        openSocialSignUp(socialDetails, mobileNumber);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Replaces the R.id.frame container with SocialFragmentSignUp and adds it to the back stack so
     * Back returns here. login_status reflects isLoginSuccess, so callers must set that field
     * first; login_mobile_number is added only for a non-null number.
     */
    public void openSocialSignUp(SocialDetails details, String mobileNumber) {

        SocialFragmentSignUp socialFragmentSignUp = new SocialFragmentSignUp();
        Bundle bundle = new Bundle();
        bundle.putSerializable("socialDetails", details);
        bundle.putString("login_status", isLoginSuccess ? "login_status_success" : "login_status_failure");
        if (mobileNumber != null) {
            bundle.putString("login_mobile_number", mobileNumber);
        }
        socialFragmentSignUp.setArguments(bundle);
        getFragmentManager().beginTransaction()
                .replace(R.id.frame, socialFragmentSignUp)
                .addToBackStack(socialFragmentSignUp.getClass().getName())
                .commit();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_screen;
    }

    /**
     * Wires the listeners, input filters and Facebook and Google clients. It is called once from
     * onViewCreated after the presenter exists, and registerFacebookCallback needs callbackManager
     * to be created already.
     */
    public void setupViews() {


        // With no saved code, both the field and countryCode default to R.string.India_91 and
        // lnrEmail keeps its layout visibility. Otherwise the email row is shown only for codes
        // other than that default.
        if (TextUtils.isEmpty(countryCode)) {
            edtCountryCode.setText(getString(R.string.India_91));
            countryCode = getString(R.string.India_91);
        } else {
            if (!countryCode.equalsIgnoreCase(getString(R.string.India_91))) {
                lnrEmail.setVisibility(View.VISIBLE);
            } else {
                lnrEmail.setVisibility(View.GONE);
            }
            edtCountryCode.setText(countryCode);
        }

        // Name field: at most 23 characters, restricted further by the character filter from
        // createNameInputFilter.
        InputFilter[] fArray = new InputFilter[2];
        fArray[0] = new InputFilter.LengthFilter(23);
        fArray[1] = createNameInputFilter();
        edtName.setFilters(fArray);
        // A null key listener stops typing in the country code field. A tap goes through onClick
        // to the presenter, which opens the country picker via navigateToHome.
        edtCountryCode.setKeyListener(null);
        edtCountryCode.setOnClickListener(this);
        btnGoogleSignIn.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        edtMobile.addTextChangedListener(this);
        // Lets the Facebook LoginButton start its login from this fragment, so the result comes
        // back to this fragment's onActivityResult.
        btnFacebookLogin.setFragment(this);
        btnFBLogin.setOnClickListener(this);
        btnGLogin.setOnClickListener(this);
        lblCompanyName.setOnClickListener(this);
        btnFacebookLogin.setReadPermissions(Arrays.asList("email", "public_profile"));
        // Default Google sign-in plus the user's email, which handleGoogleSignInResult copies into
        // SocialDetails.
        com.google.android.gms.auth.api.signin.GoogleSignInOptions gso = new com.google.android.gms.auth.api.signin.GoogleSignInOptions.Builder(com.google.android.gms.auth.api.signin.GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();


        // disableRegisterButton relies on this client being set here.
        if (getActivity() != null)
            googleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
        // Size 0 is SignInButton.SIZE_STANDARD.
        btnGoogleSignIn.setSize(0);
        registerFacebookCallback();
    }


    public InputFilter createNameInputFilter() {
        return InputFilters.createCharacterFilter(true, false, true);
    }

    @Override
    public void submitRegistration() {
        // Restores the login button and hides the spinner. It runs after every validation error in
        // showOtpForm and after a failed or unparsable submitLogin response.
        btnLogin.setEnabled(true);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showRegistrationForm() {
        // Locks the login button and shows the spinner for a form submit. The presenter calls this
        // before showOtpForm validates.
        btnLogin.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
    }

    public String getMobileNumber() {
        return edtMobile.getText().toString().trim();
    }

    /**
     * True only when the trimmed number is exactly 10 characters long and does not match
     * R.string.mobile_validation_pattern. showOtpForm shows the invalid-number alert whenever this
     * is false.
     */
    public boolean isInvalidIndianMobile() {
        return !Pattern.matches(getString(R.string.mobile_validation_pattern), getMobileNumber()) && getMobileNumber().length() == 10;
    }

    // 123: Google sign-in, 111: country code picker, anything else goes to Facebook
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 123) {
            // The button is re-enabled before the result is read, so it is usable again whether
            // sign-in succeeded or failed.
            enableGoogleLogin();
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);

        } else if (requestCode == 111) {

            // data is dereferenced directly, so the country dialog must return an Intent. The
            // email row is shown for any code other than +91, matching setupViews.
            final Bundle bundle = data.getExtras();
            if (bundle != null && bundle.containsKey("countryCode")) {
                final String countryCode = bundle.getString("countryCode");
                this.countryCode = countryCode;
                edtCountryCode.setText(countryCode);

                if (!countryCode.equalsIgnoreCase("+91")) {
                    lnrEmail.setVisibility(View.VISIBLE);
                } else {
                    lnrEmail.setVisibility(View.GONE);
                }
            }
        } else {
            // Every other request code, including the Facebook SDK's own, goes to callbackManager,
            // which invokes the callback registered in registerFacebookCallback.
            enableFacebookLogin();
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onClick(View view) {
        // The presenter switches on the view id and calls back into this fragment.
        presenter.onViewClicked(view);
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard from whichever view holds focus before the view tree goes away.
        if (getActivity() != null) {
            InputMethodManager inputMethodManager;
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 201: {
                // any denied permission leads to a prompt that opens the app settings
                boolean permissionGranted = false;
                for (int i = 0; i < permissions.length; i++) {
                    // A grantResults value of -1 is PackageManager.PERMISSION_DENIED, so the flag
                    // becomes true as soon as one permission was refused.
                    if (grantResults[i] == -1) {
                        permissionGranted = true;
                    }
                }
                if (permissionGranted) {
                    showDialogWithSettings(getString(R.string.allow_sms_permission_alert_dialog_title),
                            (dialog, which) -> finishActivity(dialog, which));
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Created before anything else, so onActivityResult always has a manager to forward to,
        // even when the offline branch skips setupViews.
        callbackManager = CallbackManager.Factory.create();
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {
            // Offline, only a dialog is shown. The presenter, listeners and sign-in clients stay
            // unset, so taps reach nothing.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                showOkDialog(getString(R.string.no_internet_connection_title), getString(R.string.no_internet_connection_message));
            } else {
                presenter = createPresenter();
                // The cast requires the host to be LoginActivity. attachActivity also injects
                // retrofit, sharedPreferences and gson into the presenter, so it must run before
                // any submitLogin.
                presenter.attachActivity((LoginActivity) getActivity());
                getActivity().getWindow().setBackgroundDrawableResource(R.drawable.login_bg);

                setupViews();
                onPostViewSetup();
                // Runtime permission requests exist only from API 23 (M).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    requestSmsPermission();
            }
        }
    }

    /**
     * True only for a trimmed number of 10 to 13 characters that does not match
     * R.string.mobile_validation_pattern. For example, a 9-character number gives false, and
     * showOtpForm then shows the invalid-number alert.
     */
    public boolean isInvalidMobileNumber() {
        return !Pattern.matches(getString(R.string.mobile_validation_pattern), getMobileNumber()) && getMobileNumber().length() >= 10 && getMobileNumber().length() <= 13;
    }

    public boolean isNameEmpty() {
        return TextUtils.isEmpty(edtName.getText().toString().trim());
    }

    /**
     * Checks the trimmed text with Android's Patterns.EMAIL_ADDRESS; an empty field fails.
     */
    public boolean isEmailValid() {
        return Patterns.EMAIL_ADDRESS.matcher(edtEmail.getText().toString().trim()).matches();
    }

    /**
     * Registers on the LoginManager singleton with this fragment's callbackManager. Results reach
     * this callback only through the forwarding in onActivityResult.
     */
    public void registerFacebookCallback() {
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {
                if (getActivity() != null)
                    Toast.makeText(getActivity(), getString(R.string.cancel), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException error) {
                if (getActivity() != null)
                    Toast.makeText(getActivity(), error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                // On success, asks the Graph API for the user's id, name and email with the new
                // access token. It then submits a facebook SocialDetails as a social login.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                try {
                                    // getString throws JSONException when a field is absent, for
                                    // example email; that lands in the catch below, which only
                                    // shows a toast.
                                    String email = object.getString("email");
                                    String firstName = object.getString("name");
                                    String userId = object.getString("id");
                                    SocialDetails socialDetails = new SocialDetails(firstName, userId, email, "facebook", null);
                                    presenter.submitLogin(socialDetails, true);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    if (getActivity() != null)
                                        Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email,gender");
                request.setParameters(parameters);
                request.executeAsync();
                // Logs out of the SDK right after the request is queued; the request already holds
                // the access token passed above, and the next tap starts a fresh login.
                LoginManager.getInstance().logOut();
            }
        });
    }


    @Override
    public void onComplete() {
        // Shows the spinner when submitLogin starts its network call.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableRegisterButton() {
        // Launches Google's sign-in screen with request code 123. The result returns through
        // onActivityResult to handleGoogleSignInResult.
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, 123);
    }


    @Override
    public void showOtpForm() {
        // Checks the form in a fixed order and stops at the first problem, showing an alert and
        // calling submitRegistration. The order is: name and mobile both empty, name, country
        // code, mobile. The mobile is then checked with isInvalidIndianMobile for the
        // R.string.India_91 code or with isInvalidMobileNumber for any other code. Email is
        // checked only while lnrEmail is visible.
        if (TextUtils.isEmpty(edtName.getText().toString().trim()) && TextUtils.isEmpty(edtMobile.getText().toString().trim())) {
            showAlertDialog(null, getString(R.string.login_error_name_mobile_no));
            submitRegistration();
        } else if (isNameEmpty()) {
            showAlertDialog(null, getString(R.string.login_error_name));
            submitRegistration();
        } else if (!isCountryCodeSet()) {
            showAlertDialog(null, getString(R.string.select_your_country_code));
            submitRegistration();
        } else if (TextUtils.isEmpty(edtMobile.getText().toString().trim())) {
            showAlertDialog(null, getString(R.string.please_enter_your_mobile_no));
            submitRegistration();
        } else if (edtCountryCode.getText().toString().equalsIgnoreCase(getString(R.string.India_91))) {
            if (!isInvalidIndianMobile()) {
                showAlertDialog(null, getString(R.string.invalid_mobile_number));
                submitRegistration();
            } else if (lnrEmail.getVisibility() == View.VISIBLE && !isEmailValid()) {
                showAlertDialog(null, getString(R.string.login_error_email));
                submitRegistration();
            } else {
                // The mobile number serves as both id and mobile number. Email stays empty while
                // the email field is hidden, and the details are submitted as a non-social login.
                String countryCode = edtCountryCode.getText().toString();
                String name = edtName.getText().toString();
                String email = "";
                if (edtEmail.getVisibility() == View.VISIBLE) {
                    email = edtEmail.getText().toString().trim();
                }
                SocialDetails socialDetails = new SocialDetails(name, getMobileNumber(), email, "mobile", countryCode, getMobileNumber());
                presenter.submitLogin(socialDetails, false);
            }
        } else {
            if (!isInvalidMobileNumber()) {
                showAlertDialog(null, getString(R.string.invalid_mobile_number));
                submitRegistration();
            } else if (lnrEmail.getVisibility() == View.VISIBLE && !isEmailValid()) {
                showAlertDialog(null, getString(R.string.login_error_email));
                submitRegistration();
            } else {
                // Same submission as in the default-code branch.
                String countryCode = edtCountryCode.getText().toString();
                String name = edtName.getText().toString();
                String email = "";
                if (edtEmail.getVisibility() == View.VISIBLE) {
                    email = edtEmail.getText().toString().trim();
                }
                SocialDetails socialDetails = new SocialDetails(name, getMobileNumber(), email, "mobile", countryCode, getMobileNumber());
                presenter.submitLogin(socialDetails, false);
            }
        }
    }

    @Override
    public void onRegistrationSuccess() {
        goToHome();
    }

    /**
     * Empty hook that runs at the end of onViewCreated's online path, after setupViews.
     */
    public void onPostViewSetup() {

    }

    @Override
    public void navigateToHome() {

        // Hides the keyboard and opens DialogCountryCodeFragment with this fragment as target and
        // request code 111, so the chosen code returns through onActivityResult.
        InputMethodManager inputMethodManager;

        if (getActivity() != null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            DialogCountryCodeFragment countryCodeFragment = new DialogCountryCodeFragment();
            countryCodeFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            countryCodeFragment.setTargetFragment(this, 111);
            countryCodeFragment.show(getFragmentManager(), "DialogCountryCodeFragment");
        }
    }

    public boolean isCountryCodeSet() {
        // Reads the visible field text, not the countryCode variable.
        return !TextUtils.isEmpty(edtCountryCode.getText().toString());
    }

    /**
     * getResult throws ApiException when sign-in failed or was cancelled; that case is only logged
     * and nothing is submitted. On success, the Google account id becomes the SocialDetails id,
     * with login type google.
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            SocialDetails socialDetails = new SocialDetails(account.getDisplayName(), account.getId(), account.getEmail(), "google", null);
            presenter.submitLogin(socialDetails, true);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getMobile() {
        // Opens a fixed web address in a browser when the company label is tapped. On a device
        // with no matching activity, it only logs ActivityNotFoundException.
        if (getActivity() != null) {
            try {
                Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/"));
                getActivity().startActivity(browser);
            } catch (ActivityNotFoundException err) {
                err.printStackTrace();
            }
        }
    }

    /**
     * Starts HomeActivity and finishes the login activity, so Back does not return to the login
     * screen.
     */
    public void goToHome() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    }

}
