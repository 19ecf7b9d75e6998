/*
 * Fetches one gallery's images a page at a time for a SingleGalleryView. loadImages turns the
 * start argument into an offset and calls the Retrofit service. On reply it unwraps the data array
 * with SitterResponses, parses it with Gson and hands the first gallery's images to the view. The
 * images list and the offset persist between calls, so each next-page request steps on from the
 * last offset. inject must run before loadImages so that retrofit and gson are set.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.singlegallery;

import android.content.SharedPreferences;

import okhttp3.ResponseBody;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.model.GallerysList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SingleGalleryPresenter extends BasePresenter {

    SharedPreferences preferences;
    Retrofit retrofit;
    Gson gson;
    private SingleGalleryView galleryView;
    private List<GallerysList.Images> images = new ArrayList<>();
    /**
     * Offset sent with the most recent request.
     */
    private int offset = 0;

    SingleGalleryPresenter(SingleGalleryView view) {
        super(view);
        galleryView = view;
    }

    private int getImageCount() {

        return images == null ? 0 : images.size();

    }

    void inject(SingleGalleryActivity singleGalleryActivity) {
        ((ImdCelebrityApp) singleGalleryActivity.getApplication()).getAppComponent().inject(this);
    }

    void loadImages(String galleryId,
                           int start,
                           int nextPostPageSize) {

        // start: 0 = next page, -1 = reload from the beginning, otherwise the offset to use
        if (start == 0) {
            // The first request uses 0, and later ones add the page size: with images held, offset
            // 10 and a page size of 10 become 20.
            offset = getImageCount() == 0 ? 0 : offset + nextPostPageSize;
        } else if (start == -1) {

            offset = 0;
            // A reload also empties the stored list, so getImageCount restarts at 0.
            images.clear();

        } else {
            offset = start;
        }

        if(start == 0) {
            galleryView.onComplete();
        }

        ApiService apiService = retrofit.create(ApiService.class);
        final Call<ResponseBody> response = apiService.fetchGalleryById(galleryId,
                offset,
                nextPostPageSize);

        response.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                galleryView.showError(t.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                ResponseBody body = response.body();
                if (body == null) {
                    galleryView.hideLoading();
                    return;
                }
                String string = SitterResponses.getSitterDataArray(readStream(body.byteStream()));

                // An empty extracted string means no data, so only the placeholder rows are
                // removed.
                if (string.equalsIgnoreCase("")) {

                    galleryView.hideLoadingItems();

                } else {

                    try {

                        List<GallerysList> imagesLists = Arrays.asList(gson.fromJson(string, GallerysList[].class));
                        // Placeholders go before the new images are appended, which keeps nulls
                        // out of the view's list.
                        galleryView.hideLoadingItems();

                        if (imagesLists.size() > 0) {

                            images.addAll(imagesLists.get(0).images);
                            galleryView.showImages(imagesLists.get(0).images);

                        }

                        galleryView.showLoading();

                    } catch (NullPointerException | JsonSyntaxException ex) {
                        ex.printStackTrace();
                        galleryView.hideLoading();
                    }

                }

            }

        });

    }

}
