/*
 * Runs the network work for the post detail screen through a Retrofit ApiService: marking a post
 * read, liking it and fetching it by id, each sent with the stored "user_id" preference. Results
 * go back through MyThoughtDetailsView callbacks, except from markAsRead, which reports nothing.
 * Gson, preferences and Retrofit are injected in attach, which also stores the activity, so attach
 * must run before any request or getUserId. onViewClick maps the three clickable view ids to view
 * callbacks.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.mythoughtdetails;

import android.content.SharedPreferences;
import android.view.View;

import okhttp3.ResponseBody;

import com.google.gson.Gson;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.model.MediaPost;
import dorbevio.sarath.ask.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MyThoughtsDetailsPresenter extends BasePresenter {
    private MyThoughtDetailsView view;
    private MyThoughtsDetailsActivity activity;

    @Inject
    Gson gson;

    @Inject
    SharedPreferences preferences;

    @Inject
    Retrofit retrofit;

    /**
     * Keeps the view for callbacks; activity and the injected fields stay null until attach.
     */
    MyThoughtsDetailsPresenter(MyThoughtDetailsView view) {
        super(view);
        this.view = view;
    }

    String getUserId() {
        // Passes the attached activity to getLocaleCode from the base presenter; the activity uses
        // the result for date formatting.
        return getLocaleCode(activity);
    }

    /**
     * imageFrame opens the image slider, lnrShare shares and imgLike likes; other ids do nothing.
     */
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.imageFrame:
                view.showEmptyView();
                break;
            case R.id.lnrShare:
                view.showError();
                break;
            case R.id.imgLike:
                view.showContent();
                break;
            default:
                break;
        }
    }

    void markAsRead(MediaPost thoughts) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "posts");
        params.put("method", "readToPost");
        // The user id falls back to "" when no value is stored.
        params.put("uid", preferences.getString("user_id", ""));
        params.put("post_id", thoughts.mediaId);
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseBody> call = apiService.postComplaintDetailsForm(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The reply is parsed down to sitter.response.status, but no outcome reaches the
                // view, and network failures are dropped.
                if (response.body() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(readStream(response.body().byteStream()));
                        if (jsonObject.has("sitter")) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("sitter");
                            if (jsonObject1.has("response")) {
                                jsonObject1 = jsonObject1.getJSONObject("response");
                                if (jsonObject1.has("status")) {
                                    boolean isShared = jsonObject1.getString("status").equalsIgnoreCase("success");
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

    void attach(MyThoughtsDetailsActivity activity) {
        this.activity = activity;
        ((ImdCelebrityApp) activity.getApplication()).getAppComponent().inject(this);
    }

    void likeThought(String thought_id) {
        ApiService apiService = retrofit.create(ApiService.class);
        // Retrofit runs onResponse for any HTTP reply, including error codes, so the view is told
        // the like succeeded whenever the server answers; only a transport failure reaches
        // showTitle.
        Call<ResponseBody> call = apiService.likePost(thought_id, preferences.getString("user_id", ""));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                view.showLikeSuccess();
                view.disableLike();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.showTitle(t.getLocalizedMessage());
            }
        });

    }

    void fetchThoughtDetails(String thought_id) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseBody> call = apiService.fetchThoughtDetails(thought_id,preferences.getString("user_id", ""));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body or an empty array throws and is only printed; an empty data
                    // string shows nothing.
                    String responseData = readStream(response.body().byteStream());
                    String data = SitterResponses.getSitterDataArray(responseData);
                    if (!data.equals("")) {
                        // Only the first post of the returned array is shown.
                        List<MediaPost> datas = Arrays.asList(gson.fromJson(data, MediaPost[].class));
                        if (datas != null) {
                            view.showThoughts(datas.get(0));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures show their message in the screen's snackbar.
                view.showDescription(t.getLocalizedMessage());

            }
        });
    }

}
