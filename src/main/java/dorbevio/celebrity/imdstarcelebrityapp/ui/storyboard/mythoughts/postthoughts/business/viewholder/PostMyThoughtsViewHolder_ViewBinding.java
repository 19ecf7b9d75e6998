/*
 * Looks up the holder's three views by ID in the item view, assigns them to its fields, and clears
 * them again on unbind. Each lookup throws if the ID is missing or the view has another type.
 * unbind throws on a second call, because the first call drops the target reference.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.postthoughts.business.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.sarath.ask.R;

public class PostMyThoughtsViewHolder_ViewBinding implements Unbinder {
    private PostMyThoughtsViewHolder target;

    public PostMyThoughtsViewHolder_ViewBinding(PostMyThoughtsViewHolder target, View source) {
        this.target = target;

        target.imgSelect = Utils.findRequiredViewAsType(source, R.id.imgSelect, "field 'imgSelect'", ImageView.class);
        target.imgCancel = Utils.findRequiredViewAsType(source, R.id.imgCancel, "field 'imgCancel'", ImageView.class);
        target.txtFileSize = Utils.findRequiredViewAsType(source, R.id.txtFileSize, "field 'txtFileSize'", TextView.class);
    }

    @Override
    public void unbind() {
        PostMyThoughtsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference before clearing the fields is what makes a repeat call hit the
        // check above.
        this.target = null;

        target.imgSelect = null;
        target.imgCancel = null;
        target.txtFileSize = null;
    }
}
