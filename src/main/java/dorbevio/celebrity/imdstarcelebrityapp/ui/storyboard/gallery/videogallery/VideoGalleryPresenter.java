/*
 * Fetches the video gallery list from the server with Retrofit and reports to a VideoGalleryView.
 * loadGalleries shows the spinner and enqueues the request. In the callback it extracts the data
 * array from the body, parses it with Gson into VideoGallery objects, reverses their order and
 * passes them to the view before hiding the spinner. The Retrofit, Gson and OkHttp fields are
 * filled by inject, which must run first.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.model.VideoGallery;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VideoGalleryPresenter extends BasePresenter {

    /**
     * Package-private so the injector in this package can assign it.
     */
    Retrofit retrofit;

    Gson gson;

    OkHttpClient okHttpClient;

    private VideoGalleryView view;


    VideoGalleryPresenter(VideoGalleryView view) {
        super(view);
        this.view = view;
    }


    // load galleries from server
    void loadGalleries() {

        // Shows the spinner and hides the list before the request is sent.
        view.onComplete();

        Call<ResponseBody> call = retrofit.create(ApiService.class).fetchVideoGalleryNames();

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // An empty body ends the load with no galleries delivered.
                if (response.body() == null) {
                    view.hideLoading();
                    return;
                }

                String sitterJson = SitterResponses.getSitterDataArray(readStream(response.body().byteStream()));

                // An empty extracted string skips parsing, but showLoading below still runs, so
                // the spinner is still hidden.
                if (!sitterJson.equals("")) {
                    List<VideoGallery> videoGalleries = Arrays.asList(gson.fromJson(sitterJson, VideoGallery[].class));
                    // The list from Arrays.asList is fixed-size but allows in-place reversal, so
                    // the last item in the response is shown first.
                    Collections.reverse(videoGalleries);
                    view.showVideoGalleries(videoGalleries);
                }

                view.showLoading();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.hideLoading();
            }
        });
    }


    public void inject(HomeActivity homeActivity) {
        ((ImdCelebrityApp) homeActivity.getApplication())
                .getAppComponent()
                .inject(this);
    }
}
