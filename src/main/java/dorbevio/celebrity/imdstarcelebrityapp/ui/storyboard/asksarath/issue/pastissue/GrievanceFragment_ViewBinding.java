/*
 * Looks up the progress bar, list, refresh layout, container and empty-state text of
 * GrievanceFragment by id and assigns them to its fields. The lookup fails when an id is missing
 * or belongs to a different view type. unbind nulls those fields and the target, so calling it a
 * second time throws IllegalStateException.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

public class GrievanceFragment_ViewBinding implements Unbinder {
  private GrievanceFragment target;

  public GrievanceFragment_ViewBinding(GrievanceFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.swipeLinearLayout = Utils.findRequiredViewAsType(source, R.id.swipeLinearLayout, "field 'swipeLinearLayout'", LinearLayout.class);
    target.txtNoRecordAvailable = Utils.findRequiredViewAsType(source, R.id.txtNoRecordAvailable, "field 'txtNoRecordAvailable'", IMDTextView.class);
  }

  @Override
  public void unbind() {
    GrievanceFragment target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding on to views from an unbound layout.
    target.progressBar = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.swipeLinearLayout = null;
    target.txtNoRecordAvailable = null;
  }
}
