/*
 * Requests a description list for the host's locale through ApiService.fetchAbout and hands it to
 * a StarProfileView. Calling inject first is required: the application's component fills retrofit,
 * client and gson, and loadBio dereferences retrofit and gson. onComplete announces progress
 * before the call. The asynchronous callback then calls hideLoading on failure, onEmptyResponse on
 * empty data, or showBios followed by showLoading.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.starprofile;

import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;

import com.google.gson.Gson;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.model.DescriptionResponse;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.AboutMeActivity;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class StarProfilePresenter extends BasePresenter {
    Retrofit retrofit;
    OkHttpClient client;
    Gson gson;
    private StarProfileView starProfileView;
    private AboutMeActivity activity;

    StarProfilePresenter(StarProfileView view, AboutMeActivity activity) {
        super(view);
        this.starProfileView = view;
        this.activity = activity;
    }

    void loadBio() {
        starProfileView.onComplete();
        ApiService api = retrofit.create(ApiService.class);
        Call<ResponseBody> call = api.fetchAbout(getLocaleCode(activity));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                 starProfileView.hideLoading();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Failures here are printed only and produce no view callback. Examples are a null
                // body on an error response, a bad JSON array, or an empty list reaching showBios.
                try {
                    String data = SitterResponses.getSitterDataArray(readStream(response.body().byteStream()));

                    if (data.equalsIgnoreCase("")) {
                        starProfileView.onEmptyResponse();
                    } else {
                        // Arrays.asList wraps the parsed array in a fixed-size list, so callers
                        // cannot add or remove items.
                        List<DescriptionResponse> bios = Arrays.asList(gson.fromJson(data, DescriptionResponse[].class));
                        starProfileView.showBios(bios);
                        starProfileView.showLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void inject(AboutMeActivity aboutMeActivity) {
        ((ImdCelebrityApp) aboutMeActivity.getApplication()).getAppComponent().inject(this);
    }


}
