// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no
// registry serves and which plays through the YouTube app's service on a device. Why a player
// could not be initialised, and the dialog the app shows for it.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    /**
     * There is only one reason here; the real enum also has SUCCESS, SERVICE_MISSING and others.
     */
    DEVELOPER_KEY_INVALID;

    /** A dialog telling the user why the video can't be played; requestCode is unused as nothing is started from it. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("The video player could not start (" + name() + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
