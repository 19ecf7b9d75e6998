/*
 * Binds the four views of StarProfileFragment, including the IMDTextViewBold name label, to its
 * fields from the given root view, and nulls them on unbind. Each lookup throws with the quoted
 * field description if the id is missing or the view has the wrong type.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.starprofile;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextViewBold;
import dorbevio.sarath.ask.R;

public class StarProfileFragment_ViewBinding implements Unbinder {
  private StarProfileFragment target;

  public StarProfileFragment_ViewBinding(StarProfileFragment target, View view) {
    
    this.target = target;

    target.lblDescription = Utils.findRequiredViewAsType(view, R.id.lblDescription, "field 'lblDescription'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.webViewDescription = Utils.findRequiredViewAsType(view, R.id.webViewDescription, "field 'webViewDescription'", WebView.class);
    target.lblName = Utils.findRequiredViewAsType(view, R.id.lblName, "field 'lblName'", IMDTextViewBold.class);

  }

  @Override
  public void unbind() {
    StarProfileFragment target = this.target;
    // A null target means unbind already ran, so repeated calls throw rather than silently pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblDescription = null;
    target.progressBar = null;
    target.webViewDescription = null;
    target.lblName = null;
  }
}
