/*
 * Butter Knife binding for SplashActivity: the constructor looks up progressBarSplash in the given
 * view and stores it on the activity, and unbind clears that field and the target.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.splash;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.sarath.ask.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.progressBarSplash = Utils.findRequiredViewAsType(source, R.id.progressBarSplash, "field 'progressBarSplash'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBarSplash = null;
  }
}
