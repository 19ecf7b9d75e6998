/*
 * Loads achievement posts for the current locale and passes the response body to the view. Unlike
 * ProfilePresenter, the constructor does not inject anything: retrofit, gson and the OkHttpClient
 * held in preferences are set only when attachActivity runs, so it must be called before
 * loadAchievements. The request is queued, and either onFailure hides loading or onResponse hands
 * the body over.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.achievements;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.model.SitterResponse;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.AboutMeActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AchievementPresenter extends BasePresenter {

  private AchievementView view;
  private AboutMeActivity activity;

  Retrofit retrofit;
  Gson gson;
  OkHttpClient preferences;

  AchievementPresenter(AchievementView view, AboutMeActivity activity) {
    super(view);
    this.view = view;
    this.activity = activity;
  }

  void loadAchievements() {
    ApiService apiService = retrofit.create(ApiService.class);
    // The locale code is derived from the activity by the base presenter and sent as the request
    // parameter.
    Call<SitterResponse> call = apiService.fetchAchievements(getLocaleCode(activity));
    call.enqueue(new Callback<SitterResponse>() {
      @Override
      public void onFailure(Call<SitterResponse> call, Throwable t) {
        view.hideLoading();
      }

      @Override
      public void onResponse(Call<SitterResponse> call, Response<SitterResponse> response) {
        // For an error status, Retrofit's body() returns null; showAchievements then throws inside
        // the fragment, and this catch prints the trace.
        try {
          SitterResponse sitterResponse = response.body();
          view.showAchievements(sitterResponse);
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    });
  }

  public void attachActivity(AboutMeActivity activity) {
    // The application context must be an ImdCelebrityApp, whose component injects this presenter's
    // fields.
    ImdCelebrityApp application = (ImdCelebrityApp) activity.getApplicationContext();
    application.getAppComponent().inject(this);
  }
}
