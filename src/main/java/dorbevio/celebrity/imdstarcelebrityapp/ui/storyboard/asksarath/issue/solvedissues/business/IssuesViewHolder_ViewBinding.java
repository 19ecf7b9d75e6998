/*
 * Fills and clears the view fields of an IssuesViewHolder. The constructor looks up each view id
 * in the row's root view and assigns the result to the matching field. unbind sets those fields
 * back to null and drops its own target. Each binding can be unbound only once; a second call
 * throws IllegalStateException.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

public class IssuesViewHolder_ViewBinding implements Unbinder {
  private IssuesViewHolder target;

  @UiThread
  public IssuesViewHolder_ViewBinding(IssuesViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is not of the
    // given class, and it names the quoted field in that error message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", IMDTextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", IMDTextView.class);
    target.txtAuthorName = Utils.findRequiredViewAsType(source, R.id.txtAuthorName, "field 'txtAuthorName'", IMDTextView.class);
    target.txtPostDate = Utils.findRequiredViewAsType(source, R.id.txtPostDate, "field 'txtPostDate'", IMDTextView.class);
    target.cardRoot = Utils.findRequiredViewAsType(source, R.id.cardRootDistrictAdmin, "field 'cardRoot'", CardView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    IssuesViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind stops here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtDesc = null;
    target.txtAuthorName = null;
    target.txtPostDate = null;
    target.cardRoot = null;
  }
}
