/*
 * Fetches a month's events from the server and passes the result to EventsView. attach must be
 * called first. It stores the activity, whose locale goes into each request and title, creates the
 * month translator and runs the app component's inject to fill retrofit, gson and httpClient.
 * loadEvents posts form fields and answers asynchronously through showEvents or showNoEvents.
 * formatMonthTitle and splitEventDate help the fragment build its titles.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.sarathevents;

import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;

import com.google.gson.Gson;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.MonthTranslator;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.model.EventsList;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EventsPresenter extends BasePresenter {

    Retrofit retrofit;

    Gson gson;

    OkHttpClient httpClient;
    HomeActivity activity;
    private EventsView view;
    private MonthTranslator monthFormatter;

    EventsPresenter(EventsView view) {
        super(view);
        this.view = view;
    }

    Calendar getCalendar() {
        return Calendar.getInstance();
    }

    void attach(HomeActivity activity) {
        this.activity = activity;
        this.monthFormatter = new MonthTranslator();
        ((ImdCelebrityApp) activity.getApplication()).getAppComponent().inject(this);
    }

    /**
     * Posts the month as "my" in month-year form: "3" and "2024" give "3-2024". A null body, an
     * empty extracted data string or an empty parsed array each lead to showNoEvents. Otherwise
     * showEvents receives the list with the same month and year strings that were passed in. On
     * network failure only hideLoading is called.
     */
    void loadEvents(final String month, final String year) {
        HashMap paramMap = new HashMap();
        paramMap.put("method", "getEvents");
        paramMap.put("mod", "posts");
        paramMap.put("my", month + "-" + year);
        paramMap.put("cid", "11");
        paramMap.put("language", getLocaleCode(this.activity));
        paramMap.put("format", "json");
        ApiService api = retrofit.create(ApiService.class);
        api.postCompliantForm(paramMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.body() == null) {
                    view.showNoEvents();
                    return;
                }
                String rawData = readStream(response.body().byteStream());
                String data = SitterResponses.getSitterDataArray(rawData);
                if (!data.equals("")) {
                    List<EventsList> eventsList = Arrays.asList(gson.fromJson(data, EventsList[].class));
                    if (eventsList != null && eventsList.size() > 0) {
                        view.showEvents(eventsList, month, year);
                        return;
                    }
                }
                view.showNoEvents();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.hideLoading();
            }
        });
    }

    /**
     * Returns the locale-translated month, a space and the year, or an empty string if either
     * argument is null.
     */
    String formatMonthTitle(String month, String year) {
        if (year != null && month != null)
            return monthFormatter.translateMonth(month, getLocaleCode(activity)) + " " + year;
        else return "";
    }

    /**
     * Returns null for no event; otherwise returns eventStartDate split on "/".
     */
    String[] splitEventDate(EventsList eList) {
        // An event whose eventStartDate is null makes split throw NullPointerException.
        if (eList != null)
            return eList.eventStartDate.split("/");
        return null;
    }

    /**
     * Each call returns a new translator, separate from the one attach creates.
     */
    MonthTranslator createMonthFormatter() {
        return new MonthTranslator();
    }
}
