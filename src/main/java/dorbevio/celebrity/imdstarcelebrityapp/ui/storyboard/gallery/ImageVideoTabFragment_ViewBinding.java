/*
 * ButterKnife view binder for ImageVideoTabFragment. The constructor looks up the tab layout,
 * pager and container by id in the source view and assigns them to the fragment's fields, failing
 * if any is missing or of the wrong type. unbind nulls those fields and drops the fragment
 * reference.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.sarath.ask.R;

public class ImageVideoTabFragment_ViewBinding implements Unbinder {
  private ImageVideoTabFragment target;

  public ImageVideoTabFragment_ViewBinding(ImageVideoTabFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.lnrImageVideoGallery = Utils.findRequiredViewAsType(source, R.id.lnrImageVideoGallery, "field 'lnrImageVideoGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ImageVideoTabFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.lnrImageVideoGallery = null;
  }
}
