// Stand-in for the Facebook SDK's login (com.facebook, facebook-login), which signs in through the
// Facebook app or web on a device; no network here. The error a login or request reports.
package com.facebook;

public class FacebookException extends RuntimeException {
    /**
     * Unlike this stub, the SDK also has no-argument and cause-taking constructors.
     */
    public FacebookException(String message) {
        super(message);
    }
}
