/*
 * Loads the grievance list a page at a time and tells a PastIssueView what to show. inject must
 * run before loadPage, because it fills the retrofit, gson and preferences fields that loadPage
 * reads. loadPage turns its argument into an offset, picks one of three endpoints by the stored
 * role and sends the request asynchronously. The callback parses the data array, appends it to
 * grievances, and uses the running total to choose between showing the new rows, an empty state or
 * a subscriber prompt.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue;

import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.Gson;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.model.GrievancesList;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.sarath.ask.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PastIssuePresenter extends BasePresenter {
    Retrofit retrofit;
    Gson gson;
    SharedPreferences preferences;
    /**
     * An item offset, not a page index: each load-more call adds pageSize to it, and it is sent as
     * the page argument of every request.
     */
    private int currentPage = 0;
    /**
     * Set from the role on each request and read in the callback, so the empty case shows a
     * subscriber prompt for any role other than editor or district_secretary.
     */
    private boolean subscriberMode;
    private HomeActivity activity;
    /**
     * Holds every item loaded since the last restart, and only a pageNumber of -1 clears it. Its
     * size, not the latest page, decides whether the empty state appears.
     */
    private List<GrievancesList> grievances = new ArrayList<>();
    private PastIssueView pastIssueView;

    PastIssuePresenter(PastIssueView view) {
        super(view);
        this.pastIssueView = view;
    }

    private int getGrievanceCount() {
        return grievances == null ? 0 : grievances.size();
    }

    String getUserRole() {
        return preferences.getString("user_role_pref_key", "");
    }

    // 0 advances to the next page, -1 restarts from the first page, anything else is used as the offset
    void loadPage(int pageNumber, int pageSize) {
        if (pageNumber == 0) {
            // For example, with pageSize 5 and five items already loaded, the offset moves from 0
            // to 5. With nothing loaded it stays 0, so the first page is asked for again.
            currentPage = getGrievanceCount() == 0 ? 0 : currentPage + pageSize;
        } else if (pageNumber == -1) {
            currentPage = 0;
            grievances.clear();
        } else {
            currentPage = pageNumber;
        }
        if (pageNumber == 0) {
            pastIssueView.onComplete();
        }
        String role = getUserRole();
        ApiService service = retrofit.create(ApiService.class);
        String uid = preferences.getString("user_id", "");
        Call<ResponseBody> call;
        if (role.equalsIgnoreCase("editor")) {
            subscriberMode = false;
            call = service.fetchComplaints(currentPage, pageSize);
        } else if (role.equalsIgnoreCase("district_secretary")) {
            subscriberMode = false;
            call = service.fetchComplaintsByDistrict(uid, role, currentPage, pageSize);
        } else {
            subscriberMode = true;
            call = service.fetchUserComplaints(uid, currentPage, pageSize);
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                ResponseBody body = response.body();
                // Retrofit gives a null body for unsuccessful HTTP statuses, so the status message
                // is shown instead.
                if (body == null) {
                    pastIssueView.hideLoading();
                    pastIssueView.showError(response.message());
                    return;
                }
                String jsonStr = readStream(body.byteStream());

                String responseContent = SitterResponses.getSitterDataArray(jsonStr);
                try {
                    if (!responseContent.equals("")) {
                        GrievancesList[] grievanceArray = gson.fromJson(responseContent, GrievancesList[].class);
                        List<GrievancesList> grievanceList = Arrays.asList(grievanceArray);
                        pastIssueView.hideProgress();
                        grievances.addAll(grievanceList);
                        // The count is cumulative, so a later page with no new items still calls
                        // showGrievances, passing only this page's items, which may be empty.
                        if (getGrievanceCount() > 0) {
                            pastIssueView.showLoading();
                            pastIssueView.showGrievances(grievanceList);
                        } else {
                            if (subscriberMode)
                                pastIssueView.showSubscriberPrompt();
                            else
                                pastIssueView.showEmptyState();
                        }
                    } else {
                        // When there is no data array, earlier pages stay on screen, and the empty
                        // views appear only when nothing has been loaded at all.
                        pastIssueView.hideProgress();
                        if (getGrievanceCount() <= 0) {
                            if (subscriberMode)
                                pastIssueView.showSubscriberPrompt();
                            else
                                pastIssueView.showEmptyState();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pastIssueView.hideLoading();
                    pastIssueView.showError(e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                pastIssueView.hideLoading();
                pastIssueView.showError(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Reads the two tags that PastGrievanceViewHolder.bind sets on the card: the item as the plain
     * tag and its position under the cardRoot key.
     */
    public void onCardClick(View view) {
        int id = view.getId();
        if (id == R.id.cardRoot) {
            GrievancesList grievancesList = (GrievancesList) view.getTag();
            int viewPosition = (int) view.getTag(R.id.cardRoot);
            pastIssueView.openGrievance(grievancesList, viewPosition);
        }
    }

    void inject(HomeActivity activity) {
        this.activity = activity;
        ImdCelebrityApp app = (ImdCelebrityApp) activity.getApplication();
        app.getAppComponent().inject(this);
    }
}
