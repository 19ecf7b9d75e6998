/*
 * Connects SingleVideoGalleryViewHolder's four view fields to their views in the item layout by
 * id, and sets them back to null on unbind. The constructor fails at once if a view is missing or
 * has the wrong type, so the layout and the fields must agree.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.singlevideogallery.business.viewholder;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

public class SingleVideoGalleryViewHolder_ViewBinding implements Unbinder {
  private SingleVideoGalleryViewHolder target;

  public SingleVideoGalleryViewHolder_ViewBinding(SingleVideoGalleryViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent or its view is not of the given class; the quoted
    // text names the field in that error.
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.imgVideoThumbnail, "field 'imgVideo'", ImageView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.imgPlayVideo, "field 'imgPlay'", ImageView.class);
    target.txtVideoTitle = Utils.findRequiredViewAsType(source, R.id.txtVideoTitle, "field 'txtVideoTitle'", IMDTextView.class);
    target.cardRoot = Utils.findRequiredViewAsType(source, R.id.cardRoot, "field 'cardRoot'", CardView.class);
  }

  @Override
  public void unbind() {
    SingleVideoGalleryViewHolder target = this.target;
    // unbind may run only once; a second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVideo = null;
    target.imgPlay = null;
    target.txtVideoTitle = null;
    target.cardRoot = null;
  }
}
