/*
 * Presenter behind the media details screen: it turns clicks into MediaDetailsView calls and runs
 * three asynchronous server requests for one post, which mark it read, like it and fetch it.
 * attach must be called first, since it stores the activity and fills the injected Retrofit,
 * SharedPreferences and Gson fields; until then those fields are null. Every request sends the
 * stored "user_id" preference, or an empty string when none is saved. Each Retrofit callback
 * reports back through the view passed to the constructor.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediadetails;

import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.Gson;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.model.MediaPost;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.sarath.ask.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MediaDetailsPresenter extends BasePresenter {
    @Inject
    Retrofit retrofit;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    Gson gson;

    /**
     * Set only by attach; getSessionToken reads it.
     */
    private MediaDetailsActivity activity;
    private MediaDetailsView view;

    MediaDetailsPresenter(MediaDetailsView view) {
        super(view);
        this.view = view;
    }

    /**
     * Returns getLocaleCode for the attached activity, so it depends on attach having run.
     */
    String getSessionToken() {
        return getLocaleCode(activity);
    }

    /**
     * Dispatches by view id: the like icon, the share row and the image frame each map to one view
     * call; other ids are ignored.
     */
    void onClick(View v) {
        switch (v.getId()) {

            case R.id.imgLike:
                view.toggleLike();

                break;


            case R.id.lnrShare:
                view.shareMedia();

                break;
            case R.id.imageFrame:
                view.openImage();
                break;


        }
    }


    /**
     * Posts a form with mod "posts", method "readToPost", the user id and the post's mediaId, then
     * walks the reply through sitter, then response, then status, checking each key before reading
     * it. A missing key, a null body or a failed call leaves nothing changed; malformed JSON is
     * only printed.
     */
    void markPostRead(MediaPost mediaPost) {
        final HashMap<String, String> parameters = new HashMap<>();
        parameters.put("mod", "posts");
        parameters.put("method", "readToPost");
        parameters.put("uid", sharedPreferences.getString("user_id", ""));
        parameters.put("post_id", mediaPost.mediaId);


        ApiService apiService = retrofit.create(ApiService.class);
        apiService.postComplaintDetailsForm(parameters).enqueue(new Callback<ResponseBody>() {


            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(readStream(response.body().byteStream()));
                        if (jsonObject != null && jsonObject.has("sitter")) {
                            JSONObject sitter = jsonObject.getJSONObject("sitter");
                            if (sitter != null && sitter.has("response")) {
                                JSONObject posts = sitter.getJSONObject("response");
                                if (posts != null && posts.has("status")) {
                                    // The status is read but its result is not acted upon.
                                    posts.getString("status").equalsIgnoreCase("success");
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

    void attach(MediaDetailsActivity activity) {
        this.activity = activity;
        ((ImdCelebrityApp) activity.getApplication()).getAppComponent().inject(this);
    }


    /**
     * Retrofit calls onResponse for any HTTP reply, including error statuses, so every reply leads
     * to showLikeSuccess and refreshLikeCount; only a transport failure reaches showError with the
     * throwable's message.
     */
    void likePost(String mediaId) {
        ApiService apiService = retrofit.create(ApiService.class);
        apiService.likePost(mediaId, sharedPreferences.getString("user_id", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        view.showLikeSuccess();
                        view.refreshLikeCount();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        view.showError(t.getLocalizedMessage());
                    }
                });
    }

    /**
     * Fetches one post's details and shows the first element of the returned data array. An empty
     * string from SitterResponses skips parsing; a null body, bad JSON or an empty array (get(0)
     * on it) all land in the catch and only print a stack trace.
     */
    void fetchPost(String mediaId) {
        ApiService apiService = retrofit.create(ApiService.class);
        apiService.fetchMediaMentionDetails(mediaId, sharedPreferences.getString("user_id", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String socialMediaPostsString = SitterResponses.getSitterDataArray(readStream(response.body().byteStream()));

                            if (!socialMediaPostsString.equals("")) {
                                List<MediaPost> mediaPosts = Arrays.asList(gson.fromJson(socialMediaPostsString, MediaPost[].class));
                                if (mediaPosts != null)
                                    view.showPost(mediaPosts.get(0));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }


                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A transport failure here reports through showLikeError, not showError.
                        view.showLikeError(t.getLocalizedMessage());
                    }
                });

    }


}
