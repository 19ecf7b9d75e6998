/*
 * Fetches a month's events from the server and formats month titles for a PartyEventsView.
 * attachActivity must run first: it keeps the activity for the locale, creates the MonthTranslator
 * that formatMonth uses and has the app component inject retrofit, gson and okHttpClient.
 * loadEvents posts a form request and reports back through showEvents, showNoEvents or
 * hideLoading.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.partyevents;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.MonthTranslator;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.model.EventsList;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PartyEventsPresenter extends BasePresenter {
    Retrofit retrofit;
    Gson gson;
    HomeActivity activity;
    OkHttpClient okHttpClient;
    private PartyEventsView eventsView;
    private MonthTranslator dateHelper;

    public PartyEventsPresenter(PartyEventsView view) {
        super(view);
        eventsView = view;
    }

    /**
     * Calendar.getInstance gives the current date and time in the default time zone and locale.
     */
    Calendar getCalendar() {
        return Calendar.getInstance();
    }

    void attachActivity(HomeActivity activity) {
        this.activity = activity;
        dateHelper = new MonthTranslator();
        ((ImdCelebrityApp) activity.getApplication()).getAppComponent().inject(this);
    }

    void loadEvents(String m, String y) {

        HashMap<String, String> map = new HashMap<>();
        map.put("method", "getEvents");
        map.put("mod", "posts");
        // The month and year are joined with a hyphen and the month is not padded, so
        // loadEvents("3", y) sends "3-" followed by y.
        map.put("my", m + "-" + y);
        map.put("format", "json");
        map.put("language", getLocaleCode(activity));
        map.put("cid", "12");

        // enqueue runs the call in the background, and Retrofit on Android delivers these
        // callbacks on the main thread.
        retrofit.create(ApiService.class).postCompliantForm(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A failed status or a missing body only hides loading; showNoEvents is not called
                // in that case.
                if (!response.isSuccessful() || response.body() == null) {
                    eventsView.hideLoading();
                    return;
                }
                String content = readStream(response.body().byteStream());
                String result = SitterResponses.getSitterDataArray(content);
                // An empty result string or an empty parsed array both end in showNoEvents.
                if (!result.equals("")) {
                    List<EventsList> list = Arrays.asList(gson.fromJson(result, EventsList[].class));
                    if (list != null && list.size() > 0)
                        eventsView.showEvents(list, m, y);
                    else
                        eventsView.showNoEvents();
                } else {
                    eventsView.showNoEvents();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                eventsView.hideLoading();
            }
        });
    }

    String[] splitEventDate(EventsList selectedEvent) {
        if (selectedEvent != null)
            return selectedEvent.eventStartDate.split("/");
        else
            return null;
    }

    MonthTranslator createDateHelper() {
        return new MonthTranslator();
    }

    String formatMonth(String monthNumber, String year) {
        if (year != null && monthNumber != null) {
            // dateHelper is created in attachActivity, so this must run after it; when either
            // argument is null the method returns an empty string.
            String month = dateHelper.translateMonth(monthNumber, getLocaleCode(activity));
            return month + " " + year;
        } else {
            return "";
        }

    }
}
