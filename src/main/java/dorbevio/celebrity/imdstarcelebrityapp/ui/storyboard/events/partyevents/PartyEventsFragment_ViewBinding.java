package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.partyevents;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

/**
 * Binds the fragment's view fields from the inflated layout. Each id must exist there with the
 * stated type, or binding throws.
 */
public class PartyEventsFragment_ViewBinding implements Unbinder
{
    private PartyEventsFragment target;

    public PartyEventsFragment_ViewBinding(PartyEventsFragment target, View source)
    {
        this.target = target;

        target.recyclerViewEvent = Utils.a(source, R.id.recyclerViewEvent, "field 'recyclerViewEvent'", RecyclerView.class);
        target.txtMonthTitle = Utils.a(source, R.id.txtMonthTitle, "field 'txtMonthTitle'", IMDTextView.class);
        target.lnrEventFragment = Utils.a(source, R.id.lnrEventFragment, "field 'lnrEventFragment'", LinearLayout.class);
        target.txtSearch = Utils.a(source, R.id.txtSearch, "field 'txtSearch'", IMDTextView.class);
        target.txtPrevious = Utils.a(source, R.id.txtPrevious, "field 'txtPrevious'", IMDTextView.class);
        target.txtNext = Utils.a(source, R.id.txtNext, "field 'txtNext'", IMDTextView.class);
        target.txtNoPost = Utils.a(source, R.id.txtNoPost, "field 'txtNoPost'", IMDTextView.class);
        // The layout id is spelled prograssBar while the field is progressBar. Both must stay
        // matched with the @BindView on the field.
        target.progressBar = Utils.a(source, R.id.prograssBar, "field 'progressBar'", ProgressBar.class);
        target.lnrPrevious = Utils.a(source, R.id.lnrPrevious, "field 'lnrPrevious'", LinearLayout.class);
        target.lnrNext = Utils.a(source, R.id.lnrNext, "field 'lnrNext'", LinearLayout.class);
    }


}
