/*
 * Handles clicks from the join form and posts the membership request through Retrofit, reporting
 * the result back through JoinPartyView. attachActivity must be called before submitJoinRequest,
 * because it injects Retrofit and prefs and stores the activity. On success the membership status
 * is saved with that activity, and the fragment's updateMembershipView reads it.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.membership;

import android.content.SharedPreferences;
import android.view.View;

import okhttp3.ResponseBody;

import com.google.gson.Gson;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.prefs.PrefsHelper;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.sarath.ask.R;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class JoinPartyPresenter extends BasePresenter {
    private JoinPartyView view;
    Retrofit retrofit;
    Gson gson;
    SharedPreferences prefs;
    HomeActivity activity;

    JoinPartyPresenter(JoinPartyView view) {
        super(view);
        this.view = view;
    }

    /**
     * Submit disables the button before asking the view to validate and send, so repeat taps are
     * ignored until some path re-enables it; cancel pops the back stack, and other ids are
     * ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btnSubmit: {
                this.view.disableSubmit();
                this.view.submitMembership();
            }
            break;
            case R.id.btnCancel: {
                this.view.navigateBack();
            }
            break;
        }
    }

    void attachActivity(HomeActivity activity) {
        this.activity = activity;
        ((ImdCelebrityApp) activity.getApplication()).getAppComponent().inject(this);

    }

    /**
     * Replaces the uid the fragment put in the map with this presenter's prefs value, which
     * defaults to empty.
     */
    void submitJoinRequest(HashMap<String, String> params) {
        ApiService service = retrofit.create(ApiService.class);
        params.put("uid", prefs.getString("user_id", ""));
        service.postVersionForm(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A response outside the 2xx range is handled like a network failure, and
                        // its body is not read.
                        if (!response.isSuccessful()) {
                            view.enableSubmit();
                            view.hideLoading();
                            return;
                        }
                        // Only a successful response stores the R.string._1 status, which
                        // updateMembershipView shows as the submitted panel.
                        PrefsHelper.setStringValue(activity, "membership_pref_key", activity.getString(R.string._1));
                        view.showJoinSuccess();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        view.enableSubmit();
                        view.hideLoading();
                    }
                });
    }


}
