/*
 * Fills an EventsViewHolder's view fields by finding each ID in the source view and checking the
 * view's class. A layout that lacks one of the IDs, or has one with another view type, fails when
 * this object is constructed rather than on first use.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.business.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextViewBold;
import dorbevio.sarath.ask.R;

public class EventsViewHolder_ViewBinding implements Unbinder {
    private EventsViewHolder target;

    public EventsViewHolder_ViewBinding(EventsViewHolder target, View source) {
        this.target = target;

        target.txtDay = Utils.findRequiredViewAsType(source, R.id.txtDay, "field 'txtDay'", IMDTextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", IMDTextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", IMDTextView.class);
        target.lnrEventsAdapter = Utils.findRequiredViewAsType(source, R.id.lnrEventsAdapter, "field 'lnrEventsAdapter'", LinearLayout.class);
        target.txtEventTitle = Utils.findRequiredViewAsType(source, R.id.txtEventTitle, "field 'txtEventTitle'", IMDTextViewBold.class);
    }

    @Override
    public void unbind() {
        // Only the reference to the holder is dropped; its view fields keep pointing at their
        // views.
        target = null;
    }

}
