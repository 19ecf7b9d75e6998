/*
 * Fills and clears the holder's txtCategory field. The constructor looks the view up in the row
 * and fails if it is missing or of the wrong class. Unbind nulls the field and throws if it is
 * called a second time.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.postissue.business;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

public class ComplaintTypeViewHolder_ViewBinding implements Unbinder {
    private ComplaintTypeViewHolder target;

    public ComplaintTypeViewHolder_ViewBinding(ComplaintTypeViewHolder target, View source) {
        this.target = target;
        target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txtCategory, "field 'txtCategory'", IMDTextView.class);
    }

    @Override
    public void unbind() {
        ComplaintTypeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtCategory = null;
    }
}
