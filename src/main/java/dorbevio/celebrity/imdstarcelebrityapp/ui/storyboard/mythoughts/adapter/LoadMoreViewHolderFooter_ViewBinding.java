package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.sarath.ask.R;

/**
 * Fills and clears the progressBar field of a footer holder by its view id.
 */
public class LoadMoreViewHolderFooter_ViewBinding implements Unbinder {
    private LoadMoreViewHolderFooter target;

    public LoadMoreViewHolderFooter_ViewBinding(LoadMoreViewHolderFooter target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        LoadMoreViewHolderFooter target = this.target;
        // A second unbind call throws here, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the field drops the holder's reference to the footer view.
        target.progressBar = null;
    }

}
