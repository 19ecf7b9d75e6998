/*
 * Connects NewsMediaFragment's tabLayout and viewPager fields to the views with matching ids in
 * the given root, and unbind clears them again.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.sarath.ask.R;

public class NewsMediaFragment_ViewBinding implements Unbinder {
  private NewsMediaFragment target;

  public NewsMediaFragment_ViewBinding(NewsMediaFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewsMediaFragment target = this.target;
    // A second unbind throws, because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
