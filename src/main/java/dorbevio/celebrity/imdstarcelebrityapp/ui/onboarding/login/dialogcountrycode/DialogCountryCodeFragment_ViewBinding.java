/*
 * Connects DialogCountryCodeFragment's recyclerView field to its view in the inflated layout, and
 * clears it again on unbind.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.dialogcountrycode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.sarath.ask.R;

public class DialogCountryCodeFragment_ViewBinding implements Unbinder {
  private DialogCountryCodeFragment target;

  @UiThread
  public DialogCountryCodeFragment_ViewBinding(DialogCountryCodeFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with id recyclerView, or if that view is not a
    // RecyclerView, and names the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogCountryCodeFragment target = this.target;
    // A second unbind call fails with an exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
