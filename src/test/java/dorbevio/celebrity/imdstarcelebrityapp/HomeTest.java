/*
 * Drives the signed-in home screen under Robolectric against a stub backend that is fetched once
 * for the class. The tests check that the drawer header, drawer items, tile grid and toolbar open
 * the expected sections, that Back must be pressed twice quickly to exit, that choosing a language
 * restarts the activity and changes the data requested, and that a push token reaches the stub's
 * device record. Each test signs a user in through AppRun before building HomeActivity, then moves
 * the main looper by hand with idle or idleFor so posted work and timers run at chosen points.
 * Assertions compare views with the stub's stored JSON, so both the screen and the stub state are
 * checked.
 */
package dorbevio.celebrity.imdstarcelebrityapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import dorbevio.celebrity.imdstarcelebrityapp.helper.prefs.PrefsHelper;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.AboutMeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.AskSarathFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.EventsTabFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.fcm.FirebaseInstanceIdServices;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.ImageVideoTabFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.home.HomeFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.MyThoughtsFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.NewsMediaFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.ProfileTabFragment;
import dorbevio.sarath.ask.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen: drawer header, drawer items, tiles, toolbar, Back, language and device registration. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class HomeTest {
    /**
     * Static so that every test and the newestNews helper read the same stub; startBackend sets it
     * once before any test runs.
     */
    private static StubServer server;

    /**
     * Runs once for the class, before any test, so the server field is never null when a test or
     * helper reads it.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppRun.server();
    }

    @Test
    public void drawerHeaderComesFromServerThenFromStore() throws Exception {
        // Sign-in must come before the activity is built, because the header is expected to show
        // the stub's profile for user 4 when no stored name exists yet.
        AppRun.signIn("4", "district_secretary");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View header = ((NavigationView) home.findViewById(R.id.nav_sliding_menu)).getHeaderView(0);
        JsonObject profile = server.user("4").getAsJsonObject("profile");
        // The header fills in asynchronously, so this waits until the username view matches the
        // stub's first_name; contentEquals compares against the CharSequence without converting it
        // to a String.
        AppRun.await(() -> profile.get("first_name").getAsString().contentEquals(((TextView) header.findViewById(R.id.username)).getText()));
        assertEquals(profile.get("EMAIL").getAsString(), ((TextView) header.findViewById(R.id.email)).getText().toString());
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
        // Opening the drawer animates, so the clock is moved one second ahead to let it settle
        // before the screenshot is taken.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        AppRun.screenshot(home, "home_drawer");

        // commit() writes synchronously, so the values are already in place when the second
        // activity is built on the next line; apply() could leave them pending.
        PreferenceManager.getDefaultSharedPreferences(home).edit().putString("user_name_pref_key", "Stored Name")
                .putString("email_pref_key", "stored@users.example").putString("user_profile_image_name", "none.png").commit();
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View header2 = ((NavigationView) again.findViewById(R.id.nav_sliding_menu)).getHeaderView(0);
        // Asserted with no await: once preferences hold a name, the header must show it as soon as
        // setup() returns, before any server reply.
        assertEquals("Stored Name", ((TextView) header2.findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void drawerItemsTilesAndToolbarOpenTheirSections() throws Exception {
        AppRun.signIn("1", "subscriber");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppRun.screenshot(home, "home");
        NavigationView nav = home.findViewById(R.id.nav_sliding_menu);
        // items and sections are parallel arrays, and items[i] must open sections[i]; keep both in
        // the same order when a drawer entry is added or moved.
        int[] items = {R.id.menuNews, R.id.menuComplaints, R.id.menuMythoughts, R.id.menuEvents, R.id.menuGallery, R.id.menuUserProfile};
        Class<?>[] sections = {NewsMediaFragment.class, AskSarathFragment.class, MyThoughtsFragment.class, EventsTabFragment.class,
                ImageVideoTabFragment.class, ProfileTabFragment.class};
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            // shown() idles first, so the fragment transaction started by the menu action has
            // committed before the container is read.
            assertEquals(sections[i], shown(home).getClass());
            // Each round goes back to HomeFragment through the toolbar, so every drawer item is
            // tried from the same starting screen and the home action is checked six times.
            shadowOf(home).clickMenuItem(R.id.menuhome);
            assertEquals(HomeFragment.class, shown(home).getClass());
        }
        // About is the one drawer entry that starts a separate activity instead of replacing the
        // container fragment, so it is checked through the next started intent.
        nav.getMenu().performIdentifierAction(R.id.menuAbout, 0);
        assertEquals(AboutMeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Grid order differs from drawer order (events come before thoughts, and About is fifth);
        // tiles[i] must match adapter position i.
        Class<?>[] tiles = {NewsMediaFragment.class, AskSarathFragment.class, EventsTabFragment.class, MyThoughtsFragment.class,
                AboutMeActivity.class, ImageVideoTabFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            RecyclerView grid = home.findViewById(R.id.recyclerView);
            // The grid is looked up again each round and awaited until all six tiles are laid out,
            // because findViewHolderForAdapterPosition returns null for positions that have no
            // laid-out holder.
            AppRun.await(() -> grid.getChildCount() == tiles.length);
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.lnrMenuRoot).performClick();
            idle();
            if (tiles[i] == AboutMeActivity.class) {
                assertEquals(AboutMeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            } else {
                assertEquals(tiles[i], shown(home).getClass());
                // Back from a section must bring the home grid back for the next tile; the About
                // branch skips this because no fragment was replaced.
                home.onBackPressed();
                idle();
            }
        }
        // The toolbar's profile action must reach the same ProfileTabFragment that the drawer's
        // menuUserProfile opens.
        shadowOf(home).clickMenuItem(R.id.menuprofile);
        assertEquals(ProfileTabFragment.class, shown(home).getClass());
    }

    @Test
    public void backTwiceOnHomeExits() throws Exception {
        AppRun.signIn("1", "subscriber");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A first Back only shows the exit prompt; the activity stays open.
        home.onBackPressed();
        assertEquals("Please click back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // Moving the clock three seconds lets the double-press window lapse, so the next Back
        // counts as a first press again and must not finish the activity.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // This second press follows the previous one with no time passing, so it lands inside the
        // window and finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void languageSwitchRestartsAndNextCallsSendIt() throws Exception {
        AppRun.signIn("1", "subscriber");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((Spinner) home.findViewById(R.id.spinner_nav)).setSelection(1);
        idle();
        assertTrue(home.isFinishing());
        // Robolectric only records started activities, so the restart intent is taken here and
        // built into a real activity on the next line.
        Intent restart = shadowOf(home).getNextStartedActivity();
        HomeActivity tamil = Robolectric.buildActivity(HomeActivity.class, restart).setup().get();
        // The restarted activity must carry the ta locale in its configuration, and the spinner
        // must show position 1 again rather than resetting to 0.
        assertEquals("ta", tamil.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(1, ((Spinner) tamil.findViewById(R.id.spinner_nav)).getSelectedItemPosition());
        ((NavigationView) tamil.findViewById(R.id.nav_sliding_menu)).getMenu().performIdentifierAction(R.id.menuNews, 0);
        // newestNews reads the stub's posts, so the list must show the newest ta_IN title and not
        // the newest en_US one, which shows that the language travels with the news request.
        AppRun.await(() -> hasText(tamil.findViewById(R.id.base_container), newestNews("ta_IN")));
        assertFalse(hasText(tamil.findViewById(R.id.base_container), newestNews("en_US")));

        shadowOf(tamil).clickMenuItem(R.id.menuhome);
        ((Spinner) tamil.findViewById(R.id.spinner_nav)).setSelection(0);
        // Choosing position 0 again triggers another restart; the news in that new activity must
        // be English.
        idle();
        HomeActivity english = Robolectric.buildActivity(HomeActivity.class, shadowOf(tamil).getNextStartedActivity()).setup().get();
        ((NavigationView) english.findViewById(R.id.nav_sliding_menu)).getMenu().performIdentifierAction(R.id.menuNews, 0);
        AppRun.await(() -> hasText(english.findViewById(R.id.base_container), newestNews("en_US")));
    }

    @Test
    public void tamilShowsTheAppsOwnTextsAndTheProfileStillSendsEnglishDistricts() throws Exception {
        AppRun.signIn("1", "subscriber");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((Spinner) home.findViewById(R.id.spinner_nav)).setSelection(1);
        idle();
        // The language switch restarts the activity as in the test above, and the Tamil instance
        // is built from the recorded restart intent.
        HomeActivity tamil = Robolectric.buildActivity(HomeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The tile label comes from the app's own string resources, not from the server, so its
        // Tamil form shows that resources follow the locale.
        AppRun.await(() -> hasText(tamil.findViewById(R.id.recyclerView), "செய்திகள்"));
        NavigationView nav = tamil.findViewById(R.id.nav_sliding_menu);
        assertEquals("என் எண்ணங்கள்", nav.getMenu().findItem(R.id.menuMythoughts).getTitle().toString());
        nav.getMenu().performIdentifierAction(R.id.menuUserProfile, 0);
        // Idle lets the profile fragment and its tabs attach before the first tab's title is read.
        idle();
        assertEquals("எனது சுயவிவரம்", ((TabLayout) tamil.findViewById(R.id.tabLayout)).getTabAt(0).getText().toString());
        // The profile holds "Chennai"; the spinner shows the Tamil name, and saving sends the English one back.
        Spinner district = tamil.findViewById(R.id.spinDistrict);
        // The wait lasts until the stub's profile has loaded and the district spinner has selected
        // the matching localized entry.
        AppRun.await(() -> "சென்னை".equals(district.getSelectedItem().toString()));
        TextView address = tamil.findViewById(R.id.edtAddress);
        // Emptying a required field makes submit show the localized validation toast instead of
        // saving.
        address.setText("");
        tamil.findViewById(R.id.btnProfileSubmit).performClick();
        assertEquals("கட்டாயமான அனைத்துப் புலங்களையும் நிரப்பவும்.", ShadowToast.getTextOfLatestToast());
        address.setText("14 Lake Road");
        tamil.findViewById(R.id.btnProfileSubmit).performClick();
        AppRun.await(() -> "சுயவிவரம் புதுப்பிக்கப்பட்டது.".equals(ShadowToast.getTextOfLatestToast()));
        // The stub must store the English district name, so the Tamil spinner label is mapped back
        // to English before the profile is sent.
        assertEquals("Chennai", server.user("1").getAsJsonObject("profile").get("DISTRICT").getAsString());
    }

    @Test
    public void homeRegistersDeviceWithPushToken() throws Exception {
        AppRun.signIn("1", "subscriber");
        // Runs the token service once before the home screen exists, so a token is already stored
        // under fcm_token when HomeActivity starts.
        Robolectric.buildService(FirebaseInstanceIdServices.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String token = PrefsHelper.getStringValue(home, "fcm_token");
        // An empty token would make the device checks below pass trivially, so it is ruled out
        // first.
        assertFalse(token.isEmpty());
        // The test treats fcm_token_old matching fcm_token as the sign that registration has
        // finished, and only then reads the stub's device record.
        AppRun.await(() -> token.equals(PrefsHelper.getStringValue(home, "fcm_token_old")));
        JsonObject device = server.user("1").getAsJsonObject("device");
        assertEquals(token, device.get("fcm_id").getAsString());
        assertEquals("android", device.get("device_type").getAsString());
    }

    // ---- helpers ----

    private static Fragment shown(FragmentActivity a) {
        // Idling first lets pending fragment transactions commit; the result is whatever fragment
        // sits in base_container now, or null if none does.
        idle();
        return a.getSupportFragmentManager().findFragmentById(R.id.base_container);
    }

    /** The title of the newest news post in the language: the first one the news list shows. */
    private static String newestNews(String language) {
        // Keeps the news post with the highest numeric id among those whose language matches;
        // posts with no language field are skipped. For example, matching ids 51 and 58 give 58.
        // If nothing matches, newest stays null and reading its title throws.
        JsonObject newest = null;
        for (JsonObject p : server.state("posts")) {
            if (p.get("kind").getAsString().equals("news") && p.has("language") && p.get("language").getAsString().equals(language)
                    && (newest == null || p.get("id").getAsInt() > newest.get("id").getAsInt())) newest = p;
        }
        return newest.get("title").getAsString();
    }

    /**
     * Depth-first search of v and all its descendants for a TextView whose text equals s exactly;
     * visibility is not checked, so hidden views count too.
     */
    private static boolean hasText(View v, String s) {
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), s)) return true;
        }
        return false;
    }

    /**
     * Runs every task already due on the main looper without moving the clock, so delayed work
     * such as the back-press timer does not fire.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
