/*
 * Feeds a RecyclerView with one row per EventsList entry, inflating the events_adapter layout into
 * an EventsViewHolder for each row. Binding splits each event's eventStartDate text into a day of
 * the month, a weekday name and a time. Every row shares the single click listener given at
 * construction, and each row carries its event as a tag so the listener can tell which event was
 * tapped.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.business.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dorbevio.celebrity.imdstarcelebrityapp.model.EventsList;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.business.viewholder.EventsViewHolder;
import dorbevio.sarath.ask.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EventsAdapter extends RecyclerView.Adapter<EventsViewHolder> {
    private View.OnClickListener listener;
    /**
     * The list is kept by reference, so getItemCount and binding follow whatever the caller's list
     * holds, and changes appear once the adapter is notified.
     */
    private List<EventsList> events;

    public EventsAdapter(View.OnClickListener onClickListener, List<EventsList> events) {
        this.events = events;
        this.listener = onClickListener;
    }

    @Override
    public EventsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.events_adapter, parent, false);
        return new EventsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EventsViewHolder holder, int position) {
        holder.txtEventTitle.setText(events.get(position).title);
        // Takes the text before the first "/", which is the day of the month when eventStartDate
        // starts with a dd/MM/yyyy date.
        holder.txtDate.setText(events.get(position).eventStartDate.split("/")[0]);
        bindDayAndTime(holder, position);
        // The tag is keyed with R.id.lnrEventsAdapter, so the shared listener reads the tapped
        // event with getTag(R.id.lnrEventsAdapter).
        holder.lnrEventsAdapter.setTag(R.id.lnrEventsAdapter, events.get(position));
        holder.lnrEventsAdapter.setOnClickListener(listener);
    }

    /**
     * Expects eventStartDate as at least three space-separated tokens: a dd/MM/yyyy date, a time
     * and a marker. For example, the tokens "10:30" and "PM" become "10:30 PM". The date token
     * becomes a three-letter English weekday through the EEE pattern. On a ParseException, this
     * call sets neither txtDay nor txtTime.
     */
    private void bindDayAndTime(EventsViewHolder holder, int position) {
        SimpleDateFormat inputFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            // Parsing the date
            Date date = inputFormatter.parse(events.get(position).eventStartDate.split(" ")[0]);
            // Format the given Date into Mon
            SimpleDateFormat day = new SimpleDateFormat("EEE", Locale.US);
            String date1 = day.format(date);
            holder.txtDay.setText(date1);
            holder.txtTime.setText(events.get(position).eventStartDate.split(" ")[1].concat(" ".concat(events.get(position).eventStartDate.split(" ")[2])));
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return events.size();
    }
}
