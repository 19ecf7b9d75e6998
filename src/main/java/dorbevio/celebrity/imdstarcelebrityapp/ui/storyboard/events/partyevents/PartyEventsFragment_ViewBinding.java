/*
 * Connects PartyEventsFragment's view fields to views in the inflated layout by id and clears them
 * again on unbind. The constructor looks up each required view in source and casts it to the
 * field's type. unbind nulls every bound field and drops its own reference to the fragment, so it
 * can run only once. The progressBar field comes from the id prograssBar, so a change to that id
 * in the layout must be made here too.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.partyevents;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

public class PartyEventsFragment_ViewBinding implements Unbinder
{
    private PartyEventsFragment target;

    public PartyEventsFragment_ViewBinding(PartyEventsFragment target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted field name goes into that error.
        target.recyclerViewEvent = Utils.findRequiredViewAsType(source, R.id.recyclerViewEvent, "field 'recyclerViewEvent'", RecyclerView.class);
        target.txtMonthTitle = Utils.findRequiredViewAsType(source, R.id.txtMonthTitle, "field 'txtMonthTitle'", IMDTextView.class);
        target.lnrEventFragment = Utils.findRequiredViewAsType(source, R.id.lnrEventFragment, "field 'lnrEventFragment'", LinearLayout.class);
        target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", IMDTextView.class);
        target.txtPrevious = Utils.findRequiredViewAsType(source, R.id.txtPrevious, "field 'txtPrevious'", IMDTextView.class);
        target.txtNext = Utils.findRequiredViewAsType(source, R.id.txtNext, "field 'txtNext'", IMDTextView.class);
        target.txtNoPost = Utils.findRequiredViewAsType(source, R.id.txtNoPost, "field 'txtNoPost'", IMDTextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.prograssBar, "field 'progressBar'", ProgressBar.class);
        target.lnrPrevious = Utils.findRequiredViewAsType(source, R.id.lnrPrevious, "field 'lnrPrevious'", LinearLayout.class);
        target.lnrNext = Utils.findRequiredViewAsType(source, R.id.lnrNext, "field 'lnrNext'", LinearLayout.class);
    }

    @Override
    public void unbind()
    {
        PartyEventsFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding instance is
        // unbound once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewEvent = null;
        target.txtMonthTitle = null;
        target.lnrEventFragment = null;
        target.txtSearch = null;
        target.txtPrevious = null;
        target.txtNext = null;
        target.txtNoPost = null;
        target.progressBar = null;
        target.lnrPrevious = null;
        target.lnrNext = null;
    }
}
