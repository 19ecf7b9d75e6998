/*
 * Loads gallery data for the image gallery screen and turns its clicks and the user's role into
 * view calls. The Retrofit, Gson and preferences fields are filled through the application
 * component in the constructor, so they can be used once construction finishes. loadGalleries
 * switches the view to its progress state, fetches the data and hands a parsed, reversed list to
 * the view. handleClick and updateFabForRole decide which screen opens and whether the post button
 * is shown.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery;

import android.content.SharedPreferences;
import android.view.View;

import okhttp3.ResponseBody;

import com.google.gson.Gson;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.model.GallerysList;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.sarath.ask.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ImageGalleryPresenter extends BasePresenter {
    private final ImageGalleryView view;
    @Inject Retrofit retrofit;
    @Inject Gson gson;
    @Inject SharedPreferences preferences;

    ImageGalleryPresenter(ImageGalleryView view,HomeActivity activity) {
        super(view);
        this.view = view;
        ((ImdCelebrityApp) activity.getApplication()).getAppComponent().inject(this);
    }

    void loadGalleries() {
        this.view.onComplete();
        // The request runs asynchronously; the callbacks finish the loading state whether the
        // response is empty, parsed or failed.
        retrofit.create(ApiService.class).fetchGallery().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    ImageGalleryPresenter.this.view.hideLoading();
                    return;
                }
                // Reads the response body and extracts its data array as JSON text; an empty
                // result leaves the current list unchanged.
                String jsonData = SitterResponses.getSitterDataArray(readStream(response.body().byteStream()));
                if (!jsonData.equals("")) {
                    List<GallerysList> galleries = Arrays.asList(gson.fromJson(jsonData, GallerysList[].class));
                    // Reverses the parsed order, so the last gallery in the response is shown
                    // first.
                    Collections.reverse(galleries);
                    view.showGalleries(galleries);
                }
                // Runs even when no data was extracted, so the progress bar is always cleared
                // after a response.
                ImageGalleryPresenter.this.view.showLoading();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ImageGalleryPresenter.this.view.hideLoading();

            }
        });
    }

    void handleClick(View clickedView) {
        switch (clickedView.getId()) {
            // Depends on the adapter's tags: the plain tag holds the GallerysList, and the tag
            // keyed by lnrMenuRoot holds its Integer position.
            case R.id.lnrMenuRoot:
                GallerysList galleries = (GallerysList) clickedView.getTag();
                int position = (Integer) clickedView.getTag(R.id.lnrMenuRoot);
                view.openSingleGallery(galleries, position);
                break;
            case  R.id.fab:
                view.openPostGallery();
                break;
        }
    }

    // Only editors get the button for posting to the gallery
    public void updateFabForRole() {
        // A missing role reads as the empty string, which falls to the last branch and hides the
        // button.
        String role = preferences.getString("user_role_pref_key","");
        if (role.equalsIgnoreCase("district_secretary")) {
            view.hideFab();
        } else if (role.equalsIgnoreCase("editor")) {
            view.showFab();
        } else if (role.equalsIgnoreCase("subscriber")) {
            view.hideFab();
        } else {
            view.hideFab();
        }
    }
}
