/*
 * Connects SolvedIssuesFragment's five view fields (progress bar, list, swipe layout, its
 * container and the no-record text) to an inflated layout and clears them again. The constructor
 * resolves each id with ButterKnife's Utils.findRequiredViewAsType, which throws with a message
 * naming the field when a view is missing or has another type, so the layout must contain all
 * five.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

public class SolvedIssuesFragment_ViewBinding implements Unbinder {
  private SolvedIssuesFragment target;

  public SolvedIssuesFragment_ViewBinding(SolvedIssuesFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.swipeLinearLayout = Utils.findRequiredViewAsType(source, R.id.swipeLinearLayout, "field 'swipeLinearLayout'", LinearLayout.class);
    target.txtNoRecordAvailable = Utils.findRequiredViewAsType(source, R.id.txtNoRecordAvailable, "field 'txtNoRecordAvailable'", IMDTextView.class);
  }

  @Override
  public void unbind() {
    SolvedIssuesFragment target = this.target;
    // A second unbind() fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's bound fields are null, so its methods that touch views must not
    // run.
    target.progressBar = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.swipeLinearLayout = null;
    target.txtNoRecordAvailable = null;
  }
}
