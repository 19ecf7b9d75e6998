/*
 * Connects MediaDetailsActivity's view fields to the views of an inflated layout and later clears
 * them. The constructor looks up each id inside source, checks it against the expected widget type
 * and stores it in the matching target field. unbind drops the target and sets every one of those
 * fields back to null. Binding needs the layout to exist already, and unbind may run only once per
 * binding.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediadetails;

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

public class MediaDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; a null value marks the binding as already
     * cleared.
     */
    private MediaDetailsActivity target;

    public MediaDetailsActivity_ViewBinding(MediaDetailsActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is absent from source
        // or the view is not of the given class, so a layout change that drops or retypes one of
        // these views breaks construction.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
        target.lblNewsTitle = Utils.findRequiredViewAsType(source, R.id.lblNewsTitle, "field 'lblNewsTitle'", IMDTextViewBold.class);
        target.lblNewsDescription = Utils.findRequiredViewAsType(source, R.id.lblNewsDescription, "field 'lblNewsDescription'", IMDTextView.class);
        target.lblTimeStamp = Utils.findRequiredViewAsType(source, R.id.lblTimeStamp, "field 'lblTimeStamp'", IMDTextView.class);
        // Field and id names differ here and below: frameVideo reads R.id.videoFrame, lnrHide
        // reads R.id.hideLayout and lblLikesCount reads R.id.lblLikeCount.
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
    public void unbind() {
        MediaDetailsActivity target = this.target;
        // A second call finds target already null and throws instead of clearing again.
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
