/*
 * Loads media mentions a page at a time for MediaMentionsView and turns taps on a news card into a
 * details request. loadMentions computes the request offset from its argument and the presenter's
 * own running offset and post list. It then hands parsed posts back through removeLoadingItem,
 * showLoading and showMediaPosts. Dependencies are injected in the constructor, so the host must
 * be a HomeActivity whose application is ImdCelebrityApp.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediamentions;

import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.model.MediaPost;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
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

public class MediaMentionsPresenter extends BasePresenter {
    @Inject
    Retrofit retrofit;
    @Inject
    Gson gson;
    @Inject
    SharedPreferences sharedPreferences;
    /**
     * Start index of the most recent request.
     */
    private int offset = 0;
    /**
     * Every post received since the last refresh; only its size is read, to choose the offset in
     * the 0 case.
     */
    private List<MediaPost> mediaPosts;
    private final MediaMentionsView view;
    private HomeActivity homeActivity;

    MediaMentionsPresenter(MediaMentionsView view, HomeActivity homeActivity) {
        super(view);
        mediaPosts = new ArrayList<>();
        this.view = view;
        ((ImdCelebrityApp) homeActivity.getApplication()).getAppComponent().inject(this);
        this.homeActivity = homeActivity;
    }

    private int getItemCount() {
        return (mediaPosts == null ? 0 : mediaPosts.size());
    }

    /**
     * offsetToSubtract picks the offset. With 0, limit is added to the previous offset when posts
     * are already stored (offset 10, limit 10 gives 20), and otherwise the offset starts at 0. -1
     * resets it to 0 and clears the stored posts, and any other value is used as is. Only a 0
     * request shows the progress bar via onComplete.
     */
    void loadMentions(int offsetToSubtract, int limit) {

        if (offsetToSubtract == 0) {
            if (getItemCount() != 0) {
                offset += limit;
            } else {
                offset = 0;
            }
        } else if (offsetToSubtract == -1) {
            offset = 0;
            mediaPosts.clear();

        } else {
            offset = offsetToSubtract;
        }
        if (offsetToSubtract == 0)
            view.onComplete();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseBody> responseCall = apiService.fetchMediaMentions(offset, limit, sharedPreferences.getString("user_id", ""), getLocaleCode(homeActivity));
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A refresh added no placeholder row, so only other requests remove one here.
                if (response.body() == null) {
                    if (offsetToSubtract != -1) view.removeLoadingItem();
                    view.hideLoading();
                    return;
                }
                String mediaPostsString = SitterResponses.getSitterDataArray(readStream(response.body().byteStream()));
                if (mediaPostsString.equalsIgnoreCase("")) {
                    view.removeLoadingItem();

                } else {
                    try {
                        List<MediaPost> mediaPosts = Arrays.asList(gson.fromJson(mediaPostsString, MediaPost[].class));
                        // The placeholder is the last row and must go before the new page is
                        // appended after it.
                        view.removeLoadingItem();
                        MediaMentionsPresenter.this.mediaPosts.addAll(mediaPosts);
                        view.showLoading();
                        view.showMediaPosts(mediaPosts);
                    } catch (NullPointerException | JsonSyntaxException e) {
                        e.printStackTrace();
                        view.hideLoading();
                    }

                }


            }

            // A transport failure removes the loading row of a next page and hides loading. A
            // refresh (-1) adds no loading row.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (offsetToSubtract != -1) view.removeLoadingItem();
                view.hideLoading();

            }
        });
    }

    /**
     * Expects the card's plain tag to be its MediaPost and its tag under R.id.cardNews to be an
     * Integer position; other tags make the casts throw.
     */
    void onItemClick(View v) {
        switch (v.getId()) {
            case R.id.cardNews:
                MediaPost mediaPost = (MediaPost) v.getTag();
                int position = (int) v.getTag(R.id.cardNews);
                view.showMediaDetails(mediaPost, position);
                break;


        }
    }
}
