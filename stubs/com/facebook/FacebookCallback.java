// Stand-in for the Facebook SDK's login (com.facebook, facebook-login), which signs in through the
// Facebook app or web on a device; no network here. Told how a login ended.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
