/*
 * Connects SocialFragmentSignUp's view fields to the views of an inflated layout and disconnects
 * them again. The constructor looks up each of the fourteen ids under the given root and assigns
 * the view to the matching field. unbind clears the same fields and forgets the target, so a
 * second unbind throws.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.socialregistration;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDButton;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDEditText;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDEditTextNumber;
import dorbevio.sarath.ask.R;

public class SocialFragmentSignUp_ViewBinding implements Unbinder {

    /**
     * Null after unbind; this is how a repeated unbind is detected.
     */
    private SocialFragmentSignUp target;

    public SocialFragmentSignUp_ViewBinding(SocialFragmentSignUp target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description when an id is missing or
        // its view has a different type, so a layout mismatch surfaces at binding time.
        target.lnrRegistration = Utils.findRequiredViewAsType(source, R.id.lnrRegistration, "field 'lnrRegistration'", LinearLayout.class);
        target.lnrOtpVerification = Utils.findRequiredViewAsType(source, R.id.lnrOtpVerification, "field 'lnrOtpVerification'", LinearLayout.class);
        target.txtLayMobile = Utils.findRequiredViewAsType(source, R.id.txtLayMobile, "field 'txtLayMobile'", TextInputLayout.class);
        target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edtMobile, "field 'edtMobile'", IMDEditTextNumber.class);
        target.txtLayName = Utils.findRequiredViewAsType(source, R.id.txtLayName, "field 'txtLayName'", TextInputLayout.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", IMDEditText.class);
        target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", IMDButton.class);
        target.txtLayOTP = Utils.findRequiredViewAsType(source, R.id.txtLayOTP, "field 'txtLayOTP'", TextInputLayout.class);
        target.edtOTP = Utils.findRequiredViewAsType(source, R.id.edtOTP, "field 'edtOTP'", IMDEditTextNumber.class);
        target.btnOTPVerify = Utils.findRequiredViewAsType(source, R.id.btnOTPVerify, "field 'btnOTPVerify'", IMDButton.class);
        target.edtCountryCode = Utils.findRequiredViewAsType(source, R.id.edtCountryCode, "field 'edtCountryCode'", IMDEditTextNumber.class);
        target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
        target.txtLayEmail = Utils.findRequiredViewAsType(source, R.id.txtLayEmail, "field 'txtLayEmail'", TextInputLayout.class);
        target.cardEmail = Utils.findRequiredViewAsType(source, R.id.cardEmail, "field 'cardEmail'", CardView.class);
    }

    @Override
    public void unbind() {
        SocialFragmentSignUp target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the exception above.
        this.target = null;

        // After these assignments, fragment code that touches the views gets a
        // NullPointerException, so nothing may use them after unbind.
        target.lnrRegistration = null;
        target.lnrOtpVerification = null;
        target.txtLayMobile = null;
        target.edtMobile = null;
        target.txtLayName = null;
        target.edtName = null;
        target.btnRegister = null;
        target.txtLayOTP = null;
        target.edtOTP = null;
        target.btnOTPVerify = null;
        target.edtCountryCode = null;
        target.edtEmail = null;
        target.txtLayEmail = null;
        target.cardEmail = null;
    }
}
