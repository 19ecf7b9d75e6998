/*
 * Robolectric tests of the about screen, the profile form, the profile photo and the
 * party-membership tab, run against one StubServer shared by the class. Each test signs in through
 * AppRun, builds HomeActivity and moves by menu item or tab, then drives views and dialogs
 * directly and idles the main looper so posted work runs. Results that depend on the server are
 * awaited through AppRun.await rather than asserted at once. The checks cover the shown views, the
 * stub's stored users and the default SharedPreferences.
 */
package dorbevio.celebrity.imdstarcelebrityapp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.widget.Spinner;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import android.support.v4.content.FileProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.StubServer;
import dorbevio.celebrity.imdstarcelebrityapp.helper.LocaleHelper;
import dorbevio.celebrity.imdstarcelebrityapp.helper.prefs.PrefsHelper;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.AboutMeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.politician.PoliticianFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.starprofile.StarProfileFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.membership.JoinPartyFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.myprofile.UserProfileFragment;
import dorbevio.sarath.ask.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About (AboutMeActivity), the profile and its edit, the profile photo and party membership, from HomeActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutMeProfileTest {
    private static StubServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppRun.server();
    }

    // ---- About ----

    @Test
    public void aboutShowsTheFourTabsFromTheServer() throws Exception {
        // The sign-in comes before openAbout, so the activities are built with user 1 already set.
        AppRun.signIn("1", "subscriber");
        AboutMeActivity about = openAbout();
        TabLayout tabs = about.findViewById(R.id.tabLayout);
        // Two pages are found by fragment class; the other two are checked by their text after
        // tabs 2 and 3 are selected.
        assertEquals(4, tabs.getTabCount());
        WebView star = page(about, StarProfileFragment.class).getView().findViewById(R.id.webViewDescription);
        WebView pol = page(about, PoliticianFragment.class).getView().findViewById(R.id.webViewDescription);
        // Both WebViews receive HTML through loadDataWithBaseURL, and the shadow records the last
        // call, so a non-null record means the bio was loaded.
        AppRun.await(() -> shadowOf(star).getLastLoadDataWithBaseURL() != null && shadowOf(pol).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(star).getLastLoadDataWithBaseURL().data.contains("An actor of forty films"));
        assertTrue(shadowOf(pol).getLastLoadDataWithBaseURL().data.contains("Elected twice from the city seat"));
        // Tabs 2 and 3 show their text only once selected, because texts skips views that are not
        // shown.
        tabs.getTabAt(2).select();
        AppRun.await(() -> texts(about).contains("Honorary doctorate"));
        tabs.getTabAt(3).select();
        AppRun.await(() -> texts(about).contains("River Song"));

        // In Tamil the stub holds no politician bio: the spinner stops and nothing is loaded.
        LocaleHelper.persistLanguage(RuntimeEnvironment.getApplication(), "ta");
        // The language is stored before a new AboutMeActivity is built, so it applies to the
        // activity opened here.
        View tamil = page(openAbout(), PoliticianFragment.class).getView();
        AppRun.await(() -> tamil.findViewById(R.id.progress).getVisibility() == View.GONE);
        // A null last call proves that no data load happened at all, not merely that an empty page
        // was loaded.
        assertNull(shadowOf((WebView) tamil.findViewById(R.id.webViewDescription)).getLastLoadDataWithBaseURL());
    }

    // ---- Profile ----

    @Test
    public void profileShowsTheServersValuesAndTheJoinTabOnlyToASubscriber() throws Exception {
        AppRun.signIn("1", "subscriber");
        HomeActivity home = openProfile();
        // The birth date appears only after the profile fetch returns, so the other fields are
        // read after it.
        AppRun.await(() -> texts(home).contains("12/04/1994"));
        List<String> shown = texts(home);
        for (String s : new String[]{"Kavya Raman", "kavya@users.example", "9876543210", "Chennai", "14 Lake Road", "O+"}) {
            assertTrue(s, shown.contains(s));
        }
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        // A subscriber gets two tabs; tab 1 is the join-party page, the same tab openJoinTab
        // selects.
        assertEquals(2, tabs.getTabCount());
        tabs.getTabAt(1).select();
        // Compared with the stub's stored first_name, so the check follows the stub's data rather
        // than a fixed string.
        String firstName = server.user("1").getAsJsonObject("profile").get("first_name").getAsString();
        AppRun.await(() -> texts(home).contains(firstName));

        AppRun.signIn("3", "editor");
        HomeActivity editor = openProfile();
        AppRun.await(() -> texts(editor).contains("Meena Editor"));
        assertEquals(0, ((TabLayout) editor.findViewById(R.id.tabLayout)).getTabCount());
        // Pressing back must leave the profile, so the editor's name no longer appears among the
        // shown texts.
        editor.onBackPressed();
        AppRun.await(() -> !texts(editor).contains("Meena Editor"));
    }

    @Test
    public void editProfileChecksTheMandatoryFieldsAndTheBirthDateThenSaves() throws Exception {
        // A fresh user has an empty profile, so the first submit fails the mandatory-field check.
        String id = newUser();
        AppRun.signIn(id, "subscriber");
        HomeActivity home = openProfile();
        // For an empty profile the fetch stores the placeholder Select; waiting for it means the
        // form was filled from the server before the click.
        AppRun.await(() -> "Select".equals(prefs().getString("profile_district", null)));
        View page = profilePage(home).getView();
        page.findViewById(R.id.btnProfileSubmit).performClick();
        assertEquals(home.getString(R.string.enter_mandatory_fields), ShadowToast.getTextOfLatestToast());

        Calendar now = Calendar.getInstance();
        // A date next year is rejected with age_greater_error and one 9 years back with
        // age_lesser_error; the label stays empty after both.
        pickBirthDate(home, now.get(Calendar.YEAR) + 1, 0, 1);
        assertEquals(home.getString(R.string.age_greater_error), ShadowToast.getTextOfLatestToast());
        pickBirthDate(home, now.get(Calendar.YEAR) - 9, 0, 1);
        assertEquals(home.getString(R.string.age_lesser_error), ShadowToast.getTextOfLatestToast());
        TextView dob = page.findViewById(R.id.lblDOBValue);
        assertEquals("", dob.getText().toString());
        pickBirthDate(home, 2000, 0, 15);
        // Month 0 is January for DatePickerDialog, which gives the label 15-Jan-2000.
        assertEquals("15-Jan-2000", dob.getText().toString());

        ((TextView) page.findViewById(R.id.edtfullname)).setText("Ravi Shankar");
        ((TextView) page.findViewById(R.id.edtAddress)).setText("5 Hill Road");
        ((Spinner) page.findViewById(R.id.spinDistrict)).setSelection(13);
        // Index 13 of the district spinner is Madurai, as the server check below confirms.
        page.findViewById(R.id.btnProfileSubmit).performClick();
        // The re-fetch fills the name under the photo from the server.
        AppRun.await(() -> "Ravi Shankar".equals(((TextView) page.findViewById(R.id.txtFullName)).getText().toString()));
        // The toast is read after the await, once the save and the re-fetch have finished.
        assertEquals(home.getString(R.string.updated_profile), ShadowToast.getTextOfLatestToast());
        JsonObject profile = server.user(id).getAsJsonObject("profile");
        assertEquals("15-Jan-2000", profile.get("DATEOFBIRTH").getAsString());
        assertEquals("5 Hill Road", profile.get("ADDRESS").getAsString());
        assertEquals("Madurai", profile.get("DISTRICT").getAsString());
    }

    // ---- Profile photo ----

    @Test
    public void photoFromTheCameraIsUploadedRecordedAndShownInTheHeader() throws Exception {
        // A phone with its shared storage mounted; FileProvider keeps the roots it read for the process, and each
        // test has another storage directory.
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // A fresh temporary directory per test keeps photos from earlier tests from being found.
        java.nio.file.Path sdcard = Files.createTempDirectory("sdcard");
        ShadowEnvironment.setExternalStorageDirectory(sdcard);
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String id = newUser();
        AppRun.signIn(id, "subscriber");
        HomeActivity home = openProfile();
        // Waiting for profile_district means the profile fetch has finished before the photo is
        // tapped.
        AppRun.await(() -> prefs().contains("profile_district"));
        ImageView header = ((NavigationView) home.findViewById(R.id.nav_sliding_menu)).getHeaderView(0).findViewById(R.id.imgProfile);
        // Before any upload the header holds a plain drawable, so a later RoundedBitmapDrawable
        // shows that the new photo arrived.
        assertFalse(header.getDrawable() instanceof RoundedBitmapDrawable);
        profilePage(home).getView().findViewById(R.id.imgProfile).performClick();
        // Permissions are asked first; the user allows them.
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // permission asked for is reported as granted under request code 205.
        home.onRequestPermissionsResult(205, asked, granted);
        shadowOf(Looper.getMainLooper()).idle();
        // Item 0 of the chooser that follows is the camera option, as the activity started next
        // shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        // The camera writes its picture where the app asked, and returns.
        Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
        // The app passes a FileProvider URI whose path starts with /external_files/, the root name
        // that the substring below strips.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap picture = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(30, 120, 200));
        // The provider's "external_files" root is the shared storage.
        try (OutputStream out = Files.newOutputStream(sdcard.resolve(output.getPath().substring("/external_files/".length())))) {
            // A solid 300x400 bitmap saved as JPEG at quality 90 gives a real image file that the
            // app can decode and upload.
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with no data intent: the photo exists only in the file named by EXTRA_OUTPUT.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The app asks for confirmation before uploading, and clickOk accepts it.
        assertTrue(dialogText().contains(home.getString(R.string.alert_message)));
        clickOk();

        // Awaited on the server's record: IMAGE starts with filesUrl only once the upload has been
        // stored.
        AppRun.await(() -> server.user(id).getAsJsonObject("profile").get("IMAGE").getAsString().startsWith(server.filesUrl()));
        String image = server.user(id).getAsJsonObject("profile").get("IMAGE").getAsString();
        // The part after filesUrl is the file's name under the stub's store, so the upload is also
        // checked on disk.
        assertTrue(Files.isRegularFile(server.store().resolve(image.substring(server.filesUrl().length()))));
        // The header loads the stored photo from the stub and rounds it.
        AppRun.await(() -> header.getDrawable() instanceof RoundedBitmapDrawable);
        // The same URL is kept in the default preferences under user_profile_image_name.
        assertEquals(image, prefs().getString("user_profile_image_name", ""));
    }

    // ---- Join party ----

    @Test
    public void joinPartyChecksProfileAndVoterIdThenSubmitsAndShowsTheStoredStatus() throws Exception {
        String id = newUser();
        AppRun.signIn(id, "subscriber");
        HomeActivity home = openJoinTab();
        View form = joinPage(home).getView();
        // With an empty profile, submitting the join form is refused with a dialog asking the user
        // to complete the profile.
        form.findViewById(R.id.btnSubmit).performClick();
        assertTrue(dialogText().contains(home.getString(R.string.enter_mandatory_fields_in_profile)));
        clickOk();
        // Accepting that dialog sends the user back to the profile tab, position 0.
        AppRun.await(() -> ((TabLayout) home.findViewById(R.id.tabLayout)).getSelectedTabPosition() == 0);

        // The profile is filled directly on the stub, which bypasses the form tested in the other
        // test.
        call("mod", "users", "method", "editProfile", "uid", id, "name", "Ravi", "gender", "Male",
                "dateofbirth", "15-Jan-2000", "address", "5 Hill Road", "district", "Madurai");
        prefs().edit().remove("profile_district").commit(); // so that openJoinTab waits for the new profile
        HomeActivity again = openJoinTab();
        View page = joinPage(again).getView();
        page.findViewById(R.id.btnSubmit).performClick();
        // With a complete profile, the voter id is checked next and reported in a dialog, which is
        // dismissed without pressing OK.
        assertTrue(dialogText().contains(again.getString(R.string.alert_voter_id)));
        ShadowDialog.getLatestDialog().dismiss();
        ((TextView) page.findViewById(R.id.edtVoterId)).setText("TN1234567");
        ((TextView) page.findViewById(R.id.edtConstituency)).setText("Madurai East");
        page.findViewById(R.id.btnSubmit).performClick();
        // The membership result comes back from the stub, so the success dialog is awaited.
        AppRun.await(() -> dialogText().contains(again.getString(R.string.joinedmembership)));
        clickOk();
        assertTrue(page.findViewById(R.id.lnrStatusSubmitted).isShown());
        JsonObject user = server.user(id);
        // On the server, party_status 1 is the submitted state; approval is shown below through
        // membership_pref_key set to "2".
        assertEquals("1", user.get("party_status").getAsString());
        assertEquals("TN1234567", user.getAsJsonObject("membership").get("voteridcard").getAsString());

        // An approval (stored as "2") shows the approved panel instead of the form.
        PrefsHelper.setStringValue(again, "membership_pref_key", "2");
        View approved = joinPage(openJoinTab()).getView();
        assertTrue(approved.findViewById(R.id.lnrStatusApproved).isShown());
        assertFalse(approved.findViewById(R.id.btnSubmit).isShown());
    }

    // ---- helpers ----

    /** The profile, its join-party tab selected, once the profile fetch has filled the form. */
    private static HomeActivity openJoinTab() throws Exception {
        HomeActivity home = openProfile();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Both conditions are needed: profile_district marks a finished profile fetch, and the
        // join fragment's view exists only once the tab is shown.
        AppRun.await(() -> prefs().contains("profile_district") && joinPage(home).getView() != null);
        return home;
    }

    private static JoinPartyFragment joinPage(HomeActivity home) {
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("ProfileTabFragment");
        // Searches the child fragments of ProfileTabFragment, where the tab pages live; if that
        // tag is missing, tab is null and the loop throws a NullPointerException.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) if (f instanceof JoinPartyFragment) return (JoinPartyFragment) f;
        throw new AssertionError("no join page");
    }

    private static HomeActivity openProfile() {
        // setup() runs create, start, resume and visible, so the activity is ready for navigation.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Calls the drawer's handler directly instead of tapping the menu; the idle then runs the
        // fragment work it posted.
        home.onNavigationItemSelected(new RoboMenuItem(R.id.menuUserProfile));
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static UserProfileFragment profilePage(HomeActivity home) {
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("ProfileTabFragment");
        for (Fragment f : tab.getChildFragmentManager().getFragments()) if (f instanceof UserProfileFragment) return (UserProfileFragment) f;
        throw new AssertionError("no profile page");
    }

    /** Opens the date picker from the date-of-birth row, sets the date and presses OK. */
    private static void pickBirthDate(HomeActivity home, int year, int month, int day) {
        UserProfileFragment page = profilePage(home);
        page.getView().findViewById(R.id.lnrDob).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The date picker is a DialogFragment tagged datePicker in the page's fragment manager,
        // and its dialog exists only after the idle above.
        DatePickerDialog dialog = (DatePickerDialog) ((DialogFragment) page.getFragmentManager().findFragmentByTag("datePicker")).getDialog();
        dialog.updateDate(year, month, day);
        // Pressing the positive button is what delivers the date; updateDate alone only changes
        // the picker.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences prefs() {
        // The tests read and edit the app's keys in the application's default preferences.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** A new user with an empty profile, signed up by mobile number on the stub; returns its id. */
    private static String newUser() throws Exception {
        // A 7 followed by nine digits taken from nanoTime, and floorMod keeps the number
        // non-negative. For example, nanoTime 123456789012 gives 7456789012, so each call very
        // likely gets a new number.
        String mobile = String.format("7%09d", Math.floorMod(System.nanoTime(), 1000000000L));
        // The first login of a new number is sent to sign-up; the sign-up's call registers it.
        for (int i = 0; i < 2; i++) call("mod", "login", "method", "userlogin", "source", "mobile", "user_login", mobile);
        // Scans the stub's users for the new number; if sign-up did not register it, the test
        // fails here.
        for (JsonObject u : server.state("users")) if (mobile.equals(u.get("mobile").getAsString())) return u.get("ID").getAsString();
        throw new AssertionError("user not created");
    }

    private static AboutMeActivity openAbout() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onNavigationItemSelected(new RoboMenuItem(R.id.menuAbout));
        // The about menu item starts AboutMeActivity by intent, and the recorded intent is used to
        // build it, so its extras reach the new activity.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AboutMeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AboutMeActivity.class, next).setup().get();
    }

    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        // Returns the first top-level fragment of that class; pages nested in child fragment
        // managers are not searched.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The texts of the shown text views under the activity's window. */
    private static List<String> texts(FragmentActivity activity) {
        return texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    private static List<String> texts(View v, List<String> out) {
        // A hidden view and all its descendants are skipped, so only what is on screen counts.
        if (!v.isShown()) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Presses the latest dialog's positive button and runs what it posts. */
    private static void clickOk() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog is showing, so contains checks fail instead of
        // throwing; the texts are joined with | so they can be searched across views.
        return d == null || !d.isShowing() ? "" : String.join("|", texts(d.getWindow().getDecorView(), new ArrayList<>()));
    }

    /** Calls the stub's api.php directly, as another client would. */
    private static void call(String... pairs) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            // Builds a URL-encoded form body from name and value pairs, e.g. (mod, login, source,
            // mobile) becomes mod=login&source=mobile; an odd count throws
            // ArrayIndexOutOfBoundsException.
            form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api.php").openConnection();
        // setDoOutput makes the request a POST with the form as its body.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Opening the input stream sends the request and waits for the response; it throws an
        // IOException on an HTTP error status, which fails the test.
        c.getInputStream().close();
    }
}
