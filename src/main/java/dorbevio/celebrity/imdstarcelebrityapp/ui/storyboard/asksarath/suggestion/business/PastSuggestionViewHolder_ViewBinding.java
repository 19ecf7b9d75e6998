/*
 * ButterKnife binding that finds the holder's six views by id and assigns them to its fields on
 * construction, then clears those fields on unbind.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.business;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextViewBold;
import dorbevio.sarath.ask.R;

public class PastSuggestionViewHolder_ViewBinding implements Unbinder {
  private PastSuggestionViewHolder target;

  public PastSuggestionViewHolder_ViewBinding(PastSuggestionViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong class; its
    // message names the field given as the third argument.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", IMDTextViewBold.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDesc'", IMDTextView.class);
    target.txtPostDate = Utils.findRequiredViewAsType(source, R.id.txtPostDate, "field 'txtPostDate'", IMDTextView.class);
    target.cardRoot = Utils.findRequiredViewAsType(source, R.id.cardRoot, "field 'cardRoot'", CardView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", IMDTextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", IMDTextViewBold.class);
  }

  @Override
  public void unbind() {
    PastSuggestionViewHolder target = this.target;
    // A second unbind fails, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding object cannot be reused
    // afterwards.
    this.target = null;

    target.txtTitle = null;
    target.txtDesc = null;
    target.txtPostDate = null;
    target.cardRoot = null;
    target.txtStatus = null;
    target.txtName = null;
  }
}
