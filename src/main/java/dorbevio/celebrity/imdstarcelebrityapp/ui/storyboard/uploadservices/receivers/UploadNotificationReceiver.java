/*
 * Turns upload broadcasts into a single progress notification, posted and cancelled under one
 * fixed id so that each new broadcast replaces the previous one. A failure broadcast, recognised
 * by its action string, cancels that notification and shows a toast. Any other broadcast must
 * carry the file size and the uploaded size as strings.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.uploadservices.receivers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import dorbevio.sarath.ask.R;

/**
 * Shows upload progress for each broadcast as "current/total". The notification is removed once
 * the uploaded size equals the file size, or when the upload fails.
 */
public class UploadNotificationReceiver extends BroadcastReceiver {

    /**
     * These three fields are assigned again on every progress broadcast before they are read, so
     * nothing is carried from one call to the next.
     */
    Notification notification;
    ProgressDialog progressDialog;
    NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("celebrity.upload.failed.LiveAskCelebrity".equals(intent.getAction())) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(3);
            Toast.makeText(context, R.string.posted_failure, Toast.LENGTH_LONG).show();
            return;
        }
        // The parsing below requires both size extras; missing file counts default to 0, so the
        // text then reads 0/0.
        String fileSize = intent.getStringExtra("EXTRA_FILE_SIZE");
        String uploadedSize = intent.getStringExtra("EXTRA_UPLOADED_SIZE");
        int total_files = intent.getIntExtra("EXTRA_TOTAL_FILES", 0);
        int current_file = intent.getIntExtra("EXTRA_CURRENT_FILE", 0);

        progressDialog = new ProgressDialog(context);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        // For file 2 of 5 the text reads 2/5.
        String contentText = current_file + "/" + total_files;
        // Both sizes arrive as decimal strings and must fit in an int for the progress bar.
        // From API 26 a notification shows only on a channel.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel("upload", context.getString(R.string.notification_upload_request), NotificationManager.IMPORTANCE_LOW));
        }
        notification = new NotificationCompat.Builder(context, "upload")
                .setContentTitle(context.getString(R.string.notification_upload_request))
                .setContentText(contentText)
                .setTicker(context.getString(R.string.notification_uploading_files))
                .setAutoCancel(false)
                .setSmallIcon(android.R.drawable.ic_menu_upload)
                .setProgress(Integer.parseInt(fileSize), Integer.parseInt(uploadedSize), false).build();
        // Reusing the id updates the existing notification in place instead of stacking a new one.
        notificationManager.notify(3, notification);
        // The zero test comes first, so the division never runs on a zero size. Integer division
        // gives 1 only while the uploaded size is at least the file size and under twice it:
        // 1000/1000 gives 1, but 999/1000 gives 0.
        if (Long.parseLong(fileSize) == 0 || Long.parseLong(uploadedSize) / Long.parseLong(fileSize) == 1) {
            // Only an exact match removes the notification; with a zero file size this needs the
            // uploaded size to be 0 as well.
            if (Long.parseLong(uploadedSize) == Long.parseLong(fileSize)) {
                notificationManager.cancel(3);
                progressDialog.dismiss();
            }
        }
    }
}
