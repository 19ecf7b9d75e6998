/*
 * Fetches solved complaints page by page and passes results to a SolvedIssuesView. attachActivity
 * must be called before loadPage, because it fills retrofit, gson and preferences through the app
 * component. loadPage turns its position argument into the page field and enqueues
 * fetchComplaintsByStatus("2", page, priority). The callback parses the body through
 * SitterResponses.getSitterDataArray and Gson into GrievancesList items. Items go into the
 * presenter's own grievances list, whose size decides next-page and empty handling.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues;

import android.content.SharedPreferences;
import android.view.View;

import okhttp3.ResponseBody;

import com.google.gson.Gson;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.model.GrievancesList;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.sarath.ask.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SolvedIssuesPresenter extends BasePresenter {

    @Inject
    Retrofit retrofit;
    @Inject
    Gson gson;
    @Inject
    SharedPreferences preferences;

    private HomeActivity activity;
    private SolvedIssuesView view;
    /**
     * Page sent with the next request; set only by loadPage.
     */
    private int page = 0;
    /**
     * Running total across pages, cleared only when loadPage gets -1.
     */
    private List<GrievancesList> grievances = new ArrayList<>();

    private int getGrievanceCount() {
        return this.grievances == null ? 0 : grievances.size();
    }

    SolvedIssuesPresenter(SolvedIssuesView view) {
        super(view);
        this.view = view;
    }

    // -1 reloads from the first page, 0 moves on to the next page, any other value is used as the offset
    void loadPage(int position, int priority) {

        if (position == -1) {
            page = 0;
            grievances.clear();
        } else if (position == 0) {
            // Advances by priority: page 4 with rows held and priority 2 gives 6; with nothing
            // held it becomes 0.
            page = getGrievanceCount() != 0 ? page + priority : 0;
        } else
            page = position;

        // Only a position-0 call shows the progress bar through onComplete.
        if (position == 0)
            view.onComplete();

        ApiService apiService = retrofit.create(ApiService.class);
        String userId = preferences.getString("user_id", "");
        apiService.fetchComplaintsByStatus("2", page, priority)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // The spinner is stopped before the error message is passed on.
                        view.hideLoading();
                        view.showError(t.getLocalizedMessage());
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // A null body throws here, and that ends in the catch block below.
                            String stream = readStream(response.body().byteStream());
                            String data = SitterResponses.getSitterDataArray(stream);
                            // An empty data string is treated as no more rows.
                            if (!data.equals("")) {
                                List<GrievancesList> grievances = Arrays.asList(gson.fromJson(data, GrievancesList[].class));
                                // The loading row is removed before new rows are added, so it is
                                // not left in the middle of the list.
                                view.removeLoadingItem();
                                SolvedIssuesPresenter.this.grievances.addAll(grievances);
                                view.hideLoading();
                                view.showGrievances(grievances);
                            } else {
                                view.removeLoadingItem();
                                // The empty state appears only when nothing was fetched at all; an
                                // empty later page just drops the loading row.
                                if (getGrievanceCount() <= 0)
                                    view.showEmpty();
                            }
                        } catch (Exception e) {
                            view.hideLoading();
                            view.showError(e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }

    void handleClick(View v){
        // Cards tagged with R.id.cardRoot keep their grievance under that key; district cards keep
        // the grievance as the plain tag and an Integer position under R.id.cardRootDistrictAdmin.
        switch (v.getId()) {

            case R.id.cardRoot:
                GrievancesList grievance = (GrievancesList) v.getTag(R.id.cardRoot);
                view.openGrievance(grievance);
                break;

            case R.id.cardRootDistrictAdmin:
                GrievancesList grievances = (GrievancesList) v.getTag();
                int position = (Integer)v.getTag(R.id.cardRootDistrictAdmin);
                view.openDistrictGrievance(grievances, position);
                break;
        }
    }

    void attachActivity(HomeActivity activity) {
        // Injection happens here, so the @Inject fields stay null until this runs.
        this.activity = activity;
        ((ImdCelebrityApp)activity.getApplication()).getAppComponent().inject(this);
    }

}
