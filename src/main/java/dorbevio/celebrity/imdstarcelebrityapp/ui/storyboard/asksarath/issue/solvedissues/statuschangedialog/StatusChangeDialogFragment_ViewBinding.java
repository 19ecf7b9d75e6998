/*
 * Binds the nine view fields of StatusChangeDialogFragment from an inflated layout and clears them
 * again. The constructor is called through ButterKnife.bind in the fragment's onCreateView. It
 * looks up each id under the given root view and casts it to the field's type. unbind sets every
 * field back to null and drops the target.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.statuschangedialog;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDButton;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDMultiLineEditText;
import dorbevio.sarath.ask.R;

public class StatusChangeDialogFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private StatusChangeDialogFragment target;

  public StatusChangeDialogFragment_ViewBinding(StatusChangeDialogFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field given in the description string when
    // the id is missing from the layout or the view has another type.
    target.radioGrpStatusChange = Utils.findRequiredViewAsType(source, R.id.radioGrpStatusChange, "field 'radioGrpStatusChange'", RadioGroup.class);
    target.radioButtonInprogress = Utils.findRequiredViewAsType(source, R.id.radioButtonInprogress, "field 'radioButtonInprogress'", RadioButton.class);
    target.radioButtonReject = Utils.findRequiredViewAsType(source, R.id.radioButtonReject, "field 'radioButtonReject'", RadioButton.class);
    target.radioButtonSolved = Utils.findRequiredViewAsType(source, R.id.radioButtonSolved, "field 'radioButtonSolved'", RadioButton.class);
    target.btnStatusUpdate = Utils.findRequiredViewAsType(source, R.id.btnStatusUpdate, "field 'btnStatusUpdate'", IMDButton.class);
    target.cardEdit = Utils.findRequiredViewAsType(source, R.id.cardEdit, "field 'cardEdit'", CardView.class);
    target.edtComments = Utils.findRequiredViewAsType(source, R.id.edtComments, "field 'edtComments'", IMDMultiLineEditText.class);
    target.btnAddImage = Utils.findRequiredViewAsType(source, R.id.btnAddImage, "field 'btnAddImage'", IMDButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StatusChangeDialogFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any later use of them throws
    // NullPointerException.
    target.radioGrpStatusChange = null;
    target.radioButtonInprogress = null;
    target.radioButtonReject = null;
    target.radioButtonSolved = null;
    target.btnStatusUpdate = null;
    target.cardEdit = null;
    target.edtComments = null;
    target.btnAddImage = null;
    target.recyclerView = null;
  }
}
