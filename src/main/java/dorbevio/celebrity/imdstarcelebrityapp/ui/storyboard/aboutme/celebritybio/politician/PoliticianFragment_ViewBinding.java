/*
 * Wires the three views of PoliticianFragment to its fields from the given root view, and clears
 * them again on unbind. Each lookup throws, naming the field, if the id is absent or the view has
 * another type.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.politician;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.sarath.ask.R;

public class PoliticianFragment_ViewBinding implements Unbinder {
  private PoliticianFragment target;

  public PoliticianFragment_ViewBinding(PoliticianFragment target, View view) {
    
    this.target = target;

    target.lblDescription = Utils.findRequiredViewAsType(view, R.id.lblDescription, "field 'lblDescription'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.webViewDescription = Utils.findRequiredViewAsType(view, R.id.webViewDescription, "field 'webViewDescription'", WebView.class);
  }

  @Override
  public void unbind() {
    PoliticianFragment target = this.target;
    // target doubles as the bound flag, so a second unbind finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblDescription = null;
    target.progressBar = null;
    target.webViewDescription = null;
  }
}
