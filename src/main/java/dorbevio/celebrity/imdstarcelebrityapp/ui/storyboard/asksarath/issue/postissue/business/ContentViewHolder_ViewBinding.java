/*
 * Fills and clears the three view fields of ContentViewHolder. The constructor looks up the
 * preview image, cancel icon and size label in the row view and fails if any id is missing or of
 * the wrong class. Unbind nulls all three fields and may run only once.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.postissue.business;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

public class ContentViewHolder_ViewBinding implements Unbinder {
    private ContentViewHolder target;

    public ContentViewHolder_ViewBinding(ContentViewHolder target, View source) {
        this.target = target;

        target.imgSelect = Utils.findRequiredViewAsType(source, R.id.imgSelect, "field 'imgSelect'", ImageView.class);
        target.imgCancel = Utils.findRequiredViewAsType(source, R.id.imgCancel, "field 'imgCancel'", ImageView.class);
        target.txtFileSize = Utils.findRequiredViewAsType(source, R.id.txtFileSize, "field 'txtFileSize'", IMDTextView.class);
    }

    @Override
    public void unbind() {
        ContentViewHolder target = this.target;
        // Calling unbind again throws, because the stored holder is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes any later unbind call fail at the guard above.
        this.target = null;

        target.imgSelect = null;
        target.imgCancel = null;
        target.txtFileSize = null;
    }
}
