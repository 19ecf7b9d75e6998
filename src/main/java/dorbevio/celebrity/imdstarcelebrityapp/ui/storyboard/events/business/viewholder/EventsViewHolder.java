/*
 * Holds the five views of one event row. The constructor lets ButterKnife fill the @BindView
 * fields from the row view, so they are ready before the adapter binds any data.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.business.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextViewBold;
import dorbevio.sarath.ask.R;

public class EventsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtDay)
    public IMDTextView txtDay;

    @BindView(R.id.txtTime)
    public IMDTextView txtTime;

    @BindView(R.id.txtDate)
    public IMDTextView txtDate;

    /**
     * This is the container for the whole row; the adapter puts both the click listener and the
     * event tag on it.
     */
    @BindView(R.id.lnrEventsAdapter)
    public LinearLayout lnrEventsAdapter;

    @BindView(R.id.txtEventTitle)
    public IMDTextViewBold txtEventTitle;

    public EventsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


}
