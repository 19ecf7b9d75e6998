package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import dorbevio.celebrity.imdstarcelebrityapp.helper.prefs.PrefsHelper;

/* Implementing Firebase Instance ID Services*/

public class FirebaseInstanceIdServices extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        /*Get the refreshed or updated FCM Token*/
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.i("TOKEN", "FCM token refreshed");

        /*Keep the previous FCM token and save the new one in Shared Preference*/
        PrefsHelper.setStringValue(this, "fcm_token_old", PrefsHelper.getStringValue(this, "fcm_token"));
        PrefsHelper.setStringValue(this, "fcm_token", token);
    }
}
