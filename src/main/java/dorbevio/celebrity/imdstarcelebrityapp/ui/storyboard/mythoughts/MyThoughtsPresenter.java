/*
 * Fetches the user's thoughts page by page from the API and passes each parsed batch to the view,
 * along with loading, end-of-list and editor-only button signals. loadThoughts turns the caller's
 * lastId into a page offset and sends the request with the stored user id and locale. On a reply
 * it removes the load-more row before the view receives the batch. A private list mirrors received
 * items and decides whether lastId 0 starts from zero.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MyThoughtsPresenter extends BasePresenter {

  Retrofit retrofit;
  Gson gson;
  SharedPreferences preferences;
  private int page = 0;
  private List<MediaPost> thoughts = new ArrayList<>();
  private HomeActivity activity;
  private final MyThoughtsView thoughtsView;

  /**
   * The app component's inject call fills retrofit, gson and preferences, which requests and the
   * button check read.
   */
  MyThoughtsPresenter(MyThoughtsView view, HomeActivity activity) {
    super(view);
    this.activity = activity;
    this.thoughtsView = view;
    ((ImdCelebrityApp) activity.getApplication()).getAppComponent().inject(this);
  }

  private int itemCount() {
    return this.thoughts == null ? 0 : this.thoughts.size();
  }

  void updateFabVisibility() {
    // Only a stored role equal to "editor", in any letter case, shows the button; an absent role
    // reads as empty and hides it.
    if (preferences.getString("user_role_pref_key", "")
        .equalsIgnoreCase("editor")) {
      thoughtsView.showFab();
    } else {
      thoughtsView.hideFab();
    }
  }

  // lastId 0 advances to the next page, -1 resets the list, any other value is used as the offset
  void loadThoughts(int lastId, int connectionQuality) {

    if (lastId == 0) {
      // connectionQuality also serves as the page step: with items held, page 20 and quality 10
      // become 30; with none held, page goes back to 0.
      page = itemCount() == 0 ? 0 : page + connectionQuality;
    } else if (lastId == -1) {
      Log.v("Index", "" + lastId);
      this.page = 0;
      thoughts.clear();
    } else {
      page = lastId;
    }

    if (lastId == 0) {
      // Only the plain next-page call shows the progress bar, through onComplete.
      thoughtsView.onComplete();
    }
    Call<ResponseBody> call = this.retrofit.create(ApiService.class)
        .fetchMyThoughts(this.page, connectionQuality, preferences.getString("user_id", ""),
            getLocaleCode(activity));

    call.enqueue(new Callback<ResponseBody>() {
      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        thoughtsView.hideLoading();
      }

      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        if (response.body() == null) {
          thoughtsView.hideLoading();
          return;
        }
        String result = readStream(response.body().byteStream());
        String data = SitterResponses.getSitterDataArray(result);
        // An empty data string adds nothing and only removes the load-more row.
        if (data.equalsIgnoreCase("")) {
          thoughtsView.hideLoadMore();
        } else {
          MediaPost[] thoughtArray;
          List<MediaPost> thoughtsList = null;

          try {
            thoughtArray = gson.fromJson(data, MediaPost[].class);

            thoughtsList = Arrays.asList(thoughtArray);

            // Removing the load-more row before the batch is appended puts new items after the
            // last real item, not after the placeholder.
            thoughtsView.hideLoadMore();

            thoughts.addAll(thoughtsList);

            thoughtsView.hideLoading();
            thoughtsView.showThoughts(thoughtsList);
          } catch (NullPointerException | JsonSyntaxException ex) {
            ex.printStackTrace();
            thoughtsView.hideLoading();
          }
        }
      }
    });
  }

  void onViewClick(View view) {
    int itemId = view.getId();

    switch (itemId) {

      case R.id.fab:
        thoughtsView.openPostScreen();
        break;

      case R.id.cardMythoughts:
        // The card must carry its MediaPost as the plain tag and its position under
        // R.id.cardMythoughts; a missing position fails when unboxed.
        MediaPost mThought = (MediaPost) view.getTag();
        int position = (Integer) view.getTag(R.id.cardMythoughts);
        thoughtsView.openDetails(mThought,position);
        break;
    }
  }
}
