/*
 * Fills the three public view fields of a StatusAttachImageViewHolder from a row view and clears
 * them again on unbind.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.statuschangedialog.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.sarath.ask.R;

public class StatusAttachImageViewHolder_ViewBinding implements Unbinder {
    private StatusAttachImageViewHolder target;

    public StatusAttachImageViewHolder_ViewBinding(StatusAttachImageViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing or wrongly typed view fails here, and the quoted
        // field name is used in the error message.
        target.imgSelect = Utils.findRequiredViewAsType(source, R.id.imgSelect, "field 'imgSelect'", ImageView.class);
        target.imgCancel = Utils.findRequiredViewAsType(source, R.id.imgCancel, "field 'imgCancel'", ImageView.class);
        target.txtFileSize = Utils.findRequiredViewAsType(source, R.id.txtFileSize, "field 'txtFileSize'", TextView.class);
    }

    @Override
    public void unbind() {
        StatusAttachImageViewHolder target = this.target;
        // Clearing target before nulling the fields makes a second unbind throw instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgSelect = null;
        target.imgCancel = null;
        target.txtFileSize = null;
    }
}
