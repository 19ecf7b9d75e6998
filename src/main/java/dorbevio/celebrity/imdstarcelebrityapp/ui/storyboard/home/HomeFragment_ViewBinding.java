/*
 * Connects HomeFragment's recycler view, banner pager and progress bar to their views in the
 * layout by id, and sets them back to null on unbind. Binding fails at once if any view is missing
 * or has the wrong type.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.AutoScrollViewPager;
import dorbevio.sarath.ask.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view with this id must be an AutoScrollViewPager, not just a ViewPager, or the lookup
    // throws.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", AutoScrollViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the fragment's view fields are null, so any later use of them fails.
    target.recyclerView = null;
    target.viewPager = null;
    target.progressBar = null;
  }
}
