/*
 * Robolectric tests that drive push messages, token registration and the multi-file upload service
 * against the stub backend, which is started once for the class and read back to check results.
 * Push tests deliver a messaging intent built from key/value pairs and inspect the notification
 * and the intent it would open. Upload tests start the service on its worker thread, wait for its
 * completion broadcast, then step the main looper to read the progress notification it queued. All
 * tests share app-wide preferences, the broadcast history and the stub's stored state, and
 * AppRun.signIn runs before any screen or service that needs a user.
 */
package dorbevio.celebrity.imdstarcelebrityapp;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonElement;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dorbevio.celebrity.imdstarcelebrityapp.helper.prefs.PrefsHelper;
import dorbevio.celebrity.imdstarcelebrityapp.model.ContentType;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.grievancedetails.GrievancesDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.suggestiondetails.SuggestionDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.eventsdetails.EventsDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.fcm.FirebaseInstanceIdServices;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.fcm.FirebaseMessagingServices;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.singlegallery.SingleGalleryActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.singlevideogallery.SingleVideoGalleryActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.mythoughtdetails.MyThoughtsDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediadetails.MediaDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newsdetails.NewsDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.uploadservices.services.MultipleFileUploadServices;
import dorbevio.sarath.ask.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages, the push token, and the upload service with its progress notification. */
@RunWith(RobolectricTestRunner.class)
public class PushUploadTest {

    /**
     * Set once in startBackend and used afterwards to read users, albums and the uploads folder
     * the app wrote to.
     */
    private static StubServer stub;

    @BeforeClass
    public static void startBackend() throws Exception {
        stub = AppRun.server();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static NotificationManager manager() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf(manager());
    }

    /** Delivers a data message as the messaging layer does and returns the notification it shows. */
    private static Notification push(String... data) {
        // Clearing every notification first makes index 0 below the one shown for this push, not
        // one left from an earlier push.
        manager().cancelAll();
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        // Arguments are key, value pairs; an odd count throws at data[i + 1]. A null value is
        // still put, so a row with no category sends the key with a null value.
        for (int i = 0; i < data.length; i += 2) intent.putExtra(data[i], data[i + 1]);
        // Flags 0 and start id 1 run one delivery through onStartCommand; the notification is read
        // right after, so it must be posted synchronously or get(0) throws.
        Robolectric.buildService(FirebaseMessagingServices.class, intent).create().startCommand(0, 1);
        Notification n = notifications().getAllNotifications().get(0);
        assertNotNull("shown on a channel", manager().getNotificationChannel(n.getChannelId()));
        return n;
    }

    /**
     * The file holds size zero bytes; only its length matters, because upload progress counts
     * bytes (3000 + 500 gives the 3500 maximum checked below).
     */
    private static File file(String name, int size) throws Exception {
        File f = new File(app().getCacheDir(), name);
        Files.write(f.toPath(), new byte[size]);
        return f;
    }

    @Test
    public void pushOpensTheScreenOfItsTypeAndRaisesTheBadge() {
        // Each row is type, category and expected screen. The same type can route differently by
        // category: compliant with Issues opens the grievance details, while compliant with no
        // category falls back to Home.
        Object[][] cases = {
                {"post", null, NewsDetailsActivity.class},
                {"mythoughts", null, MyThoughtsDetailsActivity.class},
                {"event", null, EventsDetailsActivity.class},
                {"compliant", "Issues", GrievancesDetailsActivity.class},
                {"Grievance", "New Suggestion", SuggestionDetailsActivity.class},
                {"compliant", null, HomeActivity.class},
                {"mediamentions", null, MediaDetailsActivity.class},
                {"gallery", null, SingleGalleryActivity.class},
                {"youtube-gallery", null, SingleVideoGalleryActivity.class},
                {"birthday", null, HomeActivity.class}};
        // Read before pushing so the check holds whatever count earlier tests left; each of the 10
        // pushes must add one.
        int badge = PrefsHelper.getIntValue(app(), "fcm_noti_count");
        for (Object[] c : cases) {
            String type = (String) c[0];
            Notification n = push("message", "About " + type, "id", "42", "type", type, "category", (String) c[1]);
            assertEquals("About " + type, shadowOf(n).getContentText().toString());
            Intent target = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(type, ((Class<?>) c[2]).getName(), target.getComponent().getClassName());
            assertEquals("42", target.getStringExtra("notification_post_id"));
            assertEquals(type, target.getStringExtra("notification_post_type"));
        }
        // The history covers every broadcast the app sent, so the last one must be the badge
        // update from the final push.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", last.getAction());
        assertEquals(badge + cases.length, last.getIntExtra("badge_count", -1));
    }

    @Test
    public void joinPartyApprovalStoresMembershipAndHomeShowsItsDialog() {
        // Membership starts at "1" so the test can see whether a push changes it.
        AppRun.signIn("2", "subscriber");
        PrefsHelper.setStringValue(app(), "membership_pref_key", "1");
        Robolectric.buildActivity(HomeActivity.class).setup();
        // A jparty push with any other category must leave membership at "1" and show no dialog;
        // idle runs whatever the push posted to the main thread before the checks.
        push("message", "Welcome", "type", "jparty", "category", "other");
        shadowOf(getMainLooper()).idle();
        assertEquals("1", PrefsHelper.getStringValue(app(), "membership_pref_key"));
        assertNull(ShadowDialog.getLatestDialog());

        // Only category approve_joinparty sets membership to "2" and makes the open Home screen
        // show the success dialog.
        Notification n = push("message", "Welcome", "type", "jparty", "category", "approve_joinparty");
        shadowOf(getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("2", PrefsHelper.getStringValue(app(), "membership_pref_key"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app().getString(R.string.success_join_member_msg),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void newTokenIsRegisteredByTheHomeScreen() throws Exception {
        // Deleting the instance id first keeps the token read below from being one left by an
        // earlier test.
        FirebaseInstanceId.getInstance().deleteInstanceId();
        Robolectric.buildService(FirebaseInstanceIdServices.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        AppRun.signIn("4", "subscriber");
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Polls until the stub holds user 4's device with this exact fcm_id, which only happens
        // once the Home screen sends it.
        AppRun.await(() -> {
            JsonElement device = stub.user("4").get("device");
            return device != null && token.equals(device.getAsJsonObject().get("fcm_id").getAsString());
        });
    }

    @Test
    public void galleryUploadShowsProgressThenClearsIt() throws Exception {
        AppRun.signIn("3", "editor");
        Intent intent = new Intent(app(), MultipleFileUploadServices.class);
        intent.putExtra("post_id", "13");
        intent.putExtra("post_type", "post_gallery");
        intent.putExtra("post_file_type", "Image");
        intent.putStringArrayListExtra("request_post_image_file_paths", new ArrayList<>(Arrays.asList(
                file("a.jpg", 3000).getPath(), file("b.png", 500).getPath())));
        // The completion broadcast lists the stored names comma-separated; each must exist under
        // the year/month folder of today's date in the stub's upload store.
        String[] names = upload(Robolectric.buildIntentService(MultipleFileUploadServices.class).create().get(), intent)
                .getStringExtra("EXTRA_KEY_FILE_PATH_NAME").split(",");
        for (String name : names) assertTrue(Files.exists(stub.store().resolve("wp-content/uploads").resolve(
                new java.text.SimpleDateFormat("yyyy/MM").format(new java.util.Date())).resolve(name)));

        // The main looper has not run during the upload, so the first progress update still queued
        // is the one after file one: text 1/2, maximum 3500 bytes for the batch, progress 3000 for
        // a.jpg.
        Notification progress = firstProgress();
        assertEquals("1/2", shadowOf(progress).getContentText().toString());
        assertEquals(3500, shadowOf(progress).getMax());
        assertEquals(3000, shadowOf(progress).getProgress());
        assertNotNull(manager().getNotificationChannel(progress.getChannelId()));

        // Success needs the album with id 13 to hold the second file's name and the success toast,
        // after which notification 3 is cancelled.
        AppRun.await(() -> stub.state("albums").stream().anyMatch(a -> a.get("id").getAsString().equals("13")
                && a.getAsJsonArray("images").toString().contains(names[1])));
        AppRun.await(() -> app().getString(R.string.posted_successfully).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(notifications().getNotification(3));

        // A batch whose second file is gone stops there: its progress goes and the failure is shown.
        intent.putStringArrayListExtra("request_post_image_file_paths", new ArrayList<>(Arrays.asList(
                file("c.jpg", 3000).getPath(), new File(app().getCacheDir(), "gone.jpg").getPath(), file("d.png", 500).getPath())));
        // Called directly rather than through upload, whose wait asserts a completion broadcast;
        // this run is judged by the failure toast and the cleared notification instead.
        Robolectric.buildIntentService(MultipleFileUploadServices.class).create().get().onStartCommand(intent, 0, 1);
        AppRun.await(() -> app().getString(R.string.posted_failure).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(notifications().getNotification(3));
    }

    @Test
    public void issueUploadNamesEachAttachmentAndCountsEachBatchAlone() throws Exception {
        AppRun.signIn("1", "subscriber");
        ArrayList<ContentType> types = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (String name : new String[]{"p.jpg", "q.mp3", "r.pdf"}) {
            paths.add(file(name, 2000).getPath());
            // Types follow the order of paths; the second argument is the name slot that fileName
            // reads back after the upload fills it.
            types.add(new ContentType(name.endsWith("jpg") ? "image" : name.endsWith("mp3") ? "audio" : "file", "", paths.get(paths.size() - 1)));
        }
        Intent intent = new Intent(app(), MultipleFileUploadServices.class);
        intent.putStringArrayListExtra("request_post_image_file_paths", paths);
        intent.putExtra("post_type", "post_issue");
        intent.putExtra("complaint_type", "3");
        intent.putExtra("district_position", "2");
        intent.putParcelableArrayListExtra("Type", types);
        MultipleFileUploadServices service = Robolectric.buildIntentService(MultipleFileUploadServices.class).create().get();
        Intent done = upload(service, intent);
        List<String> names = Arrays.asList(done.getStringExtra("EXTRA_KEY_FILE_PATH_NAME").split(","));
        List<ContentType> named = done.getParcelableArrayListExtra("Type");
        // The i-th ContentType returned must carry the i-th uploaded name, so the service keeps
        // attachment order.
        for (int i = 0; i < 3; i++) assertEquals(names.get(i), fileName(named.get(i)));
        // Draining the first batch's queued progress updates here keeps firstProgress from reading
        // them as the second batch's.
        shadowOf(getMainLooper()).idle();

        // A second batch for the same running service.
        intent.putStringArrayListExtra("request_post_image_file_paths",
                new ArrayList<>(Arrays.asList(file("s.jpg", 1500).getPath(), file("t.jpg", 1500).getPath())));
        upload(service, intent);
        // 3000 is 1500 + 1500, so the second batch's maximum counts only its own files, not the
        // 6000 bytes of the first batch as well.
        assertEquals(3000, shadowOf(firstProgress()).getMax());
        shadowOf(getMainLooper()).idle();
    }

    /** Starts the upload service as startService does (its worker thread) and returns the completion broadcast
     * once it is sent; the main looper is not run meanwhile, so the progress broadcasts wait on it. */
    private static Intent upload(MultipleFileUploadServices service, Intent intent) throws InterruptedException {
        // Counting matching broadcasts first lets the loop tell this run's completion from any
        // sent earlier in the test.
        int before = broadcasts("celebrity.upload.complete.LiveAskCelebrity").size();
        service.onStartCommand(intent, 0, 1);
        // Waits up to 2000 × 10 ms, about 20 seconds, for one more completion broadcast; the
        // assert below fails if none came.
        for (int i = 0; i < 2000 && broadcasts("celebrity.upload.complete.LiveAskCelebrity").size() == before; i++) Thread.sleep(10);
        List<Intent> done = broadcasts("celebrity.upload.complete.LiveAskCelebrity");
        assertTrue("upload completed", done.size() > before);
        return done.get(done.size() - 1);
    }

    /** Runs the main looper's tasks one by one until the upload notification shows. */
    private static Notification firstProgress() {
        // Steps at most 50 main-looper tasks and returns null if notification id 3 never appears.
        for (int i = 0; i < 50 && notifications().getNotification(3) == null; i++) shadowOf(getMainLooper()).runOneTask();
        return notifications().getNotification(3);
    }

    private static List<Intent> broadcasts(String action) {
        List<Intent> out = new ArrayList<>();
        // Iterating a copy of the history reads a snapshot while the upload worker thread may
        // still be sending broadcasts.
        for (Intent i : new ArrayList<>(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())) {
            if (action.equals(i.getAction())) out.add(i);
        }
        return out;
    }

    /** The uploaded name a ContentType carries, read from its parcel (type, file name, path). */
    private static String fileName(ContentType type) {
        Parcel p = Parcel.obtain();
        // Writing the object and rewinding to position 0 lets the fields be read back in parcel
        // order.
        type.writeToParcel(p, 0);
        p.setDataPosition(0);
        // Skips the first string, the type, so the next read returns the file name.
        p.readString();
        String name = p.readString();
        // Returns the parcel to its pool; the name was already copied out.
        p.recycle();
        return name;
    }
}
