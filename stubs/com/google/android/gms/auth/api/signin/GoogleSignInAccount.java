// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin, play-services-auth), which
// signs in through Google Play services on a device; no network here. The signed-in account, as the sign-in
// result intent gave it.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;
    private final String displayName;
    private final String email;

    GoogleSignInAccount(String id, String displayName, String email) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** Null unless the sign-in asked for the e-mail address. */
    public String getEmail() {
        return email;
    }
}
