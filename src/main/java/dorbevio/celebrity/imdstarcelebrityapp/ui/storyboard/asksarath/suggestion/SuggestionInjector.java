/*
 * Presenter that fetches suggestion pages over Retrofit and reports them to a SuggestionView.
 * attachActivity must run first: it stores the activity used for the locale code and triggers
 * injection of preferences, retrofit and gson, all of which loadSuggestions reads. Each request
 * picks an endpoint by the stored user role and parses the body with Gson. The callback removes
 * the view's footer, then shows the items or, when nothing has loaded yet, an empty state chosen
 * by role.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion;

import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.Gson;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.model.GrievancesList;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.sarath.ask.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SuggestionInjector extends BasePresenter {
    /**
     * Package-private so the member injector in this package can assign them; null until
     * attachActivity.
     */
    SharedPreferences preferences;
    Retrofit retrofit;
    Gson gson;
    private SuggestionView suggestionView;
    private int currentOffset = 0;
    /**
     * Every item received since the last reset with -1; its size decides whether an empty page
     * means no records at all or simply the end of the list.
     */
    private List<GrievancesList> loadedSuggestions = new ArrayList<>();
    private HomeActivity homeActivity;
    /**
     * Set per request and read in its callback, so it reflects the most recently started request.
     */
    private boolean isEditor;

    SuggestionInjector(SuggestionView view) {
        super(view);
        suggestionView = view;
    }

    private int getLoadedCount() {
        int result = 0;
        if (loadedSuggestions != null) {
            result = loadedSuggestions.size();
        }
        return result;
    }

    String getUserRole() {
        // An unset role yields an empty string, which takes the non-editor path below.
        return preferences.getString("user_role_pref_key", "");
    }

    // offset 0 loads the next page, -1 reloads from the start, any other value is used as the offset
    void loadSuggestions(int offset, int limit) {
        if (offset == 0) {
            int loadedCount = getLoadedCount();
            // Example with limit 10: with nothing loaded the offset becomes 0; once a page has
            // loaded, each call adds 10, giving 10, 20 and so on.
            currentOffset = loadedCount != 0 ? currentOffset + limit : 0;
        } else if (offset == -1) {
            currentOffset = 0;
            loadedSuggestions.clear();
        } else {
            // An explicit offset also resets the running offset that later calls with 0 add to.
            currentOffset = offset;
        }
        if (offset == 0) {
            suggestionView.onComplete();
        }
        final String userRole = getUserRole();
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseBody> call;
        String userId = preferences.getString("user_id", "");
        String districtId = preferences.getString("user_id", "");
        if (userRole.equalsIgnoreCase("editor")) {
            isEditor = true;
            call = service.fetchComplaintsInLanguage(getLocaleCode(homeActivity), currentOffset, limit);
        } else if (!userRole.equalsIgnoreCase("district_secretary")) {
            isEditor = false;
            call = service.fetchComplaintsByLanguage(userId, getLocaleCode(homeActivity), currentOffset, limit);
        } else {
            isEditor = false;
            call = service.fetchComplaintsByLanguage(userId, getLocaleCode(homeActivity), currentOffset, limit);
        }
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                suggestionView.hideLoading();
                suggestionView.showError(t.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // response.body() is null for unsuccessful responses, so that case, like a
                    // parse failure, lands in the catch below.
                    String jsonString = readStream(response.body().byteStream());
                    jsonString = SitterResponses.getSitterDataArray(jsonString);
                    // An empty string from getSitterDataArray means this page has no items.
                    if (!jsonString.equals("")) {
                        List<GrievancesList> items = Arrays.asList(gson.fromJson(jsonString, GrievancesList[].class));
                        // The footer must go before showSuggestions appends items, or the new rows
                        // would follow the null placeholder.
                        suggestionView.removeLoadingFooter();
                        loadedSuggestions.addAll(items);
                        suggestionView.showLoading();
                        suggestionView.showSuggestions(items);
                    } else {
                        suggestionView.removeLoadingFooter();
                        if (getLoadedCount() <= 0) {
                            if (isEditor) {
                                suggestionView.showNoSuggestions();
                            } else {
                                suggestionView.showNoPastSuggestions();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    suggestionView.hideLoading();
                    suggestionView.showError(e.getLocalizedMessage());
                }
            }
        });
    }

    public void handleCardClick(View v) {
        // Expects the card to carry its list position under the R.id.cardRoot key and the
        // GrievancesList as its plain tag.
        if (v.getId() == R.id.cardRoot) {
            int position = (int) v.getTag(R.id.cardRoot);
            GrievancesList suggestion = (GrievancesList) v.getTag();
            suggestionView.onSuggestionClicked(suggestion, position);
        }
    }

    void attachActivity(HomeActivity activity) {
        homeActivity = activity;
        ((ImdCelebrityApp) homeActivity.getApplication()).getAppComponent().inject(this);
    }
}
