/*
 * Fills and clears the three view fields of an AddFileViewHolder. The constructor looks up each
 * view by id in the source view as its expected type, and unbind sets each field back to null and
 * drops the holder reference.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.postgallery.business;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

public class AddFileViewHolder_ViewBinding implements Unbinder
{
    private AddFileViewHolder target;
    public AddFileViewHolder_ViewBinding(AddFileViewHolder target, View source)
    {
        this.target = target;
        target.imgSelect = Utils.findRequiredViewAsType(source, R.id.imgSelect, "field 'imgSelect'", ImageView.class);
        target.imgCancel = Utils.findRequiredViewAsType(source, R.id.imgCancel, "field 'imgCancel'", ImageView.class);
        target.txtFileSize = Utils.findRequiredViewAsType(source, R.id.txtFileSize, "field 'txtFileSize'", IMDTextView.class);
    }

    @Override
    public void unbind()
    {
        AddFileViewHolder target = this.target;
        // The first unbind nulls target, so a second call throws here and the bindings can be
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgSelect = null;
        target.imgCancel = null;
        target.txtFileSize = null;
    }
}
