/*
 * Fetches a description list for the host's locale and feeds it to a PoliticianView. inject must
 * be called first: it fills retrofit, client and gson through the application's component, and
 * loadBio reads retrofit and gson. loadBio signals the start through onComplete. The asynchronous
 * callback then calls hideLoading on failure, onEmptyResponse on empty data, or parses a JSON
 * array and passes it to showBios.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.politician;

import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;

import com.google.gson.Gson;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.model.ItemDescription;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.AboutMeActivity;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PoliticianPresenter extends BasePresenter {
    Retrofit retrofit;
    OkHttpClient client;
    Gson gson;
    private PoliticianView politicianView;
    private AboutMeActivity activity;

    PoliticianPresenter(PoliticianView view, AboutMeActivity activity) {
        super(view);
        this.politicianView = view;
        this.activity = activity;
    }

    void loadBio() {
        politicianView.onComplete();
        ApiService api = retrofit.create(ApiService.class);
        Call<ResponseBody> call = api.fetchPoliticians(getLocaleCode(activity));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                politicianView.hideLoading();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any exception in this block is only printed, so the view gets no further
                // callback. Examples are a null body from an unsuccessful response, unparseable
                // JSON, or an empty list reaching showBios.
                try {
                    String data = SitterResponses.getSitterDataArray(readStream(response.body().byteStream()));

                    // An empty extracted string counts as no data and goes to onEmptyResponse
                    // instead of the parser.
                    if (data.equalsIgnoreCase("")) {
                        politicianView.onEmptyResponse();
                    } else {
                        List<ItemDescription> bios = Arrays.asList(gson.fromJson(data, ItemDescription[].class));
                        politicianView.showBios(bios);
                        // showLoading is called after showBios; in PoliticianFragment it hides the
                        // progress bar.
                        politicianView.showLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void inject(AboutMeActivity aboutMeActivity) {
        ((ImdCelebrityApp) aboutMeActivity.getApplication()).getAppComponent().inject(this);
    }


}
