/*
 * Binds the tab strip, the pager and the base_container frame (as frmAdminLayout) into a
 * ProfileTabFragment, and clears them on unbind. Each lookup throws if the view is missing or of
 * another type. unbind works once, because the target is cleared before the fields.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.sarath.ask.R;

public class ProfileTabFragment_ViewBinding implements Unbinder {
  private ProfileTabFragment target;

  public ProfileTabFragment_ViewBinding(ProfileTabFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.frmAdminLayout = Utils.findRequiredViewAsType(source, R.id.base_container, "field 'frmAdminLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ProfileTabFragment target = this.target;
    // A second unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.frmAdminLayout = null;
  }
}
