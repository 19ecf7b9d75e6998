/*
 * Fetches a gallery's videos page by page, or a single video post by id, through Retrofit's
 * ApiService, and reports back to a SingleVideoGalleryView. Each response body is read as raw
 * text, passed through SitterResponses.getSitterDataArray and parsed by Gson into a VideoPost
 * array. loadVideos keeps currentPage as the request offset plus its own videoItems list, whose
 * size decides how an advancing request moves. The view is told to drop its placeholder through
 * onLoadFinished before new videos are shown. retrofit and gson must be injected through inject
 * before any load.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.singlevideogallery;

import android.view.View;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.model.VideoPost;
import dorbevio.sarath.ask.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SingleVideoGalleryPresenter extends BasePresenter {
    @Inject
    Retrofit retrofit;

    @Inject
    Gson gson;

    @Inject
    OkHttpClient okHttpClient;

    private SingleVideoGalleryView galleryView;

    /**
     * The offset sent as the page parameter; loadVideos moves it before each request.
     */
    private int currentPage = 0;

    /**
     * Everything received since the last reset; loadVideos reads only its size, to tell a first
     * advancing load from later ones.
     */
    private List<VideoPost> videoItems = new ArrayList<>();

    SingleVideoGalleryPresenter(SingleVideoGalleryView galleryView) {
        super(galleryView);
        this.galleryView = galleryView;
    }

    private int getVideoCount() {
        return videoItems == null ? 0 : videoItems.size();
    }

    public void onCardClick(View v) {
        // Only views with id cardRoot count, and their tag must hold the VideoPost; clicks on
        // other ids are ignored.
        if (v.getId() == R.id.cardRoot) {
            VideoPost post = (VideoPost) v.getTag();
            galleryView.playVideo(post);
        }
    }

    /**
     * Dagger sets retrofit, gson and okHttpClient through
     * SingleVideoGalleryPresenter_MembersInjector.
     */
    public void inject(SingleVideoGalleryActivity activity) {
        ((ImdCelebrityApp) activity.getApplication()).getAppComponent().inject(this);
    }

    void loadVideoById(final String postId) {
        ApiService api = retrofit.create(ApiService.class);
        Call<ResponseBody> call = api.fetchVideosById(postId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Any exception here, such as a missing body or bad JSON, is caught and
                    // printed, and nothing plays.
                    String responseData = SitterResponses.getSitterDataArray(readStream(response.body().byteStream()));
                    if (!responseData.equals("")) {
                        final List<VideoPost> videoItems = Arrays.asList(gson.fromJson(responseData, VideoPost[].class));
                        if (videoItems != null) {
                            // Plays the first post of the array; an empty array makes get(0)
                            // throw, and the catch above swallows it.
                            galleryView.playVideo(videoItems.get(0));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    void loadVideos(String galleryId, int nextPage, int pageSize) {
        // 0 advances by one page, -1 resets, any other value is used as the offset.
        if (nextPage == 0) {
            // Example with pageSize 10: the first 0 call starts at 0, and once videos are held,
            // further 0 calls move the offset to 10, then 20.
            if (getVideoCount() != 0) currentPage += pageSize;
            else currentPage = 0;
        } else if (nextPage == -1) {
            currentPage = 0;
            // A refresh: the offset goes back to 0, and the held list is emptied so later
            // advancing calls start over.
            videoItems.clear();
        } else {
            // Example: loadNextPage with 20 items shown sends 20, so the request starts at offset
            // 20.
            currentPage = nextPage;
        }
        if (nextPage == 0) {
            // Only advancing calls ask the view to show its progress bar.
            galleryView.onComplete();
        }

        ApiService api = retrofit.create(ApiService.class);
        // Enqueued asynchronously; on Android, Retrofit delivers the callbacks on the main thread,
        // so the view can be touched directly.
        Call<ResponseBody> call = api.fetchVideos(galleryId, currentPage, pageSize);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    // No body, for example on an error status, still removes the placeholder and
                    // resets the loading views.
                    galleryView.onLoadFinished();
                    galleryView.hideLoading();
                    return;
                }
                String responseData = SitterResponses.getSitterDataArray(readStream(response.body().byteStream()));
                if (responseData.equalsIgnoreCase("")) {
                    // When getSitterDataArray finds no data, only the placeholder is removed.
                    galleryView.onLoadFinished();
                } else {
                    try {
                        final List<VideoPost> videoItems = Arrays.asList(gson.fromJson(responseData, VideoPost[].class));
                        // Called before showVideos, so the placeholder row is gone before new rows
                        // are appended.
                        galleryView.onLoadFinished();
                        if (videoItems.size() > 0) {
                            // Kept here as well, so the next advancing call knows videos are
                            // already held.
                            SingleVideoGalleryPresenter.this.videoItems.addAll(videoItems);
                            galleryView.showVideos(videoItems);
                        }
                        galleryView.showLoading();
                    } catch (NullPointerException | JsonSyntaxException e) {
                        e.printStackTrace();
                        galleryView.hideLoading();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                // A network failure gets the same cleanup as a missing body.
                galleryView.onLoadFinished();
                galleryView.hideLoading();
            }
        });
    }

}
