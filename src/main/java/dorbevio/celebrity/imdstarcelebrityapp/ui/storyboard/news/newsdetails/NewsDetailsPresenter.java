/*
 * Presenter for the news details screen. It loads a post, likes it and marks it as read, each
 * through an asynchronous Retrofit ApiService call. Each call sends the user id held under
 * "user_id" in SharedPreferences. Results go back to the screen through NewsDetailsView. attach
 * must run before any network method: it stores the activity and has Dagger fill retrofit, gson
 * and sharedPreferences. Until then those fields are null.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newsdetails;

import android.content.SharedPreferences;
import android.view.View;

import okhttp3.ResponseBody;

import com.google.gson.Gson;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.model.MediaPost;
import dorbevio.sarath.ask.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class NewsDetailsPresenter extends BasePresenter {

    private NewsDetailsView newsDetailsView;
    private NewsDetailsActivity activity;
    /**
     * Filled by Dagger in attach, through NewsDetailsPresenter_MembersInjector, together with gson
     * and sharedPreferences.
     */
    Retrofit retrofit;
    Gson gson;
    SharedPreferences sharedPreferences;

    NewsDetailsPresenter(NewsDetailsView view) {
        super(view);
        this.newsDetailsView = view;
    }

    void loadPost(final String postId, String userId) {
        ApiService api = retrofit.create(ApiService.class);
        // An absent key yields "", which is sent as the user id unchanged.
        String user_id = sharedPreferences.getString("user_id", "");
        Call<ResponseBody> call = api.fetchPostDetails(postId, user_id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The raw body is read to a string and reduced by SitterResponses to the JSON
                    // of its data array. A null body, which Retrofit gives for non-2xx replies,
                    // throws here and lands in the catch below.
                    String json = SitterResponses.
                            getSitterDataArray(readStream(response.body().byteStream()));
                    // An empty result means no post data, and the view gets no call.
                    if (!json.equals("")) {
                        List<MediaPost> posts = Arrays.asList(gson.fromJson(json, MediaPost[].class));
                        if (posts != null) {
                            // Only the first element is shown. An empty array makes get(0) throw,
                            // and that is caught below.
                            newsDetailsView.showPost(posts.get(0));
                        }
                    }
                } catch (Exception ex) {
                    // Any parsing or lookup failure is only logged, and the view is not told.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures of the post load are reported through showLikeError, not
                // showError.
                newsDetailsView.showLikeError(t.getLocalizedMessage());
            }
        });
    }

    void likePost(String postId) {
        ApiService api = retrofit.create(ApiService.class);
        String user_id = sharedPreferences.getString("user_id", "");
        final Call<ResponseBody> call = api.likePost(postId, user_id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit calls onResponse for every HTTP reply, so any status code leads to both
                // view calls, in this order.
                newsDetailsView.onLikeSuccess();
                newsDetailsView.updateLikeCount();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                newsDetailsView.showError(t.getLocalizedMessage());
            }
        });
    }

    /**
     * post must be non-null, since its mediaId is read at once. The request is a form map whose
     * mod, method and format values select the read-marking action on the server.
     */
    void markPostAsRead(MediaPost post) {
        ApiService api = retrofit.create(ApiService.class);
        HashMap<String, String> map_params = new HashMap<>();
        map_params.put("mod", "posts");
        map_params.put("method", "readToPost");
        map_params.put("uid", sharedPreferences.getString("user_id", ""));
        map_params.put("post_id", post.mediaId);
        map_params.put("format", "json");

        Call<ResponseBody> call = api.postComplaintDetailsForm(map_params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        // The status is looked up at sitter.response.status. Each level is checked
                        // with has() first, so a missing key just ends the walk.
                        JSONObject responseObj = new JSONObject(readStream(response.body().byteStream()));
                        if (responseObj.has("sitter")) {
                            JSONObject sitter = responseObj.getJSONObject("sitter");
                            if (sitter.has("response")) {
                                JSONObject obj = sitter.getJSONObject("response");
                                if (obj.has("status")) {
                                    obj.getString("status").equalsIgnoreCase("success");
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }


    /**
     * Must be called before any network method. It stores the activity for getUserAgent and
     * injects the three fields through the application's Dagger component. The activity's
     * Application must be ImdCelebrityApp, or the cast throws.
     */
    void attach(NewsDetailsActivity activity) {
        this.activity = activity;
        // init dagger
        ((ImdCelebrityApp) activity.getApplication()).getAppComponent().inject(this);
    }

    /**
     * Delegates to BasePresenter's getLocaleCode with the attached activity, so it depends on
     * attach having run.
     */
    String getUserAgent() {
        return getLocaleCode(activity);
    }

    /**
     * Maps a tapped view's id to the matching view callback. Ids other than these three are
     * ignored.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageFrame: {
                newsDetailsView.onImageClicked();
                break;
            }

            case R.id.lnrShare: {
                newsDetailsView.onShareClicked();
                break;
            }

            case R.id.imgLike: {
                newsDetailsView.onLikeClicked();
                break;
            }
        }
    }
}
