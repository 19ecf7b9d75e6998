/*
 * Connects a UserProfileFragment to the views of an already inflated layout, and later lets go of
 * them. The constructor looks up each view by id in the given root and assigns it, cast to the
 * declared widget type, to a field of the fragment. unbind sets every one of those fields back to
 * null. The target reference is the shared state: the constructor sets it and unbind clears it, so
 * the two calls must happen in that order, and unbind only once.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.myprofile;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDButton;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDEditText;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDEditTextNumber;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

public class UserProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null value to detect a second call.
   */
  private UserProfileFragment target;

  /**
   * source must be the root that holds all the ids below; Utils.findRequiredViewAsType throws as
   * soon as one id is absent or its view is not of the requested class, and the fields bound
   * before that point stay assigned.
   */
  public UserProfileFragment_ViewBinding(UserProfileFragment target, View source) {
    this.target = target;

    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    target.txtFullName = Utils.findRequiredViewAsType(source, R.id.txtFullName, "field 'txtFullName'", IMDTextView.class);
    target.lnrAddress = Utils.findRequiredViewAsType(source, R.id.lnrAddress, "field 'lnrAddress'", TextInputLayout.class);
    target.lnrEmail = Utils.findRequiredViewAsType(source, R.id.lnrEmail, "field 'lnrEmail'", LinearLayout.class);
    // The email field is requested as IMDEditTextNumber, the same class as the pincode and mobile
    // fields, so the layout must declare it with that widget.
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", IMDEditTextNumber.class);
    target.lnrCity = Utils.findRequiredViewAsType(source, R.id.lnrCity, "field 'lnrCity'", LinearLayout.class);
    target.lnrDob = Utils.findRequiredViewAsType(source, R.id.lnrDob, "field 'lnrDob'", LinearLayout.class);
    target.lnrState = Utils.findRequiredViewAsType(source, R.id.lnrState, "field 'lnrState'", LinearLayout.class);
    target.lnrMobileNumber = Utils.findRequiredViewAsType(source, R.id.lnrMobileNumber, "field 'lnrMobileNumber'", LinearLayout.class);
    target.edtfullname = Utils.findRequiredViewAsType(source, R.id.edtfullname, "field 'edtfullname'", IMDEditText.class);
    target.lblDOBValue = Utils.findRequiredViewAsType(source, R.id.lblDOBValue, "field 'lblDOBValue'", TextView.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", IMDEditText.class);
    target.edtOtherDistrict = Utils.findRequiredViewAsType(source, R.id.edtOtherDistrict, "field 'edtOtherDistrict'", IMDEditText.class);
    target.edtCity = Utils.findRequiredViewAsType(source, R.id.edtCity, "field 'edtCity'", IMDEditText.class);
    target.edtState = Utils.findRequiredViewAsType(source, R.id.edtState, "field 'edtState'", IMDEditText.class);
    target.edtPincode = Utils.findRequiredViewAsType(source, R.id.edtPincode, "field 'edtPincode'", IMDEditTextNumber.class);
    target.rdbGroupGender = Utils.findRequiredViewAsType(source, R.id.rdbGroupGender, "field 'rdbGroupGender'", RadioGroup.class);
    target.edtMobileNumber = Utils.findRequiredViewAsType(source, R.id.edtMobileNumber, "field 'edtMobileNumber'", IMDEditTextNumber.class);
    target.rdbMale = Utils.findRequiredViewAsType(source, R.id.rdbMale, "field 'rdbMale'", RadioButton.class);
    // Here and in the last two bindings the field name differs from the view id (rdbFeMale from
    // rdbFemale, lblDOB from txtDOB, lblDistrict from lblDistrictPlaceHolder); the quoted text in
    // the error message names the field, not the id.
    target.rdbFeMale = Utils.findRequiredViewAsType(source, R.id.rdbFemale, "field 'rdbFeMale'", RadioButton.class);
    target.rdbOthers = Utils.findRequiredViewAsType(source, R.id.rdbOthers, "field 'rdbOthers'", RadioButton.class);
    target.spinBloodGroup = Utils.findRequiredViewAsType(source, R.id.spinBloodGroup, "field 'spinBloodGroup'", Spinner.class);
    target.spinDistrict = Utils.findRequiredViewAsType(source, R.id.spinDistrict, "field 'spinDistrict'", Spinner.class);
    target.imgDOB = Utils.findRequiredViewAsType(source, R.id.imgDOB, "field 'imgDOB'", ImageView.class);
    target.btnProfileSubmit = Utils.findRequiredViewAsType(source, R.id.btnProfileSubmit, "field 'btnProfileSubmit'", IMDButton.class);
    target.lblGender = Utils.findRequiredViewAsType(source, R.id.lblGender, "field 'lblGender'", TextView.class);
    target.lblDOB = Utils.findRequiredViewAsType(source, R.id.txtDOB, "field 'lblDOB'", TextView.class);
    target.lblDistrict = Utils.findRequiredViewAsType(source, R.id.lblDistrictPlaceHolder, "field 'lblDistrict'", TextView.class);
  }

  @Override
  public void unbind() {
    UserProfileFragment target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the guard above trips on any
    // later call.
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment holds no views once its
    // layout is gone; a field added to the constructor needs a matching line here.
    target.imgProfile = null;
    target.txtFullName = null;
    target.lnrAddress = null;
    target.lnrEmail = null;
    target.edtEmail = null;
    target.lnrCity = null;
    target.lnrDob = null;
    target.lnrState = null;
    target.lnrMobileNumber = null;
    target.edtfullname = null;
    target.lblDOBValue = null;
    target.edtAddress = null;
    target.edtOtherDistrict = null;
    target.edtCity = null;
    target.edtState = null;
    target.edtPincode = null;
    target.rdbGroupGender = null;
    target.edtMobileNumber = null;
    target.rdbMale = null;
    target.rdbFeMale = null;
    target.rdbOthers = null;
    target.spinBloodGroup = null;
    target.spinDistrict = null;
    target.imgDOB = null;
    target.btnProfileSubmit = null;
    target.lblGender = null;
    target.lblDOB = null;
    target.lblDistrict = null;
  }
}
