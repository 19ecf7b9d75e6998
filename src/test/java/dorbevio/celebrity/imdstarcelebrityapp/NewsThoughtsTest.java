/*
 * Exercises the news, media-mention and thoughts screens end to end under Robolectric against the
 * stub backend. Lists are opened through HomeActivity, rows are opened into their details
 * activities, and likes, reads and shares are checked both on screen and in the stub's posts. An
 * editor also posts new content through the form and, for images, the upload service. Helpers sign
 * in and open a section (home), find visible fragments recursively (find, list), scroll to a row
 * by its title (card), and read the stub's posts (post, count, has). The main looper moves only
 * when idle() or AppRun.await runs, so every click that posts work is followed by one of them.
 */
package dorbevio.celebrity.imdstarcelebrityapp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.StubServer;
import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.helper.LocaleHelper;
import dorbevio.celebrity.imdstarcelebrityapp.imageslider.ImageSlider;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.audio.DorbeVioAudioFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.MyThoughtsFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.mythoughtdetails.MyThoughtsDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.postthoughts.PostMyThoughtsFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediadetails.MediaDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediamentions.MediaMentionsFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.NewsFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.postnews.PostNewsFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newsdetails.NewsDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.uploadservices.services.MultipleFileUploadServices;
import dorbevio.celebrity.imdstarcelebrityapp.widget.exoplayer.IMDVideoExoPlayerFragment;
import dorbevio.celebrity.imdstarcelebrityapp.widget.yt.DorbeVioYoutubePlayerFragment;
import dorbevio.sarath.ask.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Statements, media mentions and thoughts: lists, details, like/read/share, and the editor's posting. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsThoughtsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Makes sure the stub exists before any test; the return value is dropped because every
        // helper fetches it again through server().
        AppRun.server();
    }

    // ---- jobs ----

    @Test
    public void statementOpenedFromTheListIsReadLikedOnceSharedAndReportedBack() throws Exception {
        // As editor, user 3 sees exactly one visible fab, the add-post button; subscriber tests
        // below expect none.
        HomeActivity home = home("3", "editor", R.id.menuNews);
        titles(home, NewsFragment.class);
        assertEquals(1, shownFabs(home));
        // The like count is read from the stub before the post is opened, so later checks compare
        // against this number plus one instead of a fixed count.
        int likes = count("51", "likes");
        card(home, NewsFragment.class, "New film announced").performClick();
        // start() asserts that the click asked for NewsDetailsActivity and builds that activity
        // from the same intent.
        NewsDetailsActivity details = start(home, NewsDetailsActivity.class);
        assertEquals("New film announced", text(details, R.id.lblNewsTitle));
        // The stub's time must be shown as day, short month name and year, then a 12-hour time
        // with AM or PM.
        assertEquals("02-Jan-2024 10:15 AM", text(details, R.id.lblTimeStamp));
        assertEquals(likes + " Likes", text(details, R.id.lblLikeCount));
        // Opening the details must add user 3 to the reads list of post 51 in the stub.
        AppRun.await(() -> has("51", "reads", "3"));

        // A first like must raise both the label and the stub count by one; a second tap only
        // shows the already-liked toast.
        details.findViewById(R.id.imgLike).performClick();
        AppRun.await(() -> text(details, R.id.lblLikeCount).equals((likes + 1) + " Likes"));
        assertEquals(likes + 1, count("51", "likes"));
        details.findViewById(R.id.imgLike).performClick();
        assertEquals("You have already liked this post.", ShadowToast.getTextOfLatestToast());

        // With no activity able to handle a chooser, sharing falls back to a toast. Registering a
        // chooser activity with a DEFAULT-category filter for ACTION_CHOOSER then makes the same
        // menu action start the chooser.
        details.onOptionsItemSelected(new RoboMenuItem(R.id.menuShare));
        assertEquals("This content cannot be shared.", ShadowToast.getTextOfLatestToast());
        ComponentName chooser = new ComponentName("android", "ChooserActivity");
        shadowOf(details.getPackageManager()).addActivityIfNotPresent(chooser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(details.getPackageManager()).addIntentFilterForActivity(chooser, filter);
        details.onOptionsItemSelected(new RoboMenuItem(R.id.menuShare));
        // The chooser intent wraps the actual share intent in EXTRA_INTENT, and that intent's text
        // must contain the post title.
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("New film announced"));

        // Back must finish the details activity; the list row for the post must then have a white
        // card background.
        details.onBackPressed();
        idle();
        assertTrue(details.isFinishing());
        CardView row = (CardView) card(home, NewsFragment.class, "New film announced");
        assertEquals(home.getResources().getColor(R.color.white), row.getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void statementFromANotificationShowsItsMediaByType() throws Exception {
        AppRun.signIn("3", "editor");
        // notified() opens details as a notification tap would, by post id; post 51 must fill the
        // viewPager with an adapter.
        NewsDetailsActivity images = notified("51");
        assertNotNull(((android.support.v4.view.ViewPager) images.findViewById(R.id.viewPager)).getAdapter());
        // Tapping the image frame adds the ImageSliders fragment; the first Back removes only that
        // fragment and leaves the activity open.
        images.findViewById(R.id.imageFrame).performClick();
        idle();
        assertNotNull(images.getSupportFragmentManager().findFragmentByTag("ImageSliders"));
        images.onBackPressed();
        idle();
        assertFalse(images.isFinishing());
        assertTrue(images.getSupportFragmentManager().findFragmentByTag("ImageSliders") == null);

        // Posts 52 and 55 must put a YouTube player fragment and an ExoPlayer fragment, in that
        // order, into videoFrame.
        assertTrue(notified("52").getSupportFragmentManager().findFragmentById(R.id.videoFrame) instanceof DorbeVioYoutubePlayerFragment);
        assertTrue(notified("55").getSupportFragmentManager().findFragmentById(R.id.videoFrame) instanceof IMDVideoExoPlayerFragment);
        // ShadowMediaPlayer only prepares sources it has been told about, so the stub's audio file
        // is registered with a 30000 ms duration and no preparation delay before post 56 opens.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server().fileUrl("wp-content/uploads/seed/message.mp3")),
                new ShadowMediaPlayer.MediaInfo(30000, 0));
        NewsDetailsActivity audio = notified("56");
        assertTrue(audio.getSupportFragmentManager().findFragmentById(R.id.videoFrame) instanceof DorbeVioAudioFragment);
        // Audio posts refuse sharing with the same toast as the first share attempt on post 51.
        audio.onOptionsItemSelected(new RoboMenuItem(R.id.menuShare));
        assertEquals("This content cannot be shared.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statementsComeInTheUsersLanguagePageByPage() throws Exception {
        // Saves ta as the app language before any activity exists, so the news request that
        // follows asks for Tamil posts.
        LocaleHelper.persistLanguage(RuntimeEnvironment.getApplication(), "ta");
        int page = 10;
        // Ten Tamil posts are added straight to the stub, so the list has more rows than its first
        // load shows.
        for (int i = 1; i <= page; i++) upload("newsupload", "செய்தி " + i, "ta_IN");
        // Counts every ta_IN news post the stub now holds, seeded ones included; this is the total
        // the list must reach after paging.
        int tamil = 0;
        for (JsonObject o : server().state("posts"))
            if (o.get("kind").getAsString().equals("news") && o.get("language").getAsString().equals("ta_IN")) tamil++;
        HomeActivity home = home("1", "subscriber", R.id.menuNews);
        // Every visible title may hold only characters from the Tamil Unicode block, whitespace
        // and digits, so no English post slipped in; the title itself is the failure message.
        for (String t : titles(home, NewsFragment.class)) assertTrue(t, t.matches("[\\u0B80-\\u0BFF\\s0-9]+"));
        RecyclerView list = list(home, NewsFragment.class);
        // The first load must hold exactly as many items as the fragment's getConnectionQuality()
        // returns, so the page size follows that value.
        assertEquals(((MvpFragment<?>) find(home.getSupportFragmentManager(), NewsFragment.class)).getConnectionQuality(),
                list.getAdapter().getItemCount());
        // Scrolling far past the end triggers further loads until the adapter holds every Tamil
        // post. all is a final copy of tamil because tamil is changed in the loop above and cannot
        // be captured by the lambda.
        list.scrollBy(0, 100000);
        int all = tamil;
        AppRun.await(() -> list.getAdapter().getItemCount() == all);
        // The subscriber sees no add-post fab.
        assertEquals(0, shownFabs(home));
    }

    @Test
    public void editorPostsAStatementWithAnImage() throws Exception {
        HomeActivity home = home("3", "editor", R.id.menuNews);
        titles(home, NewsFragment.class);
        // The permissions are granted up front so the attach flow goes straight to the picker
        // instead of stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        find(home.getSupportFragmentManager(), NewsFragment.class).getView().findViewById(R.id.fab).performClick();
        idle();
        View form = find(home.getSupportFragmentManager(), PostNewsFragment.class).getView();
        TextView title = form.findViewById(R.id.edtTitle), description = form.findViewById(R.id.edtDescription);
        // An empty form sets an error on one field at a time, in order: the title first, then the
        // description once a title is present.
        form.findViewById(R.id.btnPost).performClick();
        assertEquals("Please enter a title.", String.valueOf(title.getError()));
        title.setText("Harvest fair");
        form.findViewById(R.id.btnPost).performClick();
        assertEquals("Please enter a description.", String.valueOf(description.getError()));
        description.setText("The fair opens on Friday.");

        form.findViewById(R.id.btnAttachFile).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        // png() writes an actual PNG file, so the path handed back points to a readable image.
        paths.add(png(home, "fair.png"));
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        idle();
        // After one image the counter must read 1/5.
        assertEquals("1/5", ((TextView) form.findViewById(R.id.txtUploadImageCount)).getText().toString());

        form.findViewById(R.id.btnPost).performClick();
        // Robolectric only records the started service, so the test builds it from the recorded
        // intent and runs startCommand to make the upload happen.
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(MultipleFileUploadServices.class, upload).create().startCommand(0, 1);
        AppRun.await(() -> home.getString(R.string.posted_successfully).equals(ShadowToast.getTextOfLatestToast()));
        // The stub's new record must have typeMode Image and exactly one stored image.
        JsonObject posted = post("Harvest fair");
        assertEquals("Image", posted.get("typeMode").getAsString());
        assertEquals(1, posted.getAsJsonArray("images").size());

        // refresh() mimics a pull-to-refresh; card() then scrolls from the top until the new
        // post's row appears.
        refresh(home, NewsFragment.class);
        AppRun.await(() -> card(home, NewsFragment.class, "Harvest fair") != null);
    }

    @Test
    public void subscriberReadsAndLikesMediaMentionsAndThoughts() throws Exception {
        HomeActivity home = home("2", "subscriber", R.id.menuNews);
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        titles(home, MediaMentionsFragment.class);
        assertEquals(0, shownFabs(home));
        // likeAndReturn opens the row, checks that the read and a single like reached the stub,
        // and comes back to the list.
        likeAndReturn(home, MediaMentionsFragment.class, "Radio talk", MediaDetailsActivity.class, R.id.cardNews);
        View row = card(home, MediaMentionsFragment.class, "Radio talk");
        assertEquals(home.getResources().getColor(R.color.white), ((CardView) row).getCardBackgroundColor().getDefaultColor());

        // Switches section through the activity's navigation callback directly rather than through
        // the drawer menu.
        home.onNavigationItemSelected(new RoboMenuItem(R.id.menuMythoughts));
        idle();
        titles(home, MyThoughtsFragment.class);
        assertEquals(0, shownFabs(home));
        // Before the thought is opened its row shows the unread marker; after reading and liking
        // it in details, the marker must be hidden.
        View unread = card(home, MyThoughtsFragment.class, "On water").findViewById(R.id.imgReadUnread);
        assertTrue(unread.isShown());
        likeAndReturn(home, MyThoughtsFragment.class, "On water", MyThoughtsDetailsActivity.class, R.id.cardMythoughts);
        assertFalse(card(home, MyThoughtsFragment.class, "On water").findViewById(R.id.imgReadUnread).isShown());
    }

    @Test
    public void imagesOfMentionsAndThoughtsOpenInASliderThatBackCloses() throws Exception {
        HomeActivity home = home("1", "subscriber", R.id.menuMythoughts);
        titles(home, MyThoughtsFragment.class);
        card(home, MyThoughtsFragment.class, "On reading").performClick();
        FragmentActivity thought = start(home, MyThoughtsDetailsActivity.class);
        // The mention, post 61, is opened straight from intent extras as a notification would open
        // it, while the thought is opened from its list row; the loop then checks both the same
        // way.
        Intent mention = new Intent(home, MediaDetailsActivity.class)
                .putExtra("notification_post_id", "61").putExtra("notification_post_type", "mediamentions");
        FragmentActivity media = Robolectric.buildActivity(MediaDetailsActivity.class, mention).setup().get();
        // The mention's details load asynchronously, so the title is awaited before the image
        // frame is tapped.
        AppRun.await(() -> text(media, R.id.lblNewsTitle).equals("Cover story"));
        for (FragmentActivity details : new FragmentActivity[]{thought, media}) {
            details.findViewById(R.id.imageFrame).performClick();
            idle();
            assertTrue(details.getSupportFragmentManager().findFragmentByTag("ImageSliders") instanceof ImageSlider);
            // The first Back closes only the slider; the second finishes the activity.
            details.onBackPressed();
            idle();
            assertFalse(details.isFinishing());
            details.onBackPressed();
            assertTrue(details.isFinishing());
        }
    }

    @Test
    public void editorPostsAThoughtWithoutFiles() throws Exception {
        HomeActivity home = home("3", "editor", R.id.menuMythoughts);
        titles(home, MyThoughtsFragment.class);
        assertEquals(1, shownFabs(home));
        find(home.getSupportFragmentManager(), MyThoughtsFragment.class).getView().findViewById(R.id.fab).performClick();
        idle();
        View form = find(home.getSupportFragmentManager(), PostMyThoughtsFragment.class).getView();
        ((TextView) form.findViewById(R.id.edtTitle)).setText("On kindness");
        ((TextView) form.findViewById(R.id.edtDescription)).setText("Be kind to strangers.");
        // No file is attached and, unlike the image post, no upload service is started by hand,
        // yet the success toast must still appear.
        form.findViewById(R.id.btnPost).performClick();
        AppRun.await(() -> home.getString(R.string.posted_successfully).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject posted = post("On kindness");
        assertEquals("thoughts", posted.get("kind").getAsString());
        // The stub must file the thought under kind thoughts with typeMode None.
        assertEquals("None", posted.get("typeMode").getAsString());
        refresh(home, MyThoughtsFragment.class);
        AppRun.await(() -> card(home, MyThoughtsFragment.class, "On kindness") != null);
    }

    // ---- helpers ----

    private static StubServer server() throws Exception {
        // Fetches the stub from AppRun on every call rather than keeping it in a field.
        return AppRun.server();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs in, builds and sets up HomeActivity, opens the given drawer section, and idles so the
     * section's fragment is attached before returning.
     */
    private static HomeActivity home(String uid, String role, int menuId) {
        AppRun.signIn(uid, role);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_sliding_menu)).getMenu().performIdentifierAction(menuId, 0);
        idle();
        return home;
    }

    /** The shown fragment of the given class, looked up among child fragments too. */
    private static Fragment find(FragmentManager fm, Class<?> type) {
        // Depth-first over the manager's fragments: a visible fragment of the type wins; otherwise
        // only added fragments have their child managers searched. A match that is not visible is
        // passed over.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return f;
            Fragment c = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (c != null) return c;
        }
        return null;
    }

    private static RecyclerView list(FragmentActivity a, Class<?> type) {
        Fragment f = find(a.getSupportFragmentManager(), type);
        // Returns null when no visible fragment of the type exists; otherwise returns its
        // recyclerView, which every list here is expected to have.
        return f == null ? null : (RecyclerView) f.getView().findViewById(R.id.recyclerView);
    }

    /** The titles of the rows shown, once the list shows some. */
    private static List<String> titles(FragmentActivity a, Class<?> type) throws InterruptedException {
        // Waits for at least one laid-out row. Thought rows hold their title in lblTitle and the
        // others in txtTitle; rows without that view are skipped.
        AppRun.await(() -> list(a, type) != null && list(a, type).getChildCount() > 0);
        RecyclerView rv = list(a, type);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(type == MyThoughtsFragment.class ? R.id.lblTitle : R.id.txtTitle);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** The row with that title (its card), scrolling down to it from the top; or null. */
    private static View card(FragmentActivity a, Class<?> type, String title) {
        RecyclerView rv = list(a, type);
        if (rv == null) return null;
        // Starts from the top so earlier scrolling does not hide the row, then checks the rows on
        // screen.
        rv.scrollToPosition(0);
        idle();
        int id = type == MyThoughtsFragment.class ? R.id.lblTitle : R.id.txtTitle;
        // Scrolls 150 px and checks again, at most 20 times, which covers about 3000 px in all.
        // The match returns the row's card view, cardMythoughts or cardNews depending on the list
        // type; if nothing matches, the result is null.
        for (int step = 0; step < 20; step++) {
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView t = rv.getChildAt(i).findViewById(id);
                if (t != null && t.getText().toString().equals(title))
                    return rv.getChildAt(i).findViewById(type == MyThoughtsFragment.class ? R.id.cardMythoughts : R.id.cardNews);
            }
            rv.scrollBy(0, 150);
            idle();
        }
        return null;
    }

    private static int shownFabs(Activity a) {
        // Walks the whole decor view tree, so a fab in any fragment is counted.
        return shownFabs(a.getWindow().getDecorView());
    }

    private static int shownFabs(View v) {
        // isShown also requires every ancestor to be visible, so a fab inside a hidden fragment is
        // not counted.
        int n = v.getId() == R.id.fab && v.isShown() ? 1 : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) n += shownFabs(((ViewGroup) v).getChildAt(i));
        return n;
    }

    private static String text(Activity a, int id) {
        // The id must name a TextView in the activity's current layout, or the cast or the lookup
        // fails.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Starts the activity the home screen asked for, as the system would. */
    private static <T extends Activity> T start(Activity from, Class<T> type) {
        // Consumes the next recorded intent, so a second call returns the activity started after
        // this one. The assertion fails if a different activity was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static NewsDetailsActivity notified(String postId) throws InterruptedException {
        // The extras match what a notification tap supplies: the post id and the post type post.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class)
                .putExtra("notification_post_id", postId).putExtra("notification_post_type", "post");
        NewsDetailsActivity d = Robolectric.buildActivity(NewsDetailsActivity.class, i).setup().get();
        // Waits for a non-empty title, then idles once more so work posted after the title loads,
        // such as the media fragments, has run.
        AppRun.await(() -> text(d, R.id.lblNewsTitle).length() > 0);
        idle();
        return d;
    }

    /** Opens the row's details, likes it there (the count and the stub go up by one), and goes back. */
    private static void likeAndReturn(HomeActivity home, Class<?> list, String title, Class<? extends Activity> type, int cardId)
            throws Exception {
        card(home, list, title).performClick();
        Activity details = start(home, type);
        // The stub id is looked up by title. The reads check uses uid 2, the subscriber this
        // helper is called with.
        String id = post(title).get("id").getAsString();
        int likes = count(id, "likes");
        AppRun.await(() -> has(id, "reads", "2"));
        details.findViewById(R.id.imgLike).performClick();
        // Matched with startsWith because the label may end in Like or Likes depending on the
        // count.
        AppRun.await(() -> text(details, R.id.lblLikeCount).startsWith((likes + 1) + " Like"));
        assertEquals(likes + 1, count(id, "likes"));
        details.findViewById(R.id.imgLike).performClick();
        assertEquals("You have already liked this post.", ShadowToast.getTextOfLatestToast());
        details.onBackPressed();
        idle();
    }

    /**
     * Marks the swipe layout as refreshing and calls the fragment's onRefresh directly, as a pull
     * gesture would; the fragment must implement OnRefreshListener or the cast fails.
     */
    private static void refresh(FragmentActivity home, Class<?> type) {
        Fragment f = find(home.getSupportFragmentManager(), type);
        ((SwipeRefreshLayout) f.getView().findViewById(R.id.swipeRefresh)).setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f).onRefresh();
    }

    private static JsonObject post(String title) throws Exception {
        // Returns the first post whose title matches, or null, so tests rely on their titles being
        // unique in the stub.
        for (JsonObject o : server().state("posts")) if (o.get("title").getAsString().equals(title)) return o;
        return null;
    }

    /**
     * Returns the size of the key's array on the post with that id, 0 if the key is absent, and -1
     * if no post has that id, so a missing post never looks like a zero count.
     */
    private static int count(String id, String key) throws Exception {
        for (JsonObject o : server().state("posts"))
            if (o.get("id").getAsString().equals(id)) return o.has(key) ? o.getAsJsonArray(key).size() : 0;
        return -1;
    }

    /**
     * Looks for the uid as a quoted JSON string in the array, so 2 does not match 12. Checked
     * exceptions are rethrown as AssertionError so the method can be used inside await lambdas.
     */
    private static boolean has(String id, String key, String uid) {
        try {
            for (JsonObject o : server().state("posts"))
                if (o.get("id").getAsString().equals(id)) return o.has(key) && o.getAsJsonArray(key).toString().contains("\"" + uid + "\"");
            return false;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String png(Activity a, String name) throws Exception {
        // Compresses a blank 40 by 30 ARGB bitmap to PNG (the quality argument is ignored for PNG)
        // and writes it into the activity's cache directory, returning the file's path.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        File f = new File(a.getCacheDir(), name);
        Files.write(f.toPath(), out.toByteArray());
        return f.getPath();
    }

    /** A text-only post by the editor (user 3), sent to the stub as the upload receiver would. */
    private static void upload(String method, String title, String lang) throws Exception {
        // The form body is built by hand; title and desc are URL-encoded as UTF-8 so Tamil text
        // survives, and the description simply repeats the title.
        String form = "mod=appadmin&method=" + method + "&uid=3&Type=None&format=json&lang=" + lang
                + "&title=" + URLEncoder.encode(title, "UTF-8") + "&desc=" + URLEncoder.encode(title, "UTF-8");
        HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + "api.php").openConnection();
        // setDoOutput makes HttpURLConnection send a POST with the form as its body.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The 200 check and closing the input stream complete the exchange before the next upload
        // starts.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }
}
