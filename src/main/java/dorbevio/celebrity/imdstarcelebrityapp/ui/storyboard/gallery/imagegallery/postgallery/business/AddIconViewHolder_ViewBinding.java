/*
 * Binds the single frame layout field of an AddIconViewHolder from the source view by id and type.
 * On unbind it clears that field and drops the holder reference.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.postgallery.business;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.sarath.ask.R;

public class AddIconViewHolder_ViewBinding implements Unbinder
{
    private AddIconViewHolder target;

    public AddIconViewHolder_ViewBinding(AddIconViewHolder target, View source)
    {
        this.target = target;
        target.frmAddIcon = Utils.findRequiredViewAsType(source, R.id.frmAddIcon, "field 'frmAddIcon'", FrameLayout.class);
    }

    @Override
    public void unbind()
    {
        AddIconViewHolder target = this.target;
        // The first unbind nulls target, so clearing twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frmAddIcon = null;
    }
}
