// Stand-in for the Facebook SDK's login (com.facebook, facebook-login), which signs in through the
// Facebook app or web on a device; no network here. What a successful login hands its callback.
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Holds only the token; the SDK's result also lists granted and denied permissions.
 */
public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
