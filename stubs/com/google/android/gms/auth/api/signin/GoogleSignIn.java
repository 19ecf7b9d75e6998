// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin, play-services-auth), which
// signs in through Google Play services on a device; no network here. Makes the client, and reads the
// account out of the sign-in screen's result: its id, display name and e-mail come from the
// result's extras (SignInHubActivity.EXTRA_*). No result gives a failed task (ApiException 8,
// internal error); a result without an account id, as a cancelled sign-in returns, gives
// ApiException 12501 (sign-in cancelled).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final int INTERNAL_ERROR = 8;
    static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(INTERNAL_ERROR, "no sign-in result"));
        }
        String id = data.getStringExtra(SignInHubActivity.EXTRA_ID);
        // Any result without an account id counts as cancelled here, while the library reads the
        // status the sign-in returned, which can also be a failure such as 12500.
        if (id == null || id.isEmpty()) {
            return Tasks.forException(new ApiException(SIGN_IN_CANCELLED, "sign-in cancelled"));
        }
        return Tasks.forResult(new GoogleSignInAccount(id,
                data.getStringExtra(SignInHubActivity.EXTRA_DISPLAY_NAME),
                data.getStringExtra(SignInHubActivity.EXTRA_EMAIL)));
    }
}
