/*
 * Finds the footer's progress bar by id in the source view and stores it on the holder, failing
 * with an error if the view is missing or is not a ProgressBar.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.sarath.ask.R;

public class LoadMoreViewHolderFooter_ViewBinding implements Unbinder {
  private LoadMoreViewHolderFooter target;

  public LoadMoreViewHolderFooter_ViewBinding(LoadMoreViewHolderFooter target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LoadMoreViewHolderFooter target = this.target;
    // The target is cleared before the field, so a second unbind finds null and throws; each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
