/*
 * Loads one event by ID for the details screen and reports it back through EventsDetailsView. The
 * Retrofit, SharedPreferences and Gson fields are filled only when attachActivity runs the app
 * component's inject, so attachActivity must come before fetchEvent. The request runs
 * asynchronously, and the result or an error message arrives through the view's showEvent or
 * showError.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.eventsdetails;

import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.Gson;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.model.EventsList;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EventsDetailsPresenter extends BasePresenter {
    private EventsDetailsActivity activity;
    private EventsDetailsView detailsView;

    EventsDetailsPresenter(EventsDetailsView view) {
        super(view);
        this.detailsView = view;
    }

    @Inject
    Retrofit retrofit;
    @Inject
    SharedPreferences preferences;
    @Inject
    Gson gson;

    void onViewClick(View view) {
    }

    void attachActivity(EventsDetailsActivity activity) {
        this.activity = activity;
        ((ImdCelebrityApp) activity.getApplication()).getAppComponent().inject(this);
    }

    void fetchEvent(String id, String language) {
        retrofit.create(ApiService.class).fetchEventDetails(id)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network or conversion failures show the throwable's localized message.
                        detailsView.showError(t.getLocalizedMessage());
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        String s;
                        try {
                            // The body's byte stream goes through readStream and
                            // SitterResponses.getSitterDataArray to yield JSON text; an empty
                            // result shows nothing and reports no error.
                            s = SitterResponses.getSitterDataArray(readStream(response.body().byteStream()));
                            if (!s.equals("")) {
                                // Only the first parsed event is shown. An empty array makes
                                // get(0) throw, and so does a null body, which Retrofit returns
                                // for non-success responses; both land in the catch and reach
                                // showError.
                                List<EventsList> item = Arrays.asList(gson.fromJson(s, EventsList[].class));
                                if (item != null) {
                                    detailsView.showEvent(item.get(0));
                                }
                            }
                        } catch (Exception e) {
                            detailsView.showError(e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }
}
