/*
 * Connects the activity's view fields to the views of an inflated layout and clears them again.
 * The constructor looks up each id in source, checks its type and assigns the matching field of
 * target. unbind sets all thirteen fields to null and drops target, so it can run only once per
 * binding.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.mythoughtdetails;

import android.support.annotation.CallSuper;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextViewBold;
import dorbevio.sarath.ask.R;

public class MyThoughtsDetailsActivity_ViewBinding implements Unbinder {
  private MyThoughtsDetailsActivity target;

  public MyThoughtsDetailsActivity_ViewBinding(MyThoughtsDetailsActivity target, View source) {
    this.target = target;

    // Each lookup is required: the field description string goes into the error when a view id is
    // missing or has another type. Field and id names can differ; R.id.videoFrame fills frameVideo
    // and R.id.hideLayout fills lnrHide.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
    target.lblNewsTitle = Utils.findRequiredViewAsType(source, R.id.lblNewsTitle, "field 'lblNewsTitle'", IMDTextViewBold.class);
    target.lblNewsDescription = Utils.findRequiredViewAsType(source, R.id.lblNewsDescription, "field 'lblNewsDescription'", IMDTextView.class);
    target.lblTimeStamp = Utils.findRequiredViewAsType(source, R.id.lblTimeStamp, "field 'lblTimeStamp'", IMDTextView.class);
    target.frameVideo = Utils.findRequiredViewAsType(source, R.id.videoFrame, "field 'frameVideo'", FrameLayout.class);
    target.lnrHide = Utils.findRequiredViewAsType(source, R.id.hideLayout, "field 'lnrHide'", LinearLayout.class);
    target.imageFrame = Utils.findRequiredViewAsType(source, R.id.imageFrame, "field 'imageFrame'", FrameLayout.class);
    target.sub_base_layout = Utils.findRequiredViewAsType(source, R.id.sub_base_layout, "field 'sub_base_layout'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.imgLike, "field 'imgLike'", ImageView.class);
    target.lblLikesCount = Utils.findRequiredViewAsType(source, R.id.lblLikeCount, "field 'lblLikesCount'", IMDTextView.class);
    target.webViewDescription = Utils.findRequiredViewAsType(source, R.id.webViewDescription, "field 'webViewDescription'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyThoughtsDetailsActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appbarLayout = null;
    target.lblNewsTitle = null;
    target.lblNewsDescription = null;
    target.lblTimeStamp = null;
    target.frameVideo = null;
    target.lnrHide = null;
    target.imageFrame = null;
    target.sub_base_layout = null;
    target.viewPager = null;
    target.imgLike = null;
    target.lblLikesCount = null;
    target.webViewDescription = null;
  }
}
