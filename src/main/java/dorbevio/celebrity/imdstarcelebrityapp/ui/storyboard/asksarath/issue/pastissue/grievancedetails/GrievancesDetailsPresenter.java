/*
 * Loads one grievance's details from the server and turns taps on the details screen into calls on
 * GrievancesDetailsView. inject must run before the other methods: it stores the activity for
 * getLanguage and fills the retrofit, preferences and gson fields that loadGrievances and
 * getUserRole read. loadGrievances fetches asynchronously, extracts a JSON array from the body,
 * parses it and hands the first element to showGrievances, reporting failures through showError.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.grievancedetails;

import android.content.SharedPreferences;
import android.view.View;

import okhttp3.ResponseBody;

import com.google.gson.Gson;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.model.GrievancesList;
import dorbevio.sarath.ask.R;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GrievancesDetailsPresenter extends BasePresenter {

  /**
   * Null until inject runs; filled by GrievancesDetailsPresenter_MembersInjector.
   */
  Retrofit retrofit;
  SharedPreferences preferences;
  Gson gson;

  private GrievancesDetailsActivity activity;
  private GrievancesDetailsView view;

  GrievancesDetailsPresenter(GrievancesDetailsView view) {
    super(view);
    this.view = view;
  }

  String getLanguage() {
    return getLocaleCode(activity);
  }

  /**
   * Ids not listed fall through with no effect; for the document and audio cases the tapped view's
   * tag must be a String URL, or the cast throws.
   */
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.lnrDocFile:
        this.view.openDocument((String) view.getTag());
        break;
      case R.id.imgAudioFile:
        this.view.playAudio((String) view.getTag());
        break;
      case R.id.btnStatusChange:
        this.view.onStatusChangeClicked();
        break;
      case R.id.imgResolved:
        this.view.onResolvedClicked();
        break;
      case R.id.imgInitiated:
        this.view.onInitiatedClicked();
        break;
      case R.id.cardViewPager:
        this.view.onPagerClicked();
        break;
    }
  }

  /**
   * The activity is stored before member injection because getLanguage reads the locale from it.
   */
  public void inject(GrievancesDetailsActivity grievancesDetailsActivity) {
    this.activity = grievancesDetailsActivity;
    ((ImdCelebrityApp) grievancesDetailsActivity.getApplication()).getAppComponent().inject( this );
  }

  void loadGrievances(String grievanceId) {
    retrofit.create(ApiService.class)
        .fetchComplaintDetails(grievanceId)
        .enqueue(new Callback<ResponseBody>() {
          @Override
          public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
              // Retrofit gives a null body for unsuccessful responses, so an HTTP error surfaces
              // here as an exception and reaches showError.
              String result = SitterResponses.getSitterDataArray(readStream(response.body().byteStream()));
              // An empty extracted result leaves the screen unchanged and shows no error.
              if (!result.equals("")) {
                final GrievancesList[] grievancesLists = gson.fromJson(result, GrievancesList[].class);
                List<GrievancesList> grievancesList = Arrays.asList(grievancesLists);
                if(grievancesList != null){
                    // Only the first grievance is shown; an empty array makes get(0) throw, which
                    // is reported through showError.
                    view.showGrievances(grievancesList.get(0));
                }
              }
            } catch (Exception e) {
              view.showError(e.getLocalizedMessage());
              e.printStackTrace();
            }
          }

          @Override
          public void onFailure(Call<ResponseBody> call, Throwable t) {
            view.showError(t.getLocalizedMessage());
          }
        });
  }

  /**
   * Returns an empty string when no role has been stored.
   */
  String getUserRole() {
    return preferences.getString( "user_role_pref_key", "" );
  }
}
