/*
 * Fetches news posts page by page from the server and hands them to a NewsView. loadPage works out
 * the page value from its arguments and calls fetchPostsList with the stored user id and the
 * locale code. On a response it extracts the data array, parses it with Gson into MediaPost
 * objects, keeps them in its own list and passes the new batch to showPosts after removing the
 * view's footer. It also uses the stored user role to decide whether the add button shows, and
 * routes clicks on that button or on a news card.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases;

import android.content.SharedPreferences;
import android.view.View;

import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.model.MediaPost;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.sarath.ask.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class NewsPresenter extends BasePresenter {
    private final NewsView newsView;
    /**
     * Sent to the server as the page argument; for page 0 requests its new value depends on how
     * many posts this presenter already holds.
     */
    private int currentPage = 0;
    Retrofit retrofit;
    SharedPreferences prefs;
    private HomeActivity homeActivity;
    /**
     * Counted for the page-0 case and cleared on refresh.
     */
    private List<MediaPost> posts = new ArrayList<>();

    Gson gson;

    /**
     * The inject call must run before any other method, because retrofit, gson and prefs stay null
     * until it does.
     */
    NewsPresenter(NewsView view, HomeActivity homeActivity) {
        super(view);
        this.newsView = view;
        this.homeActivity = homeActivity;
        ((ImdCelebrityApp) homeActivity.getApplication()).getAppComponent().inject(this);
    }

    private int getPostCount() {
        return posts == null ? 0 : posts.size();
    }

    void updateFabForRole() {
        // A missing role reads as empty and hides the button; only "editor", in any case, shows
        // it.
        String role = prefs.getString("user_role_pref_key", "");
        if (role.equalsIgnoreCase("editor"))
            newsView.showFab();
        else
            newsView.hideFab();
    }

    void loadPage(int page, int fetchCount) {
        ApiService userService =
                retrofit.create(ApiService.class);
        // For page 0 with nothing loaded, the value starts at 0; with posts loaded, it advances by
        // fetchCount, so 20 then 40 for a fetchCount of 20. -1 resets it to 0 and drops the kept
        // posts, and any other value is used as given.
        if (page == 0) {
            currentPage = (getPostCount() == 0) ? 0 : currentPage + fetchCount;
        } else if (page == -1) {
            currentPage = 0;
            posts.clear();
        } else
            currentPage = page;

        // Only page 0 requests turn on the view's bottom progress bar.
        if (page == 0) newsView.onComplete();

        userService.fetchPostsList(currentPage, fetchCount, prefs.getString("user_id", ""),
                getLocaleCode(homeActivity)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null body, which Retrofit also returns for unsuccessful responses, only resets
                // the loading views.
                if (response.body() == null) {
                    newsView.hideLoading();
                    return;
                }
                String data =
                        SitterResponses.getSitterDataArray(readStream(response.body().byteStream()));
                // An empty data string means there are no more posts, so the footer is removed and
                // showPosts is not called.
                if (data.equalsIgnoreCase(""))
                    newsView.removeLoadingFooter();
                else {
                    try {
                        List<MediaPost> temp =
                                Arrays.asList(gson.fromJson(data, MediaPost[].class));
                        // The footer is removed before showPosts appends, so the new rows land
                        // after the last real post.
                        newsView.removeLoadingFooter();
                        posts.addAll(temp);
                        newsView.showLoading();
                        newsView.showPosts(temp);
                    } catch (NullPointerException|JsonSyntaxException e) {
                        e.printStackTrace();
                        newsView.hideLoading();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                newsView.hideLoading();
            }
        });
    }

    void onViewClicked(View view) {
        // Cards carry the post in their plain tag and the position under R.id.cardNews, set when
        // the card is bound; any other id is ignored.
        switch (view.getId()) {
            case R.id.fab:
                newsView.openPostNewsScreen();
                break;
            case R.id.cardNews:
                MediaPost post = (MediaPost) view.getTag();
                int index = (int) view.getTag(R.id.cardNews);
                newsView.openNewsDetails(post, index);
                break;
        }
    }
}
