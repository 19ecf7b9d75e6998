// Stand-in for the Facebook SDK's login (com.facebook, facebook-login), which signs in through the
// Facebook app or web on a device; no network here. Receives the host's onActivityResult and passes it to the
// login registered for its request code.
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {
    /** True when the result belonged to a registered callback. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
