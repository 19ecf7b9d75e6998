/*
 * Fetches the server's version record for the stored user and reports it to SplashView. inject
 * must run first so retrofit and sharedPreferences are set. fetchVersion then queues an
 * asynchronous Retrofit call. Its callbacks turn the reply into a VersionInfo for onVersionLoaded,
 * or into a string resource id for onVersionFailed.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.splash;

import android.content.SharedPreferences;

import okhttp3.ResponseBody;

import com.google.gson.Gson;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.model.VersionInfo;
import dorbevio.sarath.ask.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SplashPresenter extends BasePresenter {
    Retrofit retrofit;
    Gson gson;
    SharedPreferences sharedPreferences;
    private SplashView splashView;

    SplashPresenter(SplashView view) {
        super(view);
        splashView = view;

    }

    void fetchVersion() {

        ApiService apiService = retrofit.create(ApiService.class);


        // Sends the stored user_id, or the empty string when none is saved.
        Call<ResponseBody> version = apiService.checkVersion(sharedPreferences.getString("user_id", ""));
        version.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                VersionInfo versionInfo = new VersionInfo();
                try {
                    // response.body() is null for unsuccessful HTTP replies; the resulting
                    // NullPointerException is caught below and reported as a server response
                    // error.
                    JSONObject jsonObject = SitterResponses.getSitterResponse(readStream(response.body().byteStream()));
                    if (jsonObject.has("Version")) {
                        try {

                            // toString turns numeric JSON values into text, so the activity's
                            // parseDouble and parseInt receive strings like "1.2" or "2".
                            versionInfo.version = jsonObject.get("Version").toString();
                            if (jsonObject.has("user_status")) {
                                versionInfo.userStatus = jsonObject.get("user_status").toString();
                            }
                            if (jsonObject.has("Update_Notes")) {
                                versionInfo.updateNotes = jsonObject.getString("Update_Notes");
                            }

                            splashView.onVersionLoaded(versionInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    splashView.onVersionFailed(R.string.server_response_error);
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                e.printStackTrace();
                // Reached on transport failures such as no connection or a timeout, as opposed to
                // replies the server did send.
                splashView.onVersionFailed(R.string.network_problem);
            }
        });


    }

    /**
     * Fills retrofit, sharedPreferences and gson through the application component; call this
     * before fetchVersion.
     */
    public void inject(SplashActivity splashActivity) {
        ((ImdCelebrityApp) splashActivity.getApplication()).getAppComponent().inject(this);
    }
}
