// Stand-in for Firebase Instance ID (com.google.firebase.iid): the served Firebase versions have
// no FirebaseInstanceIdService, and the real one is driven by Google Play services on a device.
// A plain Android service: started with the com.google.firebase.INSTANCE_ID_EVENT action (as the
// manifest declares it), it calls onTokenRefresh, whose body here is empty (no service to tell).
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    static final String ACTION_INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";

    /** Called when the token may have changed; subclasses read the new one with getToken(). */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_INSTANCE_ID_EVENT.equals(intent.getAction())) {
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
