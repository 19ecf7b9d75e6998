// Stand-in for the Facebook SDK's login (com.facebook, facebook-login), which signs in through the
// Facebook app or web on a device; no network here. Starts a login (the stand-in's
// FacebookActivity, for result with request code 0xface) and turns its result, passed on by the
// host's CallbackManager, into the registered callback's onSuccess (a new current AccessToken for
// the user id, name and e-mail the result carries, with the permissions asked for), onCancel
// (RESULT_CANCELED) or onError (a result without a user id).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LoginManager {
    private static LoginManager instance;

    private Set<String> pendingPermissions = Collections.singleton("public_profile");

    LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.LOGIN_REQUEST_CODE,
                (resultCode, data) -> onActivityResult(resultCode, data, callback));
    }

    /**
     * Publish permissions pass through unchecked here, while the SDK throws FacebookException when
     * one is asked for as a read permission.
     */
    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        fragment.startActivityForResult(loginIntent(fragment.getActivity(), permissions), CallbackManagerImpl.LOGIN_REQUEST_CODE);
    }

    /** Forgets the current token. */
    public void logOut() {
        // Only the token is cleared here; the SDK's logOut also clears the current Profile.
        AccessToken.setCurrentAccessToken(null);
    }

    private Intent loginIntent(Activity activity, Collection<String> permissions) {
        Set<String> asked = new HashSet<>();
        if (permissions != null) {
            asked.addAll(permissions);
        }
        if (asked.isEmpty()) {
            asked.add("public_profile");
        }
        pendingPermissions = asked;
        return new Intent(activity, FacebookActivity.class);
    }

    boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            if (callback != null) {
                callback.onCancel();
            }
            return true;
        }
        String userId = data != null ? data.getStringExtra(FacebookActivity.EXTRA_USER_ID) : null;
        if (userId == null || userId.isEmpty()) {
            if (callback != null) {
                callback.onError(new FacebookException("Unexpected login result"));
            }
            return true;
        }
        // Every permission asked for is granted here, while the SDK grants what the user allowed
        // and reports the rest as denied.
        Set<String> granted = new HashSet<>(pendingPermissions);
        AccessToken token = new AccessToken(userId,
                data.getStringExtra(FacebookActivity.EXTRA_NAME),
                data.getStringExtra(FacebookActivity.EXTRA_EMAIL), granted);
        AccessToken.setCurrentAccessToken(token);
        if (callback != null) {
            callback.onSuccess(new LoginResult(token));
        }
        return true;
    }
}
