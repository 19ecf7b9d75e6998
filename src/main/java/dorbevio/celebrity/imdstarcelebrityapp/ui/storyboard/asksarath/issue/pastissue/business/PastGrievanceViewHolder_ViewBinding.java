/*
 * Looks up each of a PastGrievanceViewHolder's seven view fields by id in its item view, and
 * unbind clears them again.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.business;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextViewBold;
import dorbevio.sarath.ask.R;

public class PastGrievanceViewHolder_ViewBinding implements Unbinder {
    private PastGrievanceViewHolder target;

    public PastGrievanceViewHolder_ViewBinding(PastGrievanceViewHolder target, View source) {
        this.target = target;

        // Each lookup checks both that the view exists and that it has the expected type; the
        // string names the field in the error raised when either check fails.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", IMDTextViewBold.class);
        target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", IMDTextView.class);
        target.txtAuthorName = Utils.findRequiredViewAsType(source, R.id.txtAuthorName, "field 'txtAuthorName'", IMDTextViewBold.class);
        target.txtPostDate = Utils.findRequiredViewAsType(source, R.id.txtPostDate, "field 'txtPostDate'", IMDTextView.class);
        target.cardRoot = Utils.findRequiredViewAsType(source, R.id.cardRoot, "field 'cardRoot'", CardView.class);
        target.txtDistrict = Utils.findRequiredViewAsType(source, R.id.txtDistrict, "field 'txtDistrict'", IMDTextView.class);
        target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", IMDTextView.class);
    }

    @Override
    public void unbind() {
        PastGrievanceViewHolder target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder's view fields are null, so bind must not run on it again.
        target.txtTitle = null;
        target.txtDesc = null;
        target.txtAuthorName = null;
        target.txtPostDate = null;
        target.cardRoot = null;
        target.txtDistrict = null;
        target.txtStatus = null;
    }
}
