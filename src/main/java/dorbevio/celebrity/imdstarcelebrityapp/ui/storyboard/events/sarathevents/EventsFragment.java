/*
 * Shows one month of events in a list and lets the user step back or forward a month, or pick a
 * month from a date dialog. Each move first updates the fragment's month and year fields, then
 * asks EventsPresenter to load that month. The presenter answers through showEvents or
 * showNoEvents, which set the month title, the previous and next labels and the empty-state text.
 * The month field is zero-based like Calendar.MONTH, so every request sends month + 1. Tapping a
 * list row opens EventsDetailsActivity for that row's event.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.sarathevents;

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

public class EventsFragment extends MvpFragment<EventsPresenter> implements View.OnClickListener, EventsView {
    @BindView(R.id.recyclerViewEvent)
    RecyclerView recyclerViewEvent;
    @BindView(R.id.txtMonthTitle)
    IMDTextView txtMonthTitle;
    /**
     * Created in onViewCreated. It must be attached before any load, because attach supplies the
     * injected client and the activity whose locale is used.
     */
    private EventsPresenter presenter;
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
    @BindView(R.id.lnrPrevious)
    LinearLayout lnrPrevious;
    @BindView(R.id.lnrNext)
    LinearLayout lnrNext;
    @BindView(R.id.prograssBar)
    ProgressBar progressBar;
    private MonthTranslator monthFormatter;
    /**
     * The last list passed to showEvents. If it is still set when the view is recreated, it is
     * shown again without a new request.
     */
    private List<EventsList> events;
    private Calendar calendar;
    /**
     * Zero-based month (0 to 11) of the month being requested. The arrows, the date picker and
     * onComplete change it, and year below, before each load; showNoEvents reads both back.
     */
    private int month = 0;
    private int year = 0;
    /**
     * Event of the last tapped row. onViewCreated uses its start date to pick the title month when
     * it redisplays held events.
     */
    private EventsList selectedEvent;

    /**
     * Moves the whole events layout vertically by the animator's current value, which drives the
     * slide-in started in showEvents.
     */
    private void updateTranslation(ValueAnimator animation) {
        lnrEventFragment.setTranslationY(((float) animation.getAnimatedValue()));
    }

    protected EventsPresenter createPresenter() {
        return new EventsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_events;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
        if (getActivity() != null) {
            // The cast requires the host to be a HomeActivity. attach runs before any load because
            // loadEvents needs the injected fields and the activity.
            presenter.attach((HomeActivity) getActivity());
            initView();
            // When the view is recreated with events already held, the title comes from
            // selectedEvent's date. Index 1 of the "/" split is the month, and the first
            // space-separated token of index 2 is the year. For "05/03/2024 10:00" this passes
            // "03" and "2024". If no event was selected, the held events are shown under the held
            // month.
            if (events != null && events.size() > 0) {
                String[] eventDate = presenter.splitEventDate(selectedEvent);
                if (eventDate != null)
                    showEvents(events, String.valueOf(eventDate[1]), String.valueOf(eventDate[2].split(" ")[0]));
                else showEvents(events, String.valueOf(month + 1), String.valueOf(year));
            } else onComplete();
        }
    }


    /**
     * Wires the two arrow rows and the month title to onClick and shows the spinner until the
     * first answer arrives. It captures the current date once; onComplete reads that calendar, so
     * it must run after this.
     */
    public void initView() {
        lnrPrevious.setOnClickListener(this);
        lnrNext.setOnClickListener(this);
        txtMonthTitle.setOnClickListener(this);
        progressBar.setVisibility(View.VISIBLE);
        calendar = presenter.getCalendar();
        monthFormatter = presenter.createMonthFormatter();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    public void resetState() {
    }


    /**
     * Displays a loaded month: it stores the list, slides the layout from -1000 px to 0 over 200
     * ms and builds a new adapter. month and year are the request strings, for example "3" and
     * "2024"; the title is built from them, and the month and year fields are left unchanged.
     */
    @Override
    public void showEvents(List<EventsList> events, String month, String year) {
        this.events = events;
        recyclerViewEvent.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        ValueAnimator animator = ValueAnimator.ofFloat(-1000, 0);
        animator.setDuration(200);
        animator.addUpdateListener((valueAnimator -> updateTranslation(valueAnimator)));
        animator.start();
        if (getActivity() != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerViewEvent.setLayoutManager(linearLayoutManager);
            EventsAdapter eventsAdapter = new EventsAdapter(this, events);
            recyclerViewEvent.setAdapter(eventsAdapter);
            if (getActivity() != null) {
                // A month string longer than one character is used as it is. A one-character month
                // gets the R.string._0 text prepended, and that prepended value also feeds
                // updateAdjacentMonths below.
                if (month.length() > 1) {
                    txtMonthTitle.setText(presenter.formatMonthTitle(month, year));
                } else {
                    month = getString(R.string._0).concat(month);
                    txtMonthTitle.setText(presenter.formatMonthTitle(month, year));
                }
            }
        }
        resetState();
        updateAdjacentMonths(month, year);
        txtNoPost.setVisibility(View.GONE);
    }

    /**
     * Applies the same length check as the main title to the previous-month label.
     */
    public void setPreviousMonthTitle(String month, String year) {
        if (getActivity() != null) {
            if (month.length() > 1) {
                txtPrevious.setText(presenter.formatMonthTitle(month, year));
            } else {
                month = getString(R.string._0).concat(month);
                txtPrevious.setText(presenter.formatMonthTitle(month, year));
            }
        }
    }

    public void setNextMonthTitle(String month, String year) {
        if (getActivity() != null) {
            if (month.length() > 1) {
                txtNext.setText(presenter.formatMonthTitle(month, year));
            } else {
                month = getString(R.string._0).concat(month);
                txtNext.setText(presenter.formatMonthTitle(month, year));
            }
        }
    }

    /**
     * Derives the neighbouring months from numeric strings and wraps across the year. For "01" and
     * "2024", previous gets 12 and 2023 and next gets 2 and 2024; for "12" and "2024", next gets 1
     * and 2025. Non-numeric input makes Integer.valueOf throw NumberFormatException.
     */
    public void updateAdjacentMonths(String currentMonth, String currentYear) {
        Integer previousMonth = Integer.valueOf(currentMonth) - 1;
        if (previousMonth <= 0) {
            previousMonth = 12;
            Integer previousYear = Integer.valueOf(currentYear) - 1;
            setPreviousMonthTitle(String.valueOf(previousMonth), String.valueOf(previousYear));
        } else {
            setPreviousMonthTitle(String.valueOf(previousMonth), currentYear);
        }
        Integer nextMonth = Integer.valueOf(currentMonth) + 1;
        if (nextMonth > 12) {
            nextMonth = 1;
            Integer nextYear = Integer.valueOf(currentYear) + 1;
            setNextMonthTitle(String.valueOf(nextMonth), String.valueOf(nextYear));
        } else {
            setNextMonthTitle(String.valueOf(nextMonth), currentYear);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtMonthTitle: {
                CustomDatePickerDialog pickerDialog = new CustomDatePickerDialog();
                // The picker opens on the currently requested year and zero-based month.
                pickerDialog.init(dateSetListener, year, month);
                if (getActivity() != null)
                    pickerDialog.show(getActivity().getFragmentManager(), "CustomDatePickerDialog");
                break;
            }
            case R.id.lnrNext: {
                progressBar.setVisibility(View.VISIBLE);
                txtPrevious.setVisibility(View.VISIBLE);
                txtNoPost.setVisibility(View.GONE);
                // Steps forward and wraps December to January. Month 11 in 2023 becomes 0 in 2024,
                // and the request asks for "1" and "2024".
                month++;
                if (month > 11) {
                    month = 0;
                    year++;
                }
                presenter.loadEvents(String.valueOf(month + 1), String.valueOf(year));
                break;
            }
            case R.id.lnrPrevious: {
                progressBar.setVisibility(View.VISIBLE);
                txtNoPost.setVisibility(View.GONE);
                // Steps back and wraps January to December of the prior year.
                month--;
                if (month < 0) {
                    month = 11;
                    year--;
                }
                presenter.loadEvents(String.valueOf(month + 1), String.valueOf(year));
                break;
            }
            case R.id.lnrEventsAdapter: {
                // Reads the row's event from the tag stored under the same id, and keeps it for
                // onViewCreated before the detail screen opens.
                selectedEvent = (EventsList) view.getTag(R.id.lnrEventsAdapter);
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), EventsDetailsActivity.class);
                    intent.putExtra("event_details", selectedEvent);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Resets to the month captured in initView and loads it. onViewCreated calls this when no
     * events are held.
     */
    @Override
    public void onComplete() {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        presenter.loadEvents(String.valueOf(month + 1), String.valueOf(year));
    }

    /**
     * Empty-month view: hides the list and the spinner, builds the titles from the fields
     * converted to one-based, and shows the no-posts text. For month 2 and year 2024, the titles
     * use "3" and "2024", with R.string._0 prepended to the one-character month.
     */
    @Override
    public void showNoEvents() {
        recyclerViewEvent.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        resetState();
        String currentMonth = String.valueOf(month + 1);
        if (getActivity() != null) {
            if (currentMonth.length() > 1) {
                txtMonthTitle.setText(presenter.formatMonthTitle(currentMonth, String.valueOf(year)));
            } else {
                currentMonth = getString(R.string._0).concat(currentMonth);
                txtMonthTitle.setText(presenter.formatMonthTitle(currentMonth, String.valueOf(year)));
            }
        }
        updateAdjacentMonths(currentMonth, String.valueOf(year));
        txtNoPost.setVisibility(View.VISIBLE);
    }

    /**
     * DatePickerDialog reports a zero-based month, which matches the month field, so the value is
     * stored unchanged before loading.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int yearIn, int monthIn, int dayOfMonth) {
            month = monthIn;
            year = yearIn;
            presenter.loadEvents(String.valueOf(month + 1), String.valueOf(year));
            progressBar.setVisibility(View.VISIBLE);
            txtNoPost.setVisibility(View.GONE);
        }
    };


}
