/*
 * Finds the activity's list, title, progress bar, toolbar, app bar, refresh layout and its wrapper
 * by id, stores them in the SingleVideoGalleryActivity fields, and nulls them again on unbind.
 * Each lookup fails with a message naming the field if the id is absent or the view has another
 * type, so the layout bound here must contain all seven views.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.singlevideogallery;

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

public class SingleVideoGalleryActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; null means the bindings were cleared.
     */
    private SingleVideoGalleryActivity target;

    public SingleVideoGalleryActivity_ViewBinding(SingleVideoGalleryActivity target, View source) {
        this.target = target;

        // Lookups run in the constructor, so the fields are ready as soon as binding returns.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", IMDTextViewBold.class);
        target.prograssBar = Utils.findRequiredViewAsType(source, R.id.prograssBar, "field 'prograssBar'", ProgressBar.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.swipeLinearLayout = Utils.findRequiredViewAsType(source, R.id.swipeLinearLayout, "field 'swipeLinearLayout'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        SingleVideoGalleryActivity target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any repeated unbind stops at the check above.
        this.target = null;

        // Dropping the view references lets the layout be released even if the activity object
        // stays reachable.
        target.recyclerView = null;
        target.txtTitle = null;
        target.prograssBar = null;
        target.toolbar = null;
        target.appbarLayout = null;
        target.swipeRefresh = null;
        target.swipeLinearLayout = null;
    }
}
