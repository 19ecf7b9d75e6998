// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin, play-services-auth), which
// signs in through Google Play services on a device; no network here. What a sign-in asks for: the
// default (the user'"'"'s id and profile) and, with requestEmail(), the e-mail address.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false);

    private final boolean emailRequested;

    private GoogleSignInOptions(boolean emailRequested) {
        this.emailRequested = emailRequested;
    }

    boolean isEmailRequested() {
        return emailRequested;
    }

    /**
     * Only requestEmail is offered here; the library's Builder also asks for ID tokens, server
     * auth codes and scopes.
     */
    public static final class Builder {
        private boolean emailRequested;

        public Builder(GoogleSignInOptions options) {
            emailRequested = options.emailRequested;
        }

        public Builder requestEmail() {
            emailRequested = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(emailRequested);
        }
    }
}
