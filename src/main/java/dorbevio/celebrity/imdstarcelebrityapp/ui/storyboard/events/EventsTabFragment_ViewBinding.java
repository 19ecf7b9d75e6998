/*
 * Connects the tab layout and pager fields of EventsTabFragment to their layout views on
 * construction, and unbind nulls them. The lookup fails when a view is missing or has the wrong
 * type, and a second unbind throws.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import dorbevio.sarath.ask.R;

public class EventsTabFragment_ViewBinding implements Unbinder {
  private EventsTabFragment target;

  public EventsTabFragment_ViewBinding(EventsTabFragment target, View source) {
    this.target = target;

    target.tabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    EventsTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
