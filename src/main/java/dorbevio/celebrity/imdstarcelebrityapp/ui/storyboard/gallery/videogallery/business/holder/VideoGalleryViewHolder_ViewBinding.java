/*
 * Looks up each view of a video gallery tile by id and stores it in the matching
 * VideoGalleryViewHolder field, then clears those fields again on unbind. The constructor does all
 * lookups at once; findRequiredViewAsType fails with a message naming the field if an id is absent
 * or the view has another type. unbind may run once per binding, because a second call finds
 * target already null and throws.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.business.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

public class VideoGalleryViewHolder_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; null means the bindings were cleared.
     */
    private VideoGalleryViewHolder target;

    public VideoGalleryViewHolder_ViewBinding(VideoGalleryViewHolder target, View source) {
        this.target = target;

        target.imgVideo = Utils.findRequiredViewAsType(source, R.id.imgVideoThumbnail, "field 'imgVideo'", ImageView.class);
        target.lblVideoItem = Utils.findRequiredViewAsType(source, R.id.lblMenuItem, "field 'lblVideoItem'", IMDTextView.class);
        target.frmMenuItem = Utils.findRequiredViewAsType(source, R.id.frmMenuItem, "field 'frmMenuItem'", FrameLayout.class);
        target.lblMenuItemLeft = Utils.findRequiredViewAsType(source, R.id.lblMenuItemLeft, "field 'lblMenuItemLeft'", TextView.class);
        target.lnrLeft = Utils.findRequiredViewAsType(source, R.id.lnrLeft, "field 'lnrLeft'", FrameLayout.class);
        target.lnrRight = Utils.findRequiredViewAsType(source, R.id.lnrRight, "field 'lnrRight'", FrameLayout.class);
        target.lnrMenuRoot = Utils.findRequiredViewAsType(source, R.id.lnrMenuRoot, "field 'lnrMenuRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VideoGalleryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated unbind hits the check above.
        this.target = null;

        // Dropping the view references lets the tile views be released even if the holder object
        // stays reachable.
        target.imgVideo = null;
        target.lblVideoItem = null;
        target.frmMenuItem = null;
        target.lblMenuItemLeft = null;
        target.lnrLeft = null;
        target.lnrRight = null;
        target.lnrMenuRoot = null;
    }
}
