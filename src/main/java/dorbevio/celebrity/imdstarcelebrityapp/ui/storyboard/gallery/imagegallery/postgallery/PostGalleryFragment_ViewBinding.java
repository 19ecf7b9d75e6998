/*
 * Binds the view fields of PostGalleryFragment from its inflated layout. The constructor looks up
 * each required view by id and casts it, and unbind releases them once. It assigns the fragment's
 * fields directly, so each one must be declared there and be reachable from this package.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.postgallery;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDEditText;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

public class PostGalleryFragment_ViewBinding implements Unbinder {
  private PostGalleryFragment target;

  public PostGalleryFragment_ViewBinding(PostGalleryFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws during construction, so layout changes must
    // keep these ids and types in step with the fragment fields.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnAttachFile = Utils.findRequiredViewAsType(source, R.id.btnAttachFile, "field 'btnAttachFile'", AppCompatButton.class);
    target.btnPost = Utils.findRequiredViewAsType(source, R.id.btnPost, "field 'btnPost'", AppCompatButton.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", AppCompatButton.class);
    // The bottom sheet is taken as a plain View to match its field, and BottomSheetBehavior.from
    // in initViews then needs it laid out with that behavior.
    target.nestedBottomSheet = Utils.findRequiredView(source, R.id.nestedBottomSheet, "field 'nestedBottomSheet'");
    target.frmFile = Utils.findRequiredViewAsType(source, R.id.frmFile, "field 'frmFile'", FrameLayout.class);
    target.txtfileSize = Utils.findRequiredViewAsType(source, R.id.txtfileSize, "field 'txtfileSize'", IMDTextView.class);
    target.imgFile = Utils.findRequiredViewAsType(source, R.id.imgFile, "field 'imgFile'", ImageView.class);
    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.imgCancel, "field 'imgCancel'", ImageView.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'edtTitle'", IMDEditText.class);
    target.spnAlbumSelection = Utils.findRequiredViewAsType(source, R.id.spnAlbumSelection, "field 'spnAlbumSelection'", Spinner.class);
  }

  @Override
  public void unbind() {
    PostGalleryFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnAttachFile = null;
    target.btnPost = null;
    target.btnCancel = null;
    target.nestedBottomSheet = null;
    target.frmFile = null;
    target.txtfileSize = null;
    target.imgFile = null;
    target.imgCancel = null;
    target.edtTitle = null;
    target.spnAlbumSelection = null;
  }
}
