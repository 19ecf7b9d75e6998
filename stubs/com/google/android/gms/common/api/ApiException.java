// Stand-in for Google Play services (com.google.android.gms.common.api), part of the Google
// Sign-In stand-in (sign-in needs Google Play services on a device). The failure a Task carries,
// with its status code (e.g. 12501 sign-in cancelled, 12500 sign-in failed).
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    /**
     * The code lives only in the message here; the library's exception takes a Status and offers
     * getStatusCode().
     */
    public ApiException(int statusCode, String statusMessage) {
        super(statusCode + ": " + (statusMessage != null ? statusMessage : ""));
    }
}
