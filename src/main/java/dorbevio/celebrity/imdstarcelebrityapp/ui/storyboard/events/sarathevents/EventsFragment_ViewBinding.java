/*
 * Connects EventsFragment's view fields to the views of its inflated layout and later clears them.
 * The constructor looks up each id in source and casts the view to the field's type.
 * findRequiredViewAsType throws when a view is missing or of the wrong type, and the quoted field
 * name appears in that error. unbind nulls every field and the stored target, so a second call
 * throws IllegalStateException. After unbind, the fragment's view fields are null.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.sarathevents;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

public class EventsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a repeated call.
     */
    private EventsFragment target;

    public EventsFragment_ViewBinding(EventsFragment target, View source) {
        this.target = target;

        target.recyclerViewEvent = butterknife.internal.Utils
                .findRequiredViewAsType(source, R.id.recyclerViewEvent, "field 'recyclerViewEvent'", RecyclerView.class);
        target.txtMonthTitle = butterknife.internal.Utils
                .findRequiredViewAsType(source, R.id.txtMonthTitle, "field 'txtMonthTitle'", IMDTextView.class);
        target.lnrEventFragment = butterknife.internal.Utils
                .findRequiredViewAsType(source, R.id.lnrEventFragment, "field 'lnrEventFragment'", LinearLayout.class);
        target.txtSearch = butterknife.internal.Utils
                .findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", IMDTextView.class);
        target.txtPrevious = butterknife.internal.Utils
                .findRequiredViewAsType(source, R.id.txtPrevious, "field 'txtPrevious'", IMDTextView.class);
        target.txtNext = butterknife.internal.Utils
                .findRequiredViewAsType(source, R.id.txtNext, "field 'txtNext'", IMDTextView.class);
        target.txtNoPost = butterknife.internal.Utils
                .findRequiredViewAsType(source, R.id.txtNoPost, "field 'txtNoPost'", IMDTextView.class);
        target.lnrPrevious = butterknife.internal.Utils
                .findRequiredViewAsType(source, R.id.lnrPrevious, "field 'lnrPrevious'", LinearLayout.class);
        target.lnrNext = butterknife.internal.Utils
                .findRequiredViewAsType(source, R.id.lnrNext, "field 'lnrNext'", LinearLayout.class);
        target.progressBar = butterknife.internal.Utils
                .findRequiredViewAsType(source, R.id.prograssBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        EventsFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind hits the check above.
        this.target = null;

        target.recyclerViewEvent = null;
        target.txtMonthTitle = null;
        target.lnrEventFragment = null;
        target.txtSearch = null;
        target.txtPrevious = null;
        target.txtNext = null;
        target.txtNoPost = null;
        target.lnrPrevious = null;
        target.lnrNext = null;
        target.progressBar = null;
    }
}
