// Stand-in for the Facebook SDK's login (com.facebook, facebook-login), which signs in through the
// Facebook app or web on a device; no network here. The token a login hands out. It names
// the user and the granted permissions; the stand-in also keeps the name and e-mail the login
// was made with, which GraphRequest answers "me" requests from (on the real SDK the server holds
// them). The current token is kept for the life of the process.
package com.facebook;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {
    private static AccessToken currentAccessToken;

    private final String userId;
    private final Set<String> permissions;
    final String userName;
    final String userEmail;

    /** Stand-in constructor: the login makes tokens with the user's id, name and e-mail. */
    public AccessToken(String userId, String userName, String userEmail, Collection<String> permissions) {
        this.userId = userId;
        this.userName = userName;
        this.userEmail = userEmail;
        this.permissions = Collections.unmodifiableSet(new HashSet<>(permissions));
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    /**
     * This only sets the static field. The SDK's setter also saves the token to storage and
     * broadcasts the change, and this stub does neither.
     */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getPermissions() {
        return permissions;
    }
}
