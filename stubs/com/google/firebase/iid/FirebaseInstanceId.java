// Stand-in for Firebase Instance ID (com.google.firebase.iid), whose tokens come from Google Play
// services on a device. Here the instance id and token are made on this device from random bytes,
// kept for the life of the process, and made anew after deleteInstanceId().
package com.google.firebase.iid;

import android.util.Base64;

import java.security.SecureRandom;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final SecureRandom random = new SecureRandom();
    private String id;
    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The id of this app instance. */
    public synchronized String getId() {
        if (id == null) {
            id = randomString(8);
        }
        return id;
    }

    /** The token messages are addressed to: "instance id:random part". */
    public synchronized String getToken() {
        if (token == null) {
            // The token is made at once, so it is never null here; the real getToken() returns
            // null until a token has been fetched.
            token = getId() + ":" + randomString(96);
        }
        return token;
    }

    /** Forgets the id and its token; the next getId / getToken make new ones. */
    public synchronized void deleteInstanceId() {
        // The real call blocks and can throw IOException.
        id = null;
        token = null;
    }

    private String randomString(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.encodeToString(b, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
