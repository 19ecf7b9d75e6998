/*
 * Butter Knife binding that assigns each @BindView field of the fragment by looking up its id in
 * the inflated root view, and clears those fields again on unbind. It must be built after
 * inflation, and unbind may run only once.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.membership;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDButton;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDEditText;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDEditTextNumber;
import dorbevio.sarath.ask.R;

@SuppressWarnings("ALL")
public class JoinPartyFragment_ViewBinding implements Unbinder {
  private JoinPartyFragment target;

  /**
   * Every lookup is required: findRequiredViewAsType throws, naming the field, if the id is
   * missing from the layout or the view has another type. A layout that drops one of these ids
   * therefore fails here, at bind time, rather than later in the fragment.
   */
  public JoinPartyFragment_ViewBinding(JoinPartyFragment target, View source) {
    this.target = target;

    target.edtfirstname = Utils.findRequiredViewAsType(source, R.id.edtfirstname, "field 'edtfirstname'", IMDEditText.class);
    target.edtConstituency = Utils.findRequiredViewAsType(source, R.id.edtConstituency, "field 'edtConstituency'", IMDEditText.class);
    target.edtmpConstituency = Utils.findRequiredViewAsType(source, R.id.edtmpConstituency, "field 'edtmpConstituency'", IMDEditText.class);
    target.edtVoterId = Utils.findRequiredViewAsType(source, R.id.edtVoterId, "field 'edtVoterId'", IMDEditText.class);
    target.edtMobileNumber = Utils.findRequiredViewAsType(source, R.id.edtMobileNumber, "field 'edtMobileNumber'", IMDEditTextNumber.class);
    target.lnrVoterId = Utils.findRequiredViewAsType(source, R.id.lnrVoterId, "field 'lnrVoterId'", TextInputLayout.class);
    target.lnrJoinParty = Utils.findRequiredViewAsType(source, R.id.lnrJoinParty, "field 'lnrJoinParty'", LinearLayout.class);
    target.lnrVerification = Utils.findRequiredViewAsType(source, R.id.lnrVerification, "field 'lnrVerification'", LinearLayout.class);
    target.scrollJoinParty = Utils.findRequiredViewAsType(source, R.id.scrollJoinParty, "field 'scrollJoinParty'", ScrollView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", IMDButton.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", IMDButton.class);
    target.lnrStatusApproved = Utils.findRequiredViewAsType(source, R.id.lnrStatusApproved, "field 'lnrStatusApproved'", LinearLayout.class);
    target.lnrStatusSubmitted = Utils.findRequiredViewAsType(source, R.id.lnrStatusSubmitted, "field 'lnrStatusSubmitted'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    JoinPartyFragment target = this.target;
    // target is cleared first, so a second unbind throws and this binder stops holding the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets a destroyed view hierarchy be collected while the fragment
    // lives on; fragment code that runs afterwards sees null here.
    target.edtfirstname = null;
    target.edtConstituency = null;
    target.edtmpConstituency = null;
    target.edtVoterId = null;
    target.edtMobileNumber = null;
    target.lnrVoterId = null;
    target.lnrJoinParty = null;
    target.lnrVerification = null;
    target.scrollJoinParty = null;
    target.progress = null;
    target.btnSubmit = null;
    target.btnCancel = null;
    target.lnrStatusApproved = null;
    target.lnrStatusSubmitted = null;
  }
}
