/*
 * Fills the seven view fields of SingleGalleryActivity from a source view and clears them again.
 * The constructor looks up each view by its id against the same source and casts it to the field's
 * type, with the quoted string naming the field being bound. unbind sets every field to null and
 * drops the activity reference, so the activity holds no views from this binding afterwards.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.singlegallery;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextViewBold;
import dorbevio.sarath.ask.R;

public class SingleGalleryActivity_ViewBinding implements Unbinder
{
    private SingleGalleryActivity target;

    public SingleGalleryActivity_ViewBinding(SingleGalleryActivity target, View source)
    {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.txtGalleryTitle = Utils.findRequiredViewAsType(source, R.id.txtGalleryTitle, "field 'txtGalleryTitle'", IMDTextViewBold.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.swipeLinearLayout = Utils.findRequiredViewAsType(source, R.id.swipeLinearLayout, "field 'swipeLinearLayout'", LinearLayout.class);
        target.prograssBar = Utils.findRequiredViewAsType(source, R.id.prograssBar, "field 'prograssBar'", ProgressBar.class);
    }

    @Override
    public void unbind()
    {
        SingleGalleryActivity target = this.target;
        // The first unbind nulls target, so a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.appbarLayout = null;
        target.recyclerView = null;
        target.txtGalleryTitle = null;
        target.swipeRefresh = null;
        target.swipeLinearLayout = null;
        target.prograssBar = null;
    }
}
