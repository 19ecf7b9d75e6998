/*
 * Gives the profile tab's view the signed-in user's role, read from SharedPreferences. The
 * constructor passes the view to BasePresenter and then has the application's component fill
 * sharedPreferences, so getUserRole works on any presenter that has been built.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty;

import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;

public class ProfileJoinPartyPresenter extends BasePresenter {

    /**
     * Package-private and not final, so the generated ProfileJoinPartyPresenter_MembersInjector in
     * this package can assign it directly.
     */
    SharedPreferences sharedPreferences;


    /**
     * Injection runs in the constructor, so sharedPreferences is ready before getUserRole. The
     * application must be ImdCelebrityApp.
     */
    ProfileJoinPartyPresenter(ProfileTabFragment view, FragmentActivity activity) {
        super(view);
        ((ImdCelebrityApp)activity.getApplication()).getAppComponent().inject(this);
    }

    public String getUserRole() {
        // Returns "" when no role is stored.
        return sharedPreferences.getString("user_role_pref_key", "");
    }
}
