/*
 * Fills the four view fields of ImageGalleryFragment from a root view and clears them again. The
 * constructor looks up each id in the source view and assigns it by type, and unbind nulls the
 * same fields so the fragment stops holding its views. The binding keeps its target only until the
 * first unbind.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.sarath.ask.R;

public class ImageGalleryFragment_ViewBinding implements Unbinder {
    private ImageGalleryFragment target;

    public ImageGalleryFragment_ViewBinding(ImageGalleryFragment target, View source) {
        this.target = target;

        // A lookup fails with an error naming the field if the id is absent from the source layout
        // or the view has a different type.
        target.recyclerView = Utils.findRequiredViewAsType(
            source,
            R.id.recyclerView,
            "field 'recyclerView'",
            RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(
            source,
            R.id.progress,
            "field 'progressBar'",
            ProgressBar.class);
        target.lnrImageGallery = Utils.findRequiredViewAsType(
            source,
            R.id.lnrImageGallery,
            "field 'lnrImageGallery'",
            LinearLayout.class);
        target.fab = Utils.findRequiredViewAsType(
            source,
            R.id.fab,
            "field 'fab'",
            FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        ImageGalleryFragment target = this.target;
        // A second unbind is rejected, because the target reference has already been dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.progressBar = null;
        target.lnrImageGallery = null;
        target.fab = null;
    }
}
