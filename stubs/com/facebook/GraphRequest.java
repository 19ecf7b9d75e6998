// Stand-in for the Facebook SDK's login (com.facebook, facebook-login), which signs in through the
// Facebook app or web on a device; no network here. A "me" request: answered on the main
// thread with the token's user, as a JSONObject holding the fields asked for in the "fields"
// parameter (id and name when none are given) that are known: id, name, and email when the
// token has the email permission. A missing token gets a null object.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters != null ? parameters : new Bundle();
    }

    /** Answers later on the main thread. */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(this::deliver);
    }

    private void deliver() {
        JSONObject object = null;
        if (accessToken != null && accessToken.getUserId() != null) {
            try {
                object = new JSONObject();
                String fields = parameters.getString("fields", "id,name");
                for (String field : fields.split(",")) {
                    String f = field.trim();
                    if (f.equals("id")) {
                        object.put("id", accessToken.getUserId());
                    } else if (f.equals("name") && accessToken.userName != null) {
                        object.put("name", accessToken.userName);
                    } else if (f.equals("email") && accessToken.userEmail != null
                            && accessToken.getPermissions().contains("email")) {
                        object.put("email", accessToken.userEmail);
                    }
                }
            } catch (JSONException e) {
                object = null;
            }
        }
        if (callback != null) {
            callback.onCompleted(object, new GraphResponse());
        }
    }
}
