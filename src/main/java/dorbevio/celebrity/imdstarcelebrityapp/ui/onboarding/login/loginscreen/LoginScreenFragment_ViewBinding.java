/*
 * Connects LoginScreenFragment's package-private view fields to views of an inflated layout by
 * resource id. The constructor performs every lookup at once; each lookup fails, naming the quoted
 * field, when its view is missing or has the wrong type. unbind then drops the fragment reference.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.loginscreen;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDEditTextNumber;
import dorbevio.sarath.ask.R;

public class LoginScreenFragment_ViewBinding implements Unbinder {
  private LoginScreenFragment target;

  public LoginScreenFragment_ViewBinding(LoginScreenFragment target, View source) {
    this.target = target;

    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edtMobile, "field 'edtMobile'", IMDEditTextNumber.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.btnGoogleSignIn = Utils.findRequiredViewAsType(source, R.id.btnGoogleSignIn, "field 'btnGoogleSignIn'", SignInButton.class);
    target.btnFacebookLogin = Utils.findRequiredViewAsType(source, R.id.btnFacebookLogin, "field 'btnFacebookLogin'", LoginButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.lnrLoginRoot = Utils.findRequiredViewAsType(source, R.id.lnrLoginRoot, "field 'lnrLoginRoot'", LinearLayout.class);
    target.lnrEditMobileNo = Utils.findRequiredViewAsType(source, R.id.lnrEditMobileNo, "field 'lnrEditMobileNo'", LinearLayout.class);
    target.edtCountryCode = Utils.findRequiredViewAsType(source, R.id.edtCountryCode, "field 'edtCountryCode'", IMDEditTextNumber.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.lnrEmail = Utils.findRequiredViewAsType(source, R.id.lnrEmail, "field 'lnrEmail'", LinearLayout.class);
    // The layout id btnFbLogin differs in letter case from the field btnFBLogin; each must match
    // its own side as written.
    target.btnFBLogin = Utils.findRequiredViewAsType(source, R.id.btnFbLogin, "field 'btnFBLogin'", Button.class);
    target.btnGLogin = Utils.findRequiredViewAsType(source, R.id.btnGLogin, "field 'btnGLogin'", Button.class);
    target.lblCompanyName = Utils.findRequiredViewAsType(source, R.id.lblCompanyName, "field 'lblCompanyName'", TextView.class);
  }

  @Override
  public void unbind() {
    // Only clears the stored target; the view fields already assigned on the fragment keep their
    // values.
    target = null;
  }
}
