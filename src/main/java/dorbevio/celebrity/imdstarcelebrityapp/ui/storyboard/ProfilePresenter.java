/*
 * Fetches the current user's profile from the API, saves the first name, email and image name into
 * shared preferences, then tells the view through onProfileUpdated. The constructor asks the
 * application's component to inject Retrofit, SharedPreferences and Gson, so loadUserProfile can
 * only be called after construction. The request uses the id stored under "user_id", and the
 * response is handled on a Retrofit callback. A failed call, an empty body or an empty extracted
 * data object leaves both the preferences and the view untouched.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard;

import android.content.SharedPreferences;

import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.model.UserProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ProfilePresenter extends BasePresenter {

  private ProfileView view;
  private HomeActivity activity;
  private int pageIndex = 0;
  private int loadCount = 0;
  private String lastUserId = "";

  /**
   * These three are assigned by ProfilePresenter_MembersInjector during the constructor's inject
   * call, which is why they are package-private and not final.
   */
  Retrofit retrofit;
  SharedPreferences preferences;
  Gson gson;
  ProfilePresenter(ProfileView view, HomeActivity activity) {
    super(activity);
    this.view = view;
    this.activity = activity;
    ImdCelebrityApp app = (ImdCelebrityApp) activity.getApplication();
    app.getAppComponent().inject(this);
  }

  void loadUserProfile() {
    ApiService apiService = retrofit.create(ApiService.class);
    // If no "user_id" has been stored, the request is sent with an empty id.
    Call<ResponseBody> call = apiService.fetchUserInfo(preferences.getString("user_id", ""));
    call.enqueue(new Callback<ResponseBody>() {
      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {

      }

      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Error responses carry no body
        if (response.body() == null) {
          return;
        }
        // The body stream is read to a string and the data object is pulled out of it; an empty
        // result skips parsing and notification.
        String userJsonData = SitterResponses.getSitterDataObject(readStream(response.body().byteStream()));
        if(!userJsonData.equalsIgnoreCase("")) {
          try {
            UserProfile userProfile = gson.fromJson(userJsonData, UserProfile.class);
            // Each key is written with its own edit and apply, so a failure part way through keeps
            // the earlier writes.
            preferences.edit().putString("user_name_pref_key", userProfile.firstName).apply();
            preferences.edit().putString("email_pref_key", userProfile.email).apply();
            preferences.edit().putString("user_profile_image_name", userProfile.image).apply();
            view.onProfileUpdated();
          } catch (IllegalStateException | NullPointerException | JsonParseException illegalStateException) {
            illegalStateException.printStackTrace();
          }
        }
      }
    });
  }
}
