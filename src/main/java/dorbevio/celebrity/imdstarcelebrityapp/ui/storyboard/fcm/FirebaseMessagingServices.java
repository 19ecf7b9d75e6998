/*
 * Turns each incoming Firebase Cloud Messaging data message into a system notification that opens
 * a detail screen. onMessageReceived reads the message, id, type, language and category fields
 * from the data map and hands them to showNotification. showNotification picks the target activity
 * from type and category and attaches id, language and type as extras. It then bumps a stored
 * notification counter, broadcasts that counter as a launcher badge, and posts the notification
 * under a random id. A join-party approval message also stores a membership value and sends a
 * local broadcast.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.helper.prefs.PrefsHelper;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.grievancedetails.GrievancesDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.suggestiondetails.SuggestionDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.eventsdetails.EventsDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.singlegallery.SingleGalleryActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.singlevideogallery.SingleVideoGalleryActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.mythoughtdetails.MyThoughtsDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediadetails.MediaDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newsdetails.NewsDetailsActivity;
import dorbevio.sarath.ask.R;

import java.util.List;
import java.util.Random;

import javax.inject.Inject;

public class FirebaseMessagingServices extends FirebaseMessagingService {
    /**
     * Filled by the app component in onCreate through FirebaseMessagingServicesMembersInjector.
     */
    @Inject
    SharedPreferences preferences;

    /**
     * Gets the current launcher activity name.
     * @param context the context
     * @return current launcher activity name
     */
    public static String getLauncherClassName(Context context) {

        // Asks the package manager for the activities that answer MAIN with the LAUNCHER category,
        // not limited to this app. It returns the class name of the first one whose package
        // matches this app's package, ignoring case. It returns null when none matches, and
        // sendBadgeCount then skips the badge.
        PackageManager pm = context.getPackageManager();

        //create the intent with default start activity for your application
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent,PackageManager.PERMISSION_GRANTED);
        for (ResolveInfo resolveInfo : resolveInfos) {
            if (resolveInfo.activityInfo.applicationInfo.packageName.equalsIgnoreCase(context.getPackageName()))
                return resolveInfo.activityInfo.name;
        }
        return null;
    }

    /**
     * Send app badge count.
     * @param context the context
     * @param badgeCount the badge count
     */
    public static void sendBadgeCount(Context context, int badgeCount) {
        // Without a launcher class name the badge broadcast has no icon to address, so the method
        // returns quietly.
        String launcherClassName = getLauncherClassName(context);
        if (launcherClassName == null) {
            return;
        }
        // The badge goes out as a plain broadcast carrying the count, the package and the launcher
        // class; nothing here checks whether any receiver handles it.
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", badgeCount);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClassName);
        context.sendBroadcast(intent);
    }

    /**
     * Every argument may be null, since each comes from a data-map lookup that yields null for a
     * missing key. A null type opens HomeActivity with no type extra, and a null id or language
     * just leaves that extra out.
     */
    private void showNotification(String message, String getID, String getType, String getLanguageType, String getCategory) {
        Intent intent;
        // The current time truncated to int, used both as the PendingIntent request code and
        // inside the intent action set below.
        final int requestCode = (int) System.currentTimeMillis();

        // Type names match ignoring case. An unlisted type such as jparty falls through to
        // HomeActivity but still gets the type extra.
        if (getType != null) {
            if (getType.equalsIgnoreCase("post")) {
                intent = new Intent(FirebaseMessagingServices.this, NewsDetailsActivity.class);
            } else if (getType.equalsIgnoreCase("mythoughts")) {
                intent = new Intent(FirebaseMessagingServices.this, MyThoughtsDetailsActivity.class);
            } else if (getType.equalsIgnoreCase("event")) {
                intent = new Intent(FirebaseMessagingServices.this, EventsDetailsActivity.class);
            }else if (getType.equalsIgnoreCase("compliant")) {

                // For this type, category picks the screen. Any other or a missing category falls
                // back to HomeActivity.
                if("Issues".equalsIgnoreCase(getCategory)){
                    intent = new Intent(FirebaseMessagingServices.this, GrievancesDetailsActivity.class);
                }else if("New Suggestion".equalsIgnoreCase(getCategory)){
                    intent = new Intent(FirebaseMessagingServices.this, SuggestionDetailsActivity.class);
                }else {
                    intent = new Intent(FirebaseMessagingServices.this, HomeActivity.class);
                }

            } else if (getType.equalsIgnoreCase("Grievance")) {

                if("Issues".equalsIgnoreCase(getCategory)){
                    intent = new Intent(FirebaseMessagingServices.this, GrievancesDetailsActivity.class);
                }else if("New Suggestion".equalsIgnoreCase(getCategory)){
                    intent = new Intent(FirebaseMessagingServices.this, SuggestionDetailsActivity.class);
                }else {
                    intent = new Intent(FirebaseMessagingServices.this, HomeActivity.class);
                }


            }else if (getType.equalsIgnoreCase("mediamentions")) {
                intent = new Intent(FirebaseMessagingServices.this, MediaDetailsActivity.class);
            } else if (getType.equalsIgnoreCase("gallery")) {
                intent = new Intent(FirebaseMessagingServices.this, SingleGalleryActivity.class);
            } else if (getType.equalsIgnoreCase("youtube-gallery")) {
                intent = new Intent(FirebaseMessagingServices.this, SingleVideoGalleryActivity.class);
            } else {
                intent = new Intent(FirebaseMessagingServices.this, HomeActivity.class);
            }

            // Set only when a type arrived; this is the same key that ImageVideoTabFragment checks
            // in its arguments to pick its start tab.
            intent.putExtra("notification_post_type", getType);
        } else {
            intent = new Intent(FirebaseMessagingServices.this, HomeActivity.class);
        }

        if (getLanguageType != null) {
            intent.putExtra("notification_language", getLanguageType);
        }

        if (getID != null) {
            intent.putExtra("notification_post_id", getID);
        }


        TaskStackBuilder stackBuilder = TaskStackBuilder.create(FirebaseMessagingServices.this);
        stackBuilder.addNextIntentWithParentStack(intent);

        // PendingIntent matching ignores extras, so a unique action per notification keeps a later
        // notification from reusing an earlier PendingIntent that still carries the old post id.
        intent.setAction("requestID" + requestCode);

        // If the target activity is already in the task, the activities above it are removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        /*Badge*/
        PrefsHelper.setIntValue(this, "fcm_noti_count", (PrefsHelper.getIntValue(this, "fcm_noti_count") + 1));
        // The counter grows by one per message and is read back to send the new total: for
        // example, a stored 3 becomes 4 and 4 is broadcast. Nothing in this class lowers it.
        sendBadgeCount(this, PrefsHelper.getIntValue(this, "fcm_noti_count"));

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Build Pending intents for notification content intent
        PendingIntent pendingIntent = PendingIntent.getActivity(FirebaseMessagingServices.this, requestCode, intent, 0);

        // From API 26 a notification shows only on a channel.
        if (Build.VERSION.SDK_INT >= 26) {
            // The same "push" id is used for every message, so all notifications share one channel
            // named with the app title string.
            notificationManager.createNotificationChannel(new NotificationChannel("push", getString(R.string.notification_from_sarathkumar_app_title), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // This channel id must match the one created above for the notification to show on API 26
        // and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(FirebaseMessagingServices.this, "push");
        notificationBuilder.setAutoCancel(false);

        // Context.getColor exists only from API 23, hence the guard; older devices get no color
        // set here.
        if (Build.VERSION.SDK_INT >= 23) {
            notificationBuilder.setColor(getColor(R.color.blue));
        }

        notificationBuilder.setTicker(getString(R.string.notification_from_sarathkumar_app));
        notificationBuilder.setContentTitle(getString(R.string.notification_from_sarathkumar_app_title));
        notificationBuilder.setContentText(message);
        notificationBuilder.setSmallIcon(R.mipmap.ask_launcher_icon);
        notificationBuilder.setContentIntent(pendingIntent);

        // This later call overrides the false set earlier, so tapping the notification dismisses
        // it.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.setOnlyAlertOnce(true);

        /*Join party approval: store the membership status and broadcast it*/
        if ((getType != null) && (getType.equalsIgnoreCase("jparty")) && ("approve_joinparty".equalsIgnoreCase(getCategory))) {
            // Reached only for type jparty with category approve_joinparty. It stores 2 and
            // notifies any in-process receiver registered for confirmationJoiningParty before the
            // notification is posted.
            PrefsHelper.setStringValue(this, "membership_pref_key", "2");
            Intent intentBroadcast = new Intent("confirmationJoiningParty");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadcast);
        }

        Random random = new Random(System.currentTimeMillis());
        // nextInt(2)+1 is 1 or 2 and nextInt(10000) adds 0 to 9999, so ids fall between 10000 and
        // 29999. For example, draws of 1 and 42 give 2*10000+42 = 20042. A fresh id per message
        // keeps earlier notifications from being replaced.
        int m = (random.nextInt(2) + 1) * 10000 + random.nextInt(10000);

        notificationManager.notify(m, notificationBuilder.build());
    }

    @Override
    public void onCreate() {
        // Injection runs after super.onCreate and before any message callback, so preferences is
        // set by the time a message is handled.
        super.onCreate();
        ((ImdCelebrityApp) getApplication()).getAppComponent().inject(this);
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Only the data payload is read, and each missing key becomes a null argument.
        showNotification(remoteMessage.getData().get("message"), remoteMessage.getData().get("id"), remoteMessage.getData().get("type"), remoteMessage.getData().get("language"), remoteMessage.getData().get("category"));
    }
}
