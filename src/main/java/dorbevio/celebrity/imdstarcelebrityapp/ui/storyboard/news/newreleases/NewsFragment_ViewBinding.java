/*
 * Connects the five @BindView fields of NewsFragment to their views in the fragment layout, and
 * clears them again. Each lookup fails with an exception naming the field if the id is missing or
 * the view has another type. unbind nulls the fields and throws if called a second time.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.sarath.ask.R;

public class NewsFragment_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind, so a repeated call can be detected.
     */
    private NewsFragment target;

    public NewsFragment_ViewBinding(NewsFragment target, View source)
    {
        this.target = target;

        // Fields are filled in this order, so a failed lookup leaves the fields after it unset.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.swipeLinearLayout = Utils.findRequiredViewAsType(source, R.id.swipeLinearLayout, "field 'swipeLinearLayout'", LinearLayout.class);
        target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.fab, "field 'floatingActionButton'", FloatingActionButton.class);
    }

    @Override
    public void unbind()
    {
        NewsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.recyclerView = null;
        target.swipeRefresh = null;
        target.swipeLinearLayout = null;
        target.floatingActionButton = null;
    }
}
