/*
 * Lists party events one month at a time, with previous and next controls, a month picker and a
 * tap on an event to open its details. The month (0-based, as in Calendar) and year fields hold
 * the shown month. Each control changes them and calls presenter.loadEvents with month + 1, and
 * the presenter answers through showEvents or showNoEvents. Those set the title and the labels for
 * the adjacent months. onViewCreated has to create the presenter, attach the activity and run
 * setupListeners, which sets calendar, before onComplete reads calendar for the first load.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.partyevents;

import android.animation.ValueAnimator;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.helper.CustomDatePickerDialog;
import dorbevio.celebrity.imdstarcelebrityapp.helper.MonthTranslator;
import dorbevio.celebrity.imdstarcelebrityapp.model.EventsList;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.business.adapter.EventsAdapter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.eventsdetails.EventsDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

import java.util.Calendar;
import java.util.List;

public class PartyEventsFragment extends MvpFragment<PartyEventsPresenter> implements View.OnClickListener, PartyEventsView {

    @BindView(R.id.recyclerViewEvent)
    RecyclerView recyclerViewEvent;
    @BindView(R.id.lnrEventFragment)
    LinearLayout lnrEventFragment;
    @BindView(R.id.txtSearch)
    IMDTextView txtSearch;
    @BindView(R.id.txtPrevious)
    IMDTextView txtPrevious;
    @BindView(R.id.txtNext)
    IMDTextView txtNext;
    @BindView(R.id.txtNoPost)
    IMDTextView txtNoPost;
    @BindView(R.id.prograssBar)
    ProgressBar progressBar;
    @BindView(R.id.txtMonthTitle)
    IMDTextView txtMonthTitle;
    @BindView(R.id.lnrPrevious)
    LinearLayout lnrPrevious;
    @BindView(R.id.lnrNext)
    LinearLayout lnrNext;
    /**
     * Holds the last list shown; it survives view recreation, so onViewCreated can redraw it
     * without fetching again.
     */
    private List<EventsList> events;
    private PartyEventsPresenter presenter;
    private Calendar calendar;
    private MonthTranslator dateHelper;
    /**
     * 0-based like Calendar.MONTH: 0 is January and 11 is December. The server always gets month +
     * 1.
     */
    private int month = 0;
    private int year = 0;
    /**
     * Set when an event row is tapped; its start date picks the month when a held list is redrawn.
     */
    private EventsList selectedEvent;
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int yearSelected, int monthOfYearSelected,
                              int dayOfMonthSelected) {
            // The picked month is stored as given, so a picker month of 11 loads "12" with the
            // picked year.
            month = monthOfYearSelected;
            year = yearSelected;
            presenter.loadEvents(String.valueOf(month + 1), String.valueOf(year));
            progressBar.setVisibility(View.VISIBLE);
            txtNoPost.setVisibility(View.GONE);
        }
    };

    /**
     * Runs on each animation frame and sets the container's vertical offset to the current
     * animated value.
     */
    private void animateTranslation(ValueAnimator valueAnimator) {
        lnrEventFragment.setTranslationY((Float) valueAnimator.getAnimatedValue());
    }

    protected PartyEventsPresenter createPresenter() {
        return new PartyEventsPresenter(this);
    }

    @Override
    public void showEvents(List<EventsList> events, String month, String year) {
        this.events = events;
        recyclerViewEvent.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // Slides the list container from 1000 px above its place down to 0 over 200 ms each time
        // events arrive.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(-1000, 0);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(valueAnimator1 -> animateTranslation(valueAnimator1));
        valueAnimator.start();
        if (getActivity() != null) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerViewEvent.setLayoutManager(mLayoutManager);
            EventsAdapter eventsAdapter = new EventsAdapter(this, this.events);
            recyclerViewEvent.setAdapter(eventsAdapter);
            if (getActivity() != null) {
                // Month strings from the server are 1-based and may be one digit, for example "3".
                // A one-digit month gets the R.string._0 text in front before formatMonth, and a
                // two-digit month such as "11" is passed as it is.
                txtMonthTitle.setText(month.length() > 1
                        ? presenter.formatMonth(month, year)
                        : presenter.formatMonth(
                        getString(R.string._0).concat(month), year));
            }
        }
        resetViews();
        // The adjacent titles come from the month and year strings passed in, not from the month
        // and year fields.
        updateAdjacentMonths(month, year);
        txtNoPost.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {

    }

    public void setPreviousMonthTitle(String previousM, String previousY) {
        if (getActivity() != null) {
            // The same one-digit rule as the main title: a one-character month gets the
            // R.string._0 text in front.
            txtPrevious.setText(previousM.length() > 1
                    ? presenter.formatMonth(previousM, previousY)
                    : presenter.formatMonth(
                    getString(R.string._0) + previousM, previousY));

        }
    }

    @Override
    public void hideLoading() {

    }

    public void setNextMonthTitle(String nextM, String nextY) {
        if (getActivity() != null) {
            txtNext.setText(nextM.length() > 1
                    ? presenter.formatMonth(nextM, nextY)
                    : presenter.formatMonth(
                    getString(R.string._0) + nextM, nextY));

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_events;
    }

    // Month values are 1-based here; wrapping past January or December changes the year.
    public void updateAdjacentMonths(String m, String y) {

        // Example: m "1" gives "0", which becomes 12 of y - 1; m "12" gives 13 further down, which
        // becomes 1 of y + 1. Otherwise the year stays y.
        String previousM = String.valueOf(Integer.valueOf(m) - 1);
        if (Integer.valueOf(previousM) <= 0) {
            previousM = String.valueOf(12);
            String previousY = String.valueOf(Integer.valueOf(y) - 1);
            setPreviousMonthTitle(previousM, previousY);
        } else {
            setPreviousMonthTitle(previousM, y);
        }
        Integer nM = Integer.valueOf(m) + 1;
        String nextM = String.valueOf(nM);
        if (nM > 12) {
            nextM = String.valueOf(1);
            String nextY = String.valueOf(Integer.valueOf(y) + 1);
            setNextMonthTitle(nextM, nextY);
        } else {
            setNextMonthTitle(nextM, y);
        }
    }

    @Override
    public void showNoEvents() {
        recyclerViewEvent.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        resetViews();
        // The fields are 0-based, so 1 is added to get the 1-based month that the titles use.
        String m = String.valueOf(month + 1);

        if (getActivity() != null) {
            txtMonthTitle.setText(m.length() > 1
                    ? presenter.formatMonth(m, String.valueOf(year))
                    : presenter.formatMonth(
                    getString(R.string._0).concat(m), String.valueOf(year)));

        }
        String y = String.valueOf(year);
        updateAdjacentMonths(m, y);
        txtNoPost.setVisibility(View.VISIBLE);
    }

    /**
     * Must run before onComplete, because onComplete reads the calendar taken here; it also shows
     * the progress bar for the first load.
     */
    public void setupListeners() {
        lnrPrevious.setOnClickListener(this);
        lnrNext.setOnClickListener(this);
        txtMonthTitle.setOnClickListener(this);
        progressBar.setVisibility(View.VISIBLE);
        calendar = presenter.getCalendar();
        dateHelper = presenter.createDateHelper();

    }

    public void resetViews() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lnrPrevious:
                progressBar.setVisibility(View.VISIBLE);
                txtNoPost.setVisibility(View.GONE);
                // Stepping back from January (0) gives -1, which wraps to December (11) of the
                // year before.
                month--;
                if (month < 0) {
                    year -= 1;
                    month = 11;
                }
                presenter.loadEvents(String.valueOf(month + 1), String.valueOf(year));
                break;
            case R.id.lnrNext:
                progressBar.setVisibility(View.VISIBLE);
                txtPrevious.setVisibility(View.VISIBLE);
                txtNoPost.setVisibility(View.GONE);
                // Stepping forward from December (11) gives 12, which wraps to January (0) of the
                // next year.
                month++;
                if (month > 11) {
                    year += 1;
                    month = 0;
                }
                presenter.loadEvents(String.valueOf(month + 1), String.valueOf(year));
                break;
            case R.id.txtMonthTitle:
                CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog();
                // The picker opens at the month and year that are shown now; its answer goes to
                // dateSetListener.
                datePickerDialog.init(dateSetListener, year, month);
                if (getActivity() != null)
                    datePickerDialog.show(getActivity().getFragmentManager(), "CustomDatePickerDialog");
                break;
            case R.id.lnrEventsAdapter:
                // The event row carries its EventsList as a tag under the lnrEventsAdapter key,
                // and the same id routes the click here.
                selectedEvent = (EventsList) view.getTag(R.id.lnrEventsAdapter);
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), EventsDetailsActivity.class);
                    intent.putExtra("event_details", selectedEvent);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made each time the view is created; attachActivity must run before
        // any load or formatMonth call.
        presenter = createPresenter();
        if (getActivity() != null) {
            presenter.attachActivity((HomeActivity) getActivity());
            setupListeners();
            // When events is still set as the view is recreated, the list is redrawn from the
            // selected event's date rather than fetched. items[1] is used as the month and the
            // text of items[2] before a space as the year. With no selected event, the held
            // events are shown under the held month.
            if (events != null && events.size() > 0) {
                String[] items = presenter.splitEventDate(selectedEvent);
                // splitEventDate gives null only when no event has been tapped; then the held list
                // is shown under the held month and year.
                if (items != null) {
                    showEvents(events, String.valueOf(items[1]),
                            String.valueOf(items[2].split(" ")[0]));
                } else showEvents(events, String.valueOf(month + 1), String.valueOf(year));
            } else {
                // With nothing held, the first load goes through onComplete, which takes the
                // current month.
                onComplete();
            }
        }
    }

    @Override
    public void onComplete() {
        // Resets to the current month and year from the calendar set in setupListeners, then
        // fetches that month.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        presenter.loadEvents(String.valueOf(month + 1), String.valueOf(year));
    }

}
