/*
 * Runs the sign-up screen in two stages inside one layout, switching between them by visibility: a
 * registration form (mobile, name, country code, optional email) and an OTP form. Clicks go to
 * SocialSignUpPresenter.handleClick, which validates input, calls the server and then calls back
 * into this view through SocialSignUpView methods. One example is onRegistrationSuccess, which
 * records the mobile the OTP is checked against and switches forms. While the fragment is resumed,
 * a local receiver fills the OTP field from the SMS broadcast and submits it. onViewCreated must
 * inject, build the presenter and attach the activity before initViews wires any listener.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.socialregistration;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.model.SocialDetails;
import dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.dialogcountrycode.DialogCountryCodeFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDButton;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDEditText;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDEditTextNumber;
import dorbevio.sarath.ask.R;

import java.util.regex.Pattern;

public class SocialFragmentSignUp extends MvpFragment<SocialSignUpPresenter> implements View.OnClickListener, SocialSignUpView {

    @BindView(R.id.lnrRegistration)
    LinearLayout lnrRegistration;
    @BindView(R.id.lnrOtpVerification)
    LinearLayout lnrOtpVerification;
    @BindView(R.id.txtLayMobile)
    TextInputLayout txtLayMobile;
    @BindView(R.id.edtMobile)
    IMDEditTextNumber edtMobile;
    @BindView(R.id.txtLayName)
    TextInputLayout txtLayName;
    @BindView(R.id.edtName)
    IMDEditText edtName;
    @BindView(R.id.btnRegister)
    IMDButton btnRegister;
    @BindView(R.id.txtLayOTP)
    TextInputLayout txtLayOTP;
    @BindView(R.id.edtOTP)
    IMDEditTextNumber edtOTP;
    @BindView(R.id.btnOTPVerify)
    IMDButton btnOTPVerify;
    @BindView(R.id.edtCountryCode)
    IMDEditTextNumber edtCountryCode;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.txtLayEmail)
    TextInputLayout txtLayEmail;
    @BindView(R.id.cardEmail)
    CardView cardEmail;
    /**
     * Created in onViewCreated and null until then; clicks are only wired afterwards, in
     * initViews.
     */
    private SocialSignUpPresenter presenter;
    /**
     * Taken from the socialDetails argument; submitRegistration sends this same object, possibly
     * carrying the typed email, to the presenter.
     */
    private SocialDetails socialDetails;
    private String countryCode;
    private String socialName;
    private String socialMobile;
    /**
     * Mobile number the OTP is checked against. It is set from the login_mobile_number argument
     * or, after registration succeeds, from the mobile field.
     */
    private String verifiedMobile;
    private String loginType;
    private String email;
    /**
     * Registered only between onResume and onPause. performClick routes through onClick and the
     * presenter, so an auto-filled code is validated and sent just like a manual tap.
     */
    private BroadcastReceiver otpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null && bundle.containsKey("uniqueCode")) {
                    edtOTP.setText(bundle.getString("uniqueCode"));
                    btnOTPVerify.performClick();
                }
            }
        }
    };

    // Accepts only letters and spaces, and no leading space in an empty name field.
    private CharSequence filterNameInput(CharSequence source, int i, int e, Spanned spanned, int i1, int i2) {
        // Returning "" drops the whole inserted chunk and null keeps it, so pasting "Ann 2" is
        // rejected entirely, not just the digit.
        for (int j = i; j < e; j++) {
            if (edtName.isFocused()) {
                // A space is refused only while the field is focused and still empty, so a name
                // cannot start with a space.
                if (edtName.length() <= 0 && source.charAt(j) == ' ') {
                    return "";
                }
            }
            // Character.isSpace accepts space, tab, newline, form feed and carriage return; any
            // other non-letter rejects the chunk.
            if (!Character.isSpace(source.charAt(j)) && !Character.isLetter(source.charAt(j))) {
                return "";
            }
        }
        return null;
    }

    @Override
    public String getMobile() {
        return edtMobile.getText().toString().trim();
    }

    @Override
    public String getLoginMobile() {
        return verifiedMobile;
    }

    @Override
    public String getName() {
        return edtName.getText().toString().trim();
    }

    @Override
    public String getEmail() {
        return edtEmail.getText().toString().trim();
    }

    @Override
    public String getOtp() {
        return edtOTP.getText().toString().trim();
    }

    @Override
    public boolean isMobileValid() {
        // Valid means the trimmed text does not fully match the mobile_validation_pattern resource
        // and has 10 to 13 characters; a 9-digit entry always fails.
        return !Pattern.matches(getString(R.string.mobile_validation_pattern), getMobile()) && getMobile().length() >= 10 && getMobile().length() <= 13;
    }

    @Override
    public boolean isOtpValid() {
        // Delegates to validateField with the OTP error text.
        return validateField(edtOTP, txtLayOTP, getString(R.string.login_error_otp));
    }

    protected SocialSignUpPresenter createPresenter() {
        return new SocialSignUpPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_screen;
    }

    public void initViews() {
        btnRegister.setOnClickListener(this);
        btnOTPVerify.setOnClickListener(this);
        edtCountryCode.setOnClickListener(this);
        // setFilters replaces any filters the field had before.
        InputFilter nameFilter = (source, i, e, spanned, i1, i2) -> filterNameInput(source, i, e, spanned, i1, i2);
        edtName.setFilters(new InputFilter[]{nameFilter});
        Bundle bundle = getArguments();
        // Every social field read below comes from this argument.
        if (bundle != null && bundle.containsKey("socialDetails")) {
            socialDetails = (SocialDetails) bundle.getSerializable("socialDetails");
            socialName = socialDetails.getName();
            email = socialDetails.getEmail();
            socialMobile = socialDetails.getMobile();
            loginType = socialDetails.getLoginType();
            countryCode = socialDetails.getCountryCode();
        }

        // After a successful prior login the user goes straight to the OTP form, and the mobile to
        // verify comes from the arguments; otherwise the registration form is shown and prefilled.
        if (bundle != null && bundle.getString("login_status").equalsIgnoreCase("login_status_success")) {
            showOtpForm();
            if (bundle != null && bundle.containsKey("login_mobile_number")) {
                verifiedMobile = bundle.getString("login_mobile_number");
            }
        } else {
            showRegistrationForm();
            // A mobile login prefills the mobile field; any other login type prefills the name.
            if (loginType.equalsIgnoreCase("mobile")) {
                edtMobile.setText(socialMobile);
            } else {
                edtName.setText(socialName);
            }
            // An email already known from the social account is locked by making the field
            // non-focusable; a missing or empty one stays editable.
            if (email == null || email.equalsIgnoreCase("")) {
                edtEmail.setFocusableInTouchMode(true);
            } else {
                edtEmail.setFocusable(false);
            }
            if (countryCode != null) {
                edtCountryCode.setText(countryCode);
                // The India_91 code hides the email card, since registerUser requires an email
                // only for other codes. With no country code the field defaults to India_91 and
                // the card keeps its layout visibility.
                if (countryCode.equalsIgnoreCase(getString(R.string.India_91))) {
                    cardEmail.setVisibility(View.GONE);
                } else {
                    if (email != null) {
                        edtEmail.setText(email);
                    }
                    cardEmail.setVisibility(View.VISIBLE);
                }
            } else {
                edtCountryCode.setText(getString(R.string.India_91));
            }
        }
    }

    @Override
    public void verifyOtp() {
        presenter.verifyOtp();
    }

    @Override
    public void submitRegistration() {
        // Only a non-empty typed email replaces the social one; registerUser later fills a
        // still-empty email from the mobile.
        if (!TextUtils.isEmpty(edtEmail.getText().toString())) {
            socialDetails.setEmail(edtEmail.getText().toString());
        }
        presenter.registerUser(socialDetails);
    }

    public void showRegistrationForm() {
        lnrRegistration.setVisibility(View.VISIBLE);
        lnrOtpVerification.setVisibility(View.GONE);
    }

    @Override
    public boolean isCountryCodeSelected() {
        // Only emptiness is checked; the picker supplies the text.
        return !TextUtils.isEmpty(edtCountryCode.getText().toString());
    }

    @Override
    public String getCountryCode() {
        return edtCountryCode.getText().toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 111 is the request code set on the country picker in showCountryCodePicker, so only
            // that dialog's result is handled here.
            if (requestCode == 111) {
                Bundle bundle = data.getExtras();
                if (bundle != null && bundle.containsKey("countryCode")) {
                    String code = bundle.getString("countryCode");
                    // Same rule as initViews: India_91 hides the email card, and any other code
                    // shows it with the social email restored.
                    if (code.equalsIgnoreCase(getString(R.string.India_91))) {
                        cardEmail.setVisibility(View.GONE);
                    } else {
                        cardEmail.setVisibility(View.VISIBLE);
                        if (email != null) {
                            edtEmail.setText(email);
                        }
                        cardEmail.setVisibility(View.VISIBLE);
                    }
                    edtCountryCode.setText(code);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        presenter.handleClick(view);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            // Pairs with the registration in onResume, so auto-filled codes arrive only while this
            // screen is in the foreground.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(otpReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {

            IntentFilter localIntentFilter = new IntentFilter("com.political.SMS_CODE_RECIEVE");
            // Register receiver for SMSReceived action
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(otpReceiver, localIntentFilter);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle saveInstanceState) {
        super.onViewCreated(view, saveInstanceState);
        if (getActivity() != null) {
            ((ImdCelebrityApp) getActivity().getApplication()).getAppComponent().inject(this);
            // The presenter and its injected Retrofit, Gson and preferences must exist before
            // initViews makes the buttons respond.
            presenter = createPresenter();
            presenter.attachActivity(getActivity());
            initViews();
            onViewReady();
        }
    }

    @Override
    public void showCountryCodePicker() {
        if (getActivity() != null) {
            // Hides the keyboard of whichever view has focus, so it does not cover the dialog.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            DialogCountryCodeFragment codeDialog = new DialogCountryCodeFragment();
            codeDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            // The dialog returns its choice through onActivityResult with request code 111.
            codeDialog.setTargetFragment(this, 111);
            codeDialog.show(getFragmentManager(), "DialogCountryCodeFragment");
        }
    }

    @Override
    public void enableOtpButton() {
        // Clickability is toggled rather than the enabled state. handleClick turns it off before
        // each request, and the presenter turns it back on when a request ends or validation
        // fails.
        btnOTPVerify.setClickable(true);
    }

    @Override
    public void disableOtpButton() {
        btnOTPVerify.setClickable(false);
    }

    @Override
    public void enableRegisterButton() {
        btnRegister.setClickable(true);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void disableRegisterButton() {
        btnRegister.setClickable(false);
    }

    public void showOtpForm() {
        lnrRegistration.setVisibility(View.GONE);
        lnrOtpVerification.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRegistrationSuccess() {
        // The number in the field becomes the one getLoginMobile returns to verifyOtp.
        verifiedMobile = getMobile();
        showOtpForm();
    }

    @Override
    public void onRegistrationFailed() {

    }

    @Override
    public void navigateToHome() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            startActivity(intent);
            // Finishing the host activity removes the onboarding screen from the back stack.
            getActivity().finish();
        }
    }

    @Override
    public void onLoginFailed() {

    }

    public void onViewReady() {
    }
}
