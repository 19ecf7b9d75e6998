/*
 * Fills each view field of an ImageGalleryViewHolder from a source view in the constructor and
 * clears them again in unbind, keeping the target only between those two calls.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.business.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

public class ImageGalleryViewHolder_ViewBinding implements Unbinder {
  private ImageGalleryViewHolder target;

  public ImageGalleryViewHolder_ViewBinding(ImageGalleryViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row layout or the view is not of the
    // stated type, and the message names the field.
    target.imgMenuItem = Utils.findRequiredViewAsType(source, R.id.imgMenuItem, "field 'imgMenuItem'", ImageView.class);
    target.lblMenuItem = Utils.findRequiredViewAsType(source, R.id.lblMenuItem, "field 'lblMenuItem'", IMDTextView.class);
    target.lblMenuItemLeft = Utils.findRequiredViewAsType(source, R.id.lblMenuItemLeft, "field 'lblMenuItemLeft'", TextView.class);
    target.lnrLeft = Utils.findRequiredViewAsType(source, R.id.lnrLeft, "field 'lnrLeft'", FrameLayout.class);
    target.lnrRight = Utils.findRequiredViewAsType(source, R.id.lnrRight, "field 'lnrRight'", FrameLayout.class);
    target.lnrMenuRoot = Utils.findRequiredViewAsType(source, R.id.lnrMenuRoot, "field 'lnrMenuRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ImageGalleryViewHolder target = this.target;
    // A second unbind finds target already null and throws, so unbinding works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder stop referencing the row's views.
    target.imgMenuItem = null;
    target.lblMenuItem = null;
    target.lblMenuItemLeft = null;
    target.lnrLeft = null;
    target.lnrRight = null;
    target.lnrMenuRoot = null;
  }
}
