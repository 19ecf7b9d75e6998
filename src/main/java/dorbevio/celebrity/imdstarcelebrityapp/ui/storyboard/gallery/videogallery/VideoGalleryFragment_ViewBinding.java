/*
 * Looks up the fragment's RecyclerView, progress bar and gallery container by id in the inflated
 * view, assigns them to its fields, and nulls them again on unbind.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.sarath.ask.R;

public class VideoGalleryFragment_ViewBinding implements Unbinder {
    private VideoGalleryFragment target;

    public VideoGalleryFragment_ViewBinding(VideoGalleryFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The progressBar field binds to the view with id progress, so the layout must use that
        // id.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.lnrImageGallery = Utils.findRequiredViewAsType(source, R.id.lnrImageGallery, "field 'lnrImageGallery'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VideoGalleryFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.progressBar = null;
        target.lnrImageGallery = null;
    }
}
