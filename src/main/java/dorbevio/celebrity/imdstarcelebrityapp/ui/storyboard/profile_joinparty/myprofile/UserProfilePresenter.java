/*
 * Drives the user profile screen: it loads the signed-in user's profile from the server, saves and
 * displays it, routes clicks to the view, and sends profile updates and profile image uploads.
 * attachActivity has to run first, because it stores the activity used for toasts and preferences
 * and passes the presenter to the app component for injection, which fills in retrofit, gson and
 * sharedPreferences. Each service call creates an ApiService from retrofit and enqueues the
 * request, and its callback reports the outcome back through UserProfileView.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.myprofile;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import com.google.gson.Gson;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.helper.prefs.PrefsHelper;
import dorbevio.celebrity.imdstarcelebrityapp.model.UserProfile;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.sarath.ask.R;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UserProfilePresenter extends BasePresenter {

    // Key Variables
    SharedPreferences sharedPreferences;
    Activity activity;
    Retrofit retrofit;
    Gson gson;
    OkHttpClient okHttpClient;
    private String TAG = UserProfilePresenter.class.getSimpleName();
    private UserProfileView view;
    /**
     * Holds the name from the latest uploadProfileImage call; the upload callback reads this
     * field, so it reports whichever name was stored last.
     */
    private String filename;

    /*
     * Constructor - It Calls the parent Constructor BasePresenter
     */
    UserProfilePresenter(UserProfileView baseView) {
        super(baseView);
        this.view = baseView;
    }

    /*
    * Service call to fetch user profile information.
    * */
    void fetchUserProfile() {

        // onComplete is called on the view before the request is built, and each of the three
        // callback paths below ends with hideLoading.
        view.onComplete();

        ApiService apiService = retrofit.create(ApiService.class);
        // The stored user id is read at call time; when the key is absent, the default value is
        // sent as the id.
        String userId = sharedPreferences.getString("user_id", "");
        Call<ResponseBody> profileServiceCall = apiService.fetchUserInfo(userId);

        profileServiceCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An error status or an empty body leaves both the shown profile and the saved
                // copy unchanged.
                if (!response.isSuccessful() || response.body() == null) {
                    view.hideLoading();
                    return;
                }
                // The body text goes through getSitterDataObject, and the string it returns is
                // what Gson maps onto UserProfile.
                String responseBody = readStream(response.body().byteStream());
                String responseStatus = SitterResponses.getSitterDataObject(responseBody);
                UserProfile userProfile = gson.fromJson(responseStatus, UserProfile.class);

                // Save user information in the Shared Preferences
                PrefsHelper.setStringValue(activity, "user_data", gson.toJson(userProfile));
                // The profile is serialised again and saved under user_data before it is shown, so
                // the stored copy matches what the view receives.
                view.showUserProfile(userProfile);
                view.hideLoading();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.hideLoading();
            }
        });
    }

    /*
    * OnClick events Carried Over from the view
    * */
    void onViewClicked(View view) {
        // The parameter shadows the presenter's view field, so the cases use this.view; ids other
        // than these three are ignored.
        switch (view.getId()) {
            case R.id.imgProfile:
                this.view.onProfileImageClick();
                break;
            case R.id.lnrDob:
                this.view.showDatePicker();
                break;
            case R.id.btnProfileSubmit:
                this.view.onSubmitClick();
                break;
        }
    }

    /*
    * Attach Activity
    * - Keeps the parent activity and injects the dependencies of this presenter
    * */
    void attachActivity(HomeActivity activity) {
        this.activity = activity;
        ((ImdCelebrityApp) activity.getApplication()).getAppComponent().inject(this);
    }

    /*
    * Service call for the profile update
    * */
    void submitProfile(HashMap<String, String> fileData) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JSONObject> submitCall = apiService.postMediaForm(fileData);
        submitCall.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Retrofit calls onResponse for any HTTP reply, including error status codes, so
                // the status is checked before this toast is shown.
                if (!response.isSuccessful()) {
                    view.onProfileUpdateFailed();
                    return;
                }
                Toast.makeText(activity, (R.string.updated_profile), Toast.LENGTH_LONG).show();
                view.onProfileUpdated();
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // A request that gets no response at all reports the same failure to the view as
                // an error status does.
                view.onProfileUpdateFailed();
            }
        });
    }

    /*
    * Submit the profile image
    * */
    void uploadProfileImage(HashMap<String, String> fileData) {
        // Stored before the request starts, so the callback, which runs later, can pass it to
        // onImageUploaded.
        this.filename = fileData.get("filename");
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JSONObject> fileUploadServiceCall = apiService.uploadFile(fileData);

        fileUploadServiceCall.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                view.onImageUploaded(filename);
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
