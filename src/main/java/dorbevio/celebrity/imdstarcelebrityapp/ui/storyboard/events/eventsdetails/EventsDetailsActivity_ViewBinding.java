/*
 * Assigns each of the activity's @BindView fields by finding its ID in the source view and
 * checking the view's class; a missing ID or a wrong type fails at construction. Two fields differ
 * from their IDs by name: txtMonthTitle takes txtEventTitle, and txtDate takes txtEventDate.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.eventsdetails;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

public class EventsDetailsActivity_ViewBinding implements Unbinder {
    private EventsDetailsActivity target;

    public EventsDetailsActivity_ViewBinding(EventsDetailsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
        target.txtMonthTitle = Utils.findRequiredViewAsType(source, R.id.txtEventTitle, "field 'txtMonthTitle'", IMDTextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtEventDate, "field 'txtDate'", IMDTextView.class);
        target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", IMDTextView.class);
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", IMDTextView.class);
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", IMDTextView.class);
        target.lnrMap = Utils.findRequiredViewAsType(source, R.id.lnrMap, "field 'lnrMap'", LinearLayout.class);
        target.webViewDescription = Utils.findRequiredViewAsType(source, R.id.webViewDescription, "field 'webViewDescription'", WebView.class);
    }

    @Override
    public void unbind() {
        // Only the activity reference is cleared; the activity's view fields are left as they are.
        target = null;
    }

}
