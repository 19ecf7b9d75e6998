/*
 * Fills and clears the six view fields of a SolvedIssuesViewHolder. The constructor looks up each
 * id in the row's root view and checks that the view exists and has the stated class. unbind sets
 * those fields to null and drops the target, and it throws IllegalStateException if called a
 * second time. The preferences field is left alone here, because it is set through injection.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextViewBold;
import dorbevio.sarath.ask.R;

public class SolvedIssuesViewHolder_ViewBinding implements Unbinder {
  private SolvedIssuesViewHolder target;

  @UiThread
  public SolvedIssuesViewHolder_ViewBinding(SolvedIssuesViewHolder target, View source) {
    this.target = target;

    // txtTitle and txtAuthorName are checked as IMDTextViewBold, so the solved-issues layout must
    // use that class for both ids.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", IMDTextViewBold.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", IMDTextView.class);
    target.txtAuthorName = Utils.findRequiredViewAsType(source, R.id.txtAuthorName, "field 'txtAuthorName'", IMDTextViewBold.class);
    target.txtPostDate = Utils.findRequiredViewAsType(source, R.id.txtPostDate, "field 'txtPostDate'", IMDTextView.class);
    target.cardRoot = Utils.findRequiredViewAsType(source, R.id.cardRoot, "field 'cardRoot'", CardView.class);
    target.txtDistrict = Utils.findRequiredViewAsType(source, R.id.txtDistrict, "field 'txtDistrict'", IMDTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SolvedIssuesViewHolder target = this.target;
    // Because target is cleared first, any later unbind fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtDesc = null;
    target.txtAuthorName = null;
    target.txtPostDate = null;
    target.cardRoot = null;
    target.txtDistrict = null;
  }
}
