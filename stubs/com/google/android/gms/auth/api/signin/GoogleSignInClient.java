// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin, play-services-auth), which
// signs in through Google Play services on a device; no network here. Hands out the intent that starts
// the sign-in screen (the stand-in's internal.SignInHubActivity) for the options it was made with.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /**
     * Opens this stub's own form, while the library's intent starts the Google Play services
     * account chooser.
     */
    public Intent getSignInIntent() {
        return new Intent(context, SignInHubActivity.class)
                .putExtra(SignInHubActivity.EXTRA_REQUEST_EMAIL, options.isEmailRequested());
    }
}
