/*
 * Assigns the SingleGalleryViewHolder fields from the item view by id and clears them again on
 * unbind.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.singlegallery.business.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.sarath.ask.R;

public class SingleGalleryViewHolder_ViewBinding implements Unbinder {
    private SingleGalleryViewHolder target;

    public SingleGalleryViewHolder_ViewBinding(SingleGalleryViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when no view with the id exists, so a layout without
        // imgGallery or progressBar breaks holder creation.
        target.imgGallery = Utils.findRequiredViewAsType(source, R.id.imgGallery, "field 'imgGallery'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        SingleGalleryViewHolder target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgGallery = null;
        target.progressBar = null;
    }
}
