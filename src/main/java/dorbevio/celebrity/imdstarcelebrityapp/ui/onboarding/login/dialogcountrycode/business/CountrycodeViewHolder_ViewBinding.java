/*
 * Wires the three CountrycodeViewHolder fields to views in the row layout by id, and sets them to
 * null on unbind.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.dialogcountrycode.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

public class CountrycodeViewHolder_ViewBinding implements Unbinder {
  private CountrycodeViewHolder target;

  @UiThread
  public CountrycodeViewHolder_ViewBinding(CountrycodeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so a row layout
    // without any one of the three ids fails when the holder is built.
    target.txtCountryCode = Utils.findRequiredViewAsType(source, R.id.txtCountryCode, "field 'txtCountryCode'", IMDTextView.class);
    target.txtCountryName = Utils.findRequiredViewAsType(source, R.id.txtCountryName, "field 'txtCountryName'", IMDTextView.class);
    target.lnrRoot = Utils.findRequiredViewAsType(source, R.id.lnrRoot, "field 'lnrRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountrycodeViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCountryCode = null;
    target.txtCountryName = null;
    target.lnrRoot = null;
  }
}
