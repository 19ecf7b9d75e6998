package dorbevio.celebrity.imdstarcelebrityapp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.StubServer;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.GrievanceFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.grievancedetails.GrievancesDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.SolvedIssuesFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.SuggestionFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.suggestiondetails.SuggestionDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.uploadservices.services.MultipleFileUploadServices;
import dorbevio.sarath.ask.R;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Ask section (complaints and suggestions) from the drawer, by role, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AskSectionTest {
    private static StubServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppRun.server();
    }

    @Test
    public void postIssueChecksInOrderThenWithoutFiles() throws Exception {
        HomeActivity home = openAsk("2", "subscriber");
        assertEquals("Resolved Issues|My Issues|My Suggestions", tabs(home));
        click(ask(home), R.id.fab);
        assertEquals(View.VISIBLE, ask(home).getView().findViewById(R.id.layoutPostIssue).getVisibility());
        click(ask(home), R.id.layoutPostIssue);
        Fragment post = awaitFragment(home, "PostIssueFragment");
        click(post, R.id.btnPost);
        assertEquals(str(R.string.select_district_for_post), dialogMessage());
        ((android.widget.Spinner) post.getView().findViewById(R.id.spinDistrict)).setSelection(4);
        click(post, R.id.btnPost);
        assertEquals(str(R.string.select_category_for_grievance), dialogMessage());
        RecyclerView categories = post.getView().findViewById(R.id.recyclerViewComplientType);
        categories.getChildAt(1).findViewById(R.id.txtCategory).performClick();
        click(post, R.id.btnPost);
        assertEquals(str(R.string.title_withoutbody), error(post, R.id.edtTitle));
        type(post, R.id.edtTitle, "Bus shelter roof");
        click(post, R.id.btnPost);
        assertEquals(str(R.string.description_withoutbody), error(post, R.id.edtDescription));
        type(post, R.id.edtDescription, "The roof leaks.");
        click(post, R.id.btnPost);
        AppRun.await(() -> complaint("Bus shelter roof") != null);
        JsonObject c = complaint("Bus shelter roof");
        assertEquals("9|2|1|3|0", c.get("category").getAsString() + "|" + c.get("user_id").getAsString() + "|"
                + c.get("compliant_type").getAsString() + "|" + c.get("district").getAsString() + "|" + c.get("status").getAsString());
        AppRun.await(() -> str(R.string.posted_successfully).equals(ShadowToast.getTextOfLatestToast()));
        AppRun.await(() -> ask(home) != null && ask(home).isResumed());
    }

    @Test
    public void postIssueWithImageAndDocumentUploadsThemByFtp() throws Exception {
        grantMedia();
        HomeActivity home = openAsk("1", "subscriber");
        click(ask(home), R.id.fab);
        click(ask(home), R.id.fab2);
        Fragment post = awaitFragment(home, "PostIssueFragment");
        File image = pngFile("shot.png");
        Images.paths.clear();
        Images.paths.add(image.getPath());
        attach(post, 0);
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup().get();
        ListView rows = findList(picker.getWindow().getDecorView());
        rows.performItemClick(null, 1, 1);
        ((ViewGroup) rows.getParent()).getChildAt(1).performClick();
        shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        File doc = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "minutes.pdf");
        Files.write(doc.toPath(), "%PDF-1.4 minutes".getBytes(StandardCharsets.UTF_8));
        attach(post, 2);
        Intent chooser = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        assertEquals(2, ((RecyclerView) post.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        click(post, R.id.btnAttachFile);
        assertEquals(str(R.string.you_cant_select_more_tahn_two_content), ShadowToast.getTextOfLatestToast());

        ((android.widget.Spinner) post.getView().findViewById(R.id.spinDistrict)).setSelection(3);
        ((RecyclerView) post.getView().findViewById(R.id.recyclerViewComplientType)).getChildAt(0).findViewById(R.id.txtCategory).performClick();
        type(post, R.id.edtTitle, "Flooded underpass");
        type(post, R.id.edtDescription, "Photo and report attached.");
        click(post, R.id.btnPost);
        runUploadService();
        AppRun.await(() -> complaint("Flooded underpass") != null);
        JsonObject c = complaint("Flooded underpass");
        String imagePath = c.getAsJsonArray("Image1").get(0).getAsString();
        assertTrue(imagePath, imagePath.matches("wp-content/uploads/\\d{4}/\\d{2}/androidIMDCelebrity_\\d+\\.png"));
        assertEquals(image.length(), Files.size(server.store().resolve(imagePath)));
        String docPath = c.get("Document").getAsString();
        assertEquals("%PDF-1.4 minutes", new String(Files.readAllBytes(server.store().resolve(docPath)), StandardCharsets.UTF_8));
    }

    @Test
    public void attachmentRules() throws Exception {
        grantMedia();
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(s -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        HomeActivity home = openAsk("1", "subscriber");
        click(ask(home), R.id.fab);
        click(ask(home), R.id.layoutPostIssue);
        Fragment post = awaitFragment(home, "PostIssueFragment");
        attach(post, 1);
        android.support.v4.app.DialogFragment recorder = (android.support.v4.app.DialogFragment)
                post.getFragmentManager().findFragmentByTag("DialogAudioRecorderFragment");
        recorder.getDialog().findViewById(R.id.txtStartPause).performClick();
        recorder.getDialog().findViewById(R.id.fabConfirm).performClick();
        AppRun.await(() -> ((RecyclerView) post.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        attach(post, 1);
        assertEquals(str(R.string.you_cant_select_more_then_one_audio), ShadowToast.getTextOfLatestToast());
        File big = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "big.pdf");
        try (java.io.RandomAccessFile f = new java.io.RandomAccessFile(big, "rw")) {
            f.setLength(11L * 1024 * 1024);
        }
        File notes = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "notes.png");
        Files.write(notes.toPath(), new byte[]{1});
        for (File f : new File[]{notes, big}) {
            attach(post, 2);
            shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(f)));
        }
        assertEquals(str(R.string.post_issue_error_file_size_large), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast(str(R.string.please_choose_valid_file)));
        assertEquals(1, ((RecyclerView) post.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    // ---- helpers ----

    /** Image rows for the picker stand-in's MediaStore query. */
    public static class Images extends ContentProvider {
        static final List<String> paths = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private static void grantMedia() {
        Robolectric.setupContentProvider(Images.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    private static HomeActivity openAsk(String id, String role) throws Exception {
        AppRun.signIn(id, role);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_sliding_menu)).getMenu().performIdentifierAction(R.id.menuComplaints, 0);
        AppRun.await(() -> ask(home) != null && ask(home).getView() != null);
        return home;
    }

    private static Fragment ask(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentByTag("AskSarathFragment");
    }

    private static Fragment awaitFragment(FragmentActivity a, String tag) throws Exception {
        AppRun.await(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null
                && a.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The pager's page at pos, once its view is there. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(HomeActivity home, Class<T> type, int pos) throws Exception {
        ((ViewPager) ask(home).getView().findViewById(R.id.viewPager)).setCurrentItem(pos, false);
        AppRun.await(() -> child(home, type) != null && child(home, type).getView() != null);
        return child(home, type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T child(HomeActivity home, Class<T> type) {
        for (Fragment f : ask(home).getChildFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        return null;
    }

    private static String tabs(HomeActivity home) {
        TabLayout t = ask(home).getView().findViewById(R.id.tabLayout);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < t.getTabCount(); i++) b.append(i > 0 ? "|" : "").append(t.getTabAt(i).getText());
        return b.toString();
    }

    /** The visible text under v, "|"-separated. */
    static String text(View v) {
        if (v == null || v.getVisibility() != View.VISIBLE) return "";
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = findList(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    private static void click(Fragment f, int id) throws Exception {
        f.getView().findViewById(id).performClick();
        AppRun.await(() -> true);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private static void type(Fragment f, int id, String s) {
        ((EditText) f.getView().findViewById(id)).setText(s);
    }

    private static String error(Fragment f, int id) {
        CharSequence e = ((EditText) f.getView().findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    /** Taps the attach button and the option at index which (0 image, 1 audio, 2 document). */
    private static void attach(Fragment post, int which) throws Exception {
        click(post, R.id.btnAttachFile);
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        options.getListView().performItemClick(null, which, which);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        String m = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        d.dismiss();
        return m;
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static File pngFile(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    /** Runs the upload service the app started, as the system would, until its worker is done. */
    private static void runUploadService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull(start);
        assertEquals(MultipleFileUploadServices.class.getName(), start.getComponent().getClassName());
        Robolectric.buildIntentService(MultipleFileUploadServices.class, start).create().startCommand(0, 1);
    }

    private static JsonObject complaint(String title) {
        for (JsonObject c : server.state("complaints")) if (title.equals(c.get("title").getAsString())) return c;
        return null;
    }

    /** Adds a complaint or suggestion as the app's issuesupload does. */
    static String create(String... pairs) throws Exception {
        StringBuilder form = new StringBuilder("mod=appadmin&method=issuesupload&format=json");
        for (int i = 0; i < pairs.length; i += 2) {
            form.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection con = (HttpURLConnection) new URL(server.baseUrl() + "api.php").openConnection();
        con.setDoOutput(true);
        con.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        String reply = new String(StubServer.class.getResourceAsStream("data.json") == null ? new byte[0]
                : readAll(con.getInputStream()), StandardCharsets.UTF_8);
        return com.google.gson.JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("sitter")
                .getAsJsonObject("response").getAsJsonObject("data").get("id").getAsString();
    }

    private static byte[] readAll(java.io.InputStream in) throws Exception {
        try (java.io.InputStream i = in) {
            return i.readAllBytes();
        }
    }
}
