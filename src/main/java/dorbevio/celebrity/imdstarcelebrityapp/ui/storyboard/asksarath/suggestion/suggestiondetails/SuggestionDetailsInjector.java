/*
 * Presenter for the suggestion details screen. It routes button clicks back to the view, reads the
 * user role and locale, and fetches a single suggestion from the API. attachActivity has to run
 * before getUserRole, loadSuggestion or getLanguage, because it stores the activity and requests
 * injection of the fields those methods use. A fetched suggestion reaches the screen only through
 * showSuggestion on the view.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.suggestiondetails;

import android.content.SharedPreferences;
import android.view.View;

import okhttp3.ResponseBody;

import com.google.gson.Gson;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.model.GrievancesList;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.sarath.ask.R;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SuggestionDetailsInjector extends BasePresenter {
    Gson gson;
    Retrofit retrofit;
    SharedPreferences preferences;
    private SuggestionDetailsView detailsView;
    private SuggestionDetailsActivity activity;
    public SuggestionDetailsInjector(SuggestionDetailsView view) {
        super(view);
        this.detailsView=view;
    }
    /**
     * Only btnStatusChange does anything; other ids are ignored.
     */
    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.btnStatusChange:
                detailsView.showReplyDialog();
                break;
            default:
                break;
        }
    }
    public void attachActivity(SuggestionDetailsActivity activity) {
        this.activity=activity;
        ((ImdCelebrityApp) activity.getApplication()).getAppComponent().inject(this);
    }
    String getUserRole(){
        // An unset role yields an empty string, which fails the editor check in bindSuggestion.
        return preferences.getString("user_role_pref_key", "");
    }
    void loadSuggestion(String suggestionId){
        retrofit.create(ApiService.class).fetchComplaintDetails(suggestionId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Any exception here, such as a null body on an error response, bad
                            // JSON, or an empty array at get(0), is caught and printed, so the
                            // screen stays as it was.
                            String result = readStream(response.body().byteStream());
                            String jsonData = SitterResponses.getSitterDataArray(result);

                            if (!jsonData.equals("")) {
                                List<GrievancesList> suggestions = Arrays.asList(gson.fromJson(jsonData,GrievancesList[].class));
                                if(null != suggestions) {
                                    detailsView.showSuggestion(suggestions.get(0));
                                }
                            }
                        } catch (Exception ce) {
                            ce.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }

    String getLanguage(){
        // Needs attachActivity to have run first, because it reads the stored activity.
        return getLocaleCode(activity);
    }

}
