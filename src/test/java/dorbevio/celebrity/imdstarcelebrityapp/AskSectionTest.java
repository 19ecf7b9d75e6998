/*
 * End-to-end tests of the complaint and suggestion screens reached from the home drawer, checked
 * against both the UI and the stub server's stored records. Each test signs in a user id and role,
 * opens HomeActivity, and drives views by clicking and typing. The helpers share one flow: openAsk
 * stores the user and opens the section, and page switches the pager and waits for its child
 * fragment. click, attach and type act on a view and then run the main looper. Records are seeded
 * through create, which posts the same issuesupload form the app sends, and read back through
 * complaint and issues. Uploads go through an intent service that only runs when runUploadService
 * runs it, and image picks are served by the Images provider that grantMedia registers.
 */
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
        // User 2 as subscriber gets the resolved, own-issues and own-suggestions tabs, and the fab
        // offers posting an issue.
        HomeActivity home = openAsk("2", "subscriber");
        assertEquals("Resolved Issues|My Issues|My Suggestions", tabs(home));
        click(ask(home), R.id.fab);
        assertEquals(View.VISIBLE, ask(home).getView().findViewById(R.id.layoutPostIssue).getVisibility());
        click(ask(home), R.id.layoutPostIssue);
        Fragment post = awaitFragment(home, "PostIssueFragment");
        // The empty-field checks fire one at a time, in the order district, category, title,
        // description. Each step below fixes only the field just reported, so changing the order
        // of the app's checks fails the next assertion.
        click(post, R.id.btnPost);
        assertEquals(str(R.string.select_district_for_post), dialogMessage());
        ((android.widget.Spinner) post.getView().findViewById(R.id.spinDistrict)).setSelection(4);
        click(post, R.id.btnPost);
        // Spinner position 4 was chosen above, yet the stored record below has district 3, one
        // less than the position.
        assertEquals(str(R.string.select_category_for_grievance), dialogMessage());
        RecyclerView categories = post.getView().findViewById(R.id.recyclerViewComplientType);
        // The second category row (child 1) ends up as compliant_type 1 in the stored record.
        categories.getChildAt(1).findViewById(R.id.txtCategory).performClick();
        click(post, R.id.btnPost);
        // Title and description errors appear as EditText errors, not in a dialog like the
        // district and category checks.
        assertEquals(str(R.string.title_withoutbody), error(post, R.id.edtTitle));
        type(post, R.id.edtTitle, "Bus shelter roof");
        click(post, R.id.btnPost);
        assertEquals(str(R.string.description_withoutbody), error(post, R.id.edtDescription));
        type(post, R.id.edtDescription, "The roof leaks.");
        click(post, R.id.btnPost);
        // The post reaches the stub over HTTP off the main thread, so the record is polled for
        // instead of read at once.
        AppRun.await(() -> complaint("Bus shelter roof") != null);
        JsonObject c = complaint("Bus shelter roof");
        // Expected record: category 9 marks an issue (suggestions below use 10), user 2, type 1,
        // district 3, and status 0 before any status change.
        assertEquals("9|2|1|3|0", c.get("category").getAsString() + "|" + c.get("user_id").getAsString() + "|"
                + c.get("compliant_type").getAsString() + "|" + c.get("district").getAsString() + "|" + c.get("status").getAsString());
        AppRun.await(() -> str(R.string.posted_successfully).equals(ShadowToast.getTextOfLatestToast()));
        // After posting, the Ask fragment must be shown and resumed again.
        AppRun.await(() -> ask(home) != null && ask(home).isResumed());
    }

    @Test
    public void postIssueWithImageAndDocumentUploadsThemByFtp() throws Exception {
        // Registers the image provider and grants camera, storage and audio permissions before the
        // screen asks for them.
        grantMedia();
        HomeActivity home = openAsk("1", "subscriber");
        click(ask(home), R.id.fab);
        // fab2 reaches the same post-issue screen as the layoutPostIssue entry used in the first
        // test.
        click(ask(home), R.id.fab2);
        Fragment post = awaitFragment(home, "PostIssueFragment");
        File image = pngFile("shot.png");
        // Images.paths is static and shared by all tests, so it is cleared before adding the one
        // image the picker will list.
        Images.paths.clear();
        Images.paths.add(image.getPath());
        attach(post, 0);
        // Option 0 starts a picker for a result. Its intent is replayed into a real
        // MultiImageSelectorActivity so the choice runs through that library's own UI.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup().get();
        ListView rows = findList(picker.getWindow().getDecorView());
        // Clicks the row at position 1, then the second child of the list's parent, after which
        // the picker's result code and intent are read.
        rows.performItemClick(null, 1, 1);
        ((ViewGroup) rows.getParent()).getChildAt(1).performClick();
        // Delivered to the home activity because the request was started there. The attachment
        // count below shows it reached the post fragment.
        shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        File doc = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "minutes.pdf");
        // Its exact bytes are compared with the uploaded copy at the end.
        Files.write(doc.toPath(), "%PDF-1.4 minutes".getBytes(StandardCharsets.UTF_8));
        attach(post, 2);
        Intent chooser = shadowOf(home).getNextStartedActivityForResult().intent;
        // The document chooser's answer is given directly as a file: URI; no chooser activity is
        // run.
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        assertEquals(2, ((RecyclerView) post.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        click(post, R.id.btnAttachFile);
        // With an image and a document attached, a third attachment is refused with a toast.
        assertEquals(str(R.string.you_cant_select_more_tahn_two_content), ShadowToast.getTextOfLatestToast());

        ((android.widget.Spinner) post.getView().findViewById(R.id.spinDistrict)).setSelection(3);
        ((RecyclerView) post.getView().findViewById(R.id.recyclerViewComplientType)).getChildAt(0).findViewById(R.id.txtCategory).performClick();
        type(post, R.id.edtTitle, "Flooded underpass");
        type(post, R.id.edtDescription, "Photo and report attached.");
        click(post, R.id.btnPost);
        // Posting with attachments starts MultipleFileUploadServices. Robolectric only records
        // that start, so the service is run here before the record is awaited.
        runUploadService();
        AppRun.await(() -> complaint("Flooded underpass") != null);
        JsonObject c = complaint("Flooded underpass");
        String imagePath = c.getAsJsonArray("Image1").get(0).getAsString();
        // Uploaded images get a path under wp-content/uploads with four- and two-digit folders and
        // a generated androidIMDCelebrity_ name with digits and .png.
        assertTrue(imagePath, imagePath.matches("wp-content/uploads/\\d{4}/\\d{2}/androidIMDCelebrity_\\d+\\.png"));
        // A size equal to the local PNG shows the whole file reached the stub's store, which
        // server.store() resolves the stored relative path against.
        assertEquals(image.length(), Files.size(server.store().resolve(imagePath)));
        String docPath = c.get("Document").getAsString();
        assertEquals("%PDF-1.4 minutes", new String(Files.readAllBytes(server.store().resolve(docPath)), StandardCharsets.UTF_8));
    }

    @Test
    public void attachmentRules() throws Exception {
        grantMedia();
        // Gives every source an empty MediaInfo so ShadowMediaPlayer accepts the recorded clip
        // instead of rejecting an unknown data source.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(s -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        HomeActivity home = openAsk("1", "subscriber");
        click(ask(home), R.id.fab);
        click(ask(home), R.id.layoutPostIssue);
        Fragment post = awaitFragment(home, "PostIssueFragment");
        // Option 1 opens the audio recorder dialog fragment, found by its tag below.
        attach(post, 1);
        android.support.v4.app.DialogFragment recorder = (android.support.v4.app.DialogFragment)
                post.getFragmentManager().findFragmentByTag("DialogAudioRecorderFragment");
        // Start, then confirm, records one clip. The await below waits for it to become the single
        // attachment.
        recorder.getDialog().findViewById(R.id.txtStartPause).performClick();
        recorder.getDialog().findViewById(R.id.fabConfirm).performClick();
        AppRun.await(() -> ((RecyclerView) post.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        // A second audio clip is refused while one is attached.
        attach(post, 1);
        assertEquals(str(R.string.you_cant_select_more_then_one_audio), ShadowToast.getTextOfLatestToast());
        File big = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "big.pdf");
        try (java.io.RandomAccessFile f = new java.io.RandomAccessFile(big, "rw")) {
            // setLength makes an 11 MiB file without writing its contents, big enough to trip the
            // size check.
            f.setLength(11L * 1024 * 1024);
        }
        File notes = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "notes.png");
        // A one-byte file with a .png name is offered as a document.
        Files.write(notes.toPath(), new byte[]{1});
        // Order matters: notes is tried first, then big. So the size error is the latest toast,
        // while the invalid-file toast is only checked as having been shown.
        for (File f : new File[]{notes, big}) {
            attach(post, 2);
            shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(f)));
        }
        assertEquals(str(R.string.post_issue_error_file_size_large), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast(str(R.string.please_choose_valid_file)));
        // Neither file was added; the audio clip is still the only attachment.
        assertEquals(1, ((RecyclerView) post.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }


    @Test
    public void pastIssuesByRoleWithEmptyStateAndPaging() throws Exception {
        // User 5 has no issues yet, so the My Issues page (index 1) shows its empty-state text.
        HomeActivity home = openAsk("5", "subscriber");
        GrievanceFragment mine = page(home, GrievanceFragment.class, 1);
        AppRun.await(() -> text(mine.getView()).contains(str(R.string.no_past_grievance_available)));
        // Eleven issues, one more than a page of 10, so the list needs a second page.
        for (int i = 1; i <= 11; i++) create("uid", "5", "title", "Pothole " + i, "desc", "Deep", "district", "7", "compliant_type", "1");
        // A fresh HomeActivity is opened so the list loads again with the new records.
        home = openAsk("5", "subscriber");
        GrievanceFragment paged = page(home, GrievanceFragment.class, 1);
        RecyclerView list = paged.getView().findViewById(R.id.recyclerView);
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Scrolling to the end loads the next page, bringing the count from 10 to 11.
        list.scrollBy(0, 5000);
        AppRun.await(() -> list.getAdapter().getItemCount() == 11);
        // Keeps scrolling until Pothole 1 is laid out. The trailing | keeps it from matching
        // Pothole 10 or Pothole 11.
        AppRun.await(() -> {
            list.scrollBy(0, 5000);
            return text(list).contains("Pothole 1|");
        });

        // District secretary (user 4): the middle tab lists the district's issues, and the fab
        // offers only a suggestion.
        HomeActivity secretary = openAsk("4", "district_secretary");
        assertEquals("Resolved Issues|" + str(R.string.my_district_issues) + "|My Suggestions", tabs(secretary));
        click(ask(secretary), R.id.fab);
        assertEquals(View.GONE, ask(secretary).getView().findViewById(R.id.layoutPostIssue).getVisibility());
        assertEquals(View.VISIBLE, ask(secretary).getView().findViewById(R.id.layoutPostSuggestion).getVisibility());
        GrievanceFragment district = page(secretary, GrievanceFragment.class, 1);
        RecyclerView districtList = district.getView().findViewById(R.id.recyclerView);
        // The expected count comes from the stub's own records for district 2, capped at one page
        // by issues(). Records added by other tests are therefore counted too.
        AppRun.await(() -> districtList.getAdapter() != null && districtList.getAdapter().getItemCount() == issues("2"));

        // Editor (user 3) sees all issues and all suggestions and gets no fab.
        HomeActivity editor = openAsk("3", "editor");
        assertEquals("Resolved Issues|" + str(R.string.all_grievances) + "|" + str(R.string.all_suggestion), tabs(editor));
        assertEquals(View.GONE, ask(editor).getView().findViewById(R.id.fab).getVisibility());
        GrievanceFragment all = page(editor, GrievanceFragment.class, 1);
        RecyclerView allList = all.getView().findViewById(R.id.recyclerView);
        AppRun.await(() -> allList.getAdapter() != null && allList.getAdapter().getItemCount() == 10);
        // Road repair shows up on the resolved tab (see solvedIssuesOpenWithoutStatusChange) but
        // not on this page.
        assertFalse(text(all.getView()).contains("Road repair"));
    }

    @Test
    public void solvedIssuesOpenWithoutStatusChange() throws Exception {
        HomeActivity home = openAsk("3", "editor");
        // Page 0 is the resolved-issues tab.
        SolvedIssuesFragment solved = page(home, SolvedIssuesFragment.class, 0);
        AppRun.await(() -> text(solved.getView()).contains("Road repair|"));
        // Only resolved issues are listed, so Water supply must not be among them.
        assertFalse(text(solved.getView()).contains("Water supply"));
        GrievancesDetailsActivity details = openCard(home, solved.getView(), "Road repair");
        assertTrue(text(details.findViewById(android.R.id.content)).contains("Road relaid."));
        // A resolved issue offers no status-change buttons, even to an editor.
        assertEquals(View.GONE, details.findViewById(R.id.lnrUpdateButton).getVisibility());
    }

    @Test
    public void grievanceDetailsShowImagesAudioAndDocument() throws Exception {
        // Writes the files for the audio and document fields into the stub's store, so the details
        // screen has something to fetch.
        Files.createDirectories(server.store().resolve("wp-content/uploads/test"));
        Files.write(server.store().resolve("wp-content/uploads/test/voice.aac"), new byte[]{0, 1, 2});
        Files.write(server.store().resolve("wp-content/uploads/test/report.txt"), "Survey report".getBytes(StandardCharsets.UTF_8));
        // Seeded with an image path plus audio and doc names, so the details screen has all three
        // kinds of attachment to show.
        String id = create("uid", "1", "title", "Open drain", "desc", "Near school", "district", "2", "compliant_type", "3",
                "image1", "wp-content/uploads/seed/issue1.png", "audio", "voice.aac", "doc", "report.txt");
        AppRun.signIn("1", "subscriber");
        // Opened the way a notification would open it, with the post id and the type compliant as
        // extras and no list tap.
        Intent notification = new Intent(RuntimeEnvironment.getApplication(), GrievancesDetailsActivity.class)
                .putExtra("notification_post_id", id).putExtra("notification_post_type", "compliant");
        GrievancesDetailsActivity details = Robolectric.buildActivity(GrievancesDetailsActivity.class, notification).setup().get();
        AppRun.await(() -> text(details.findViewById(android.R.id.content)).contains("Open drain|"));
        // User 1 as subscriber gets no update buttons on an issue.
        assertEquals(View.GONE, details.findViewById(R.id.lnrUpdateButton).getVisibility());
        details.findViewById(R.id.cardViewPager).performClick();
        // Tapping the image card puts a fragment into sub_base_layout.
        AppRun.await(() -> details.getSupportFragmentManager().findFragmentById(R.id.sub_base_layout) != null);
        details.findViewById(R.id.imgAudioFile).performClick();
        AppRun.await(() -> details.getSupportFragmentManager().findFragmentByTag("AudioDialogFragment") != null);
        // The document is saved in the app directory and offered to another app with ACTION_VIEW,
        // through the fileprovider authority, as text/plain.
        details.findViewById(R.id.lnrDocFile).performClick();
        AppRun.await(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent view = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " dorbevio.sarath.ask.fileprovider text/plain",
                view.getAction() + " " + view.getData().getAuthority() + " " + view.getType());
        // The URI's last path segment is the saved file's name in the app directory. Its contents
        // must equal the file in the store.
        File saved = new File(dorbevio.celebrity.imdstarcelebrityapp.helper.FileUtils.getAppDirectory(details), view.getData().getLastPathSegment());
        assertEquals("Survey report", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void statusChangeChecksThenWithAndWithoutImage() throws Exception {
        grantMedia();
        // A new issue in district 2, so the district secretary (user 4) can change its status.
        String id = create("uid", "1", "title", "Fallen tree", "desc", "Blocks the road", "district", "2", "compliant_type", "2");
        HomeActivity home = openAsk("4", "district_secretary");
        GrievanceFragment list = page(home, GrievanceFragment.class, 1);
        AppRun.await(() -> text(list.getView()).contains("Fallen tree|"));
        GrievancesDetailsActivity details = openCard(home, list.getView(), "Fallen tree");
        Fragment dialog = statusDialog(details);
        // The dialog checks the comment first, then the status. Each fix below lets the next check
        // fire.
        dialog.getView().findViewById(R.id.btnStatusUpdate).performClick();
        assertEquals(str(R.string.please_enter_comment), ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.edtComments, "Crew on the way");
        dialog.getView().findViewById(R.id.btnStatusUpdate).performClick();
        assertEquals(str(R.string.error_select_status), ShadowToast.getTextOfLatestToast());
        dialog.getView().findViewById(R.id.radioButtonInprogress).performClick();
        dialog.getView().findViewById(R.id.btnStatusUpdate).performClick();
        // In progress is stored as status 1.
        AppRun.await(() -> "1".equals(complaint("Fallen tree").get("status").getAsString()));
        AppRun.await(() -> text(details.findViewById(android.R.id.content)).contains("Crew on the way|"));
        assertEquals(str(R.string.issues_status_changed_successfully), ShadowToast.getTextOfLatestToast());

        // An in-progress issue still shows the update buttons (statusDialog asserts this), so a
        // second change can start.
        Fragment again = statusDialog(details);
        Images.paths.clear();
        Images.paths.add(pngFile("cleared.png").getPath());
        // Add Image starts the same picker as posting. A second tap is refused because a status
        // change takes one image.
        again.getView().findViewById(R.id.btnAddImage).performClick();
        Intent pick = shadowOf(details).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup().get();
        ListView rows = findList(picker.getWindow().getDecorView());
        rows.performItemClick(null, 1, 1);
        ((ViewGroup) rows.getParent()).getChildAt(1).performClick();
        shadowOf(details).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        again.getView().findViewById(R.id.btnAddImage).performClick();
        assertEquals(str(R.string.you_cant_select_more_then_one_image), ShadowToast.getTextOfLatestToast());
        type(again, R.id.edtComments, "Tree removed");
        again.getView().findViewById(R.id.radioButtonSolved).performClick();
        again.getView().findViewById(R.id.btnStatusUpdate).performClick();
        // With an image attached, the status change also goes through the upload service.
        runUploadService();
        // Solved is stored as status 2, and Resolved_image holds the store path of the picked
        // image.
        AppRun.await(() -> "2".equals(complaint("Fallen tree").get("status").getAsString()));
        String image = complaint("Fallen tree").getAsJsonArray("Resolved_image").get(0).getAsString();
        assertTrue(image, Files.isRegularFile(server.store().resolve(image)));
        AppRun.await(() -> text(details.findViewById(android.R.id.content)).contains("Tree removed|"));
        assertEquals(View.GONE, details.findViewById(R.id.lnrUpdateButton).getVisibility());
        // Both status changes updated the seeded record instead of adding a new one.
        assertEquals(id, complaint("Fallen tree").get("id").getAsString());
    }

    @Test
    public void suggestionsByRolePostAndEmptyState() throws Exception {
        // User 5 has no suggestions, so page 2 shows its empty-state text.
        HomeActivity none = openAsk("5", "subscriber");
        SuggestionFragment empty = page(none, SuggestionFragment.class, 2);
        AppRun.await(() -> text(empty.getView()).contains(str(R.string.no_past_suggestion_available)));

        HomeActivity home = openAsk("4", "district_secretary");
        click(ask(home), R.id.fab);
        click(ask(home), R.id.layoutPostSuggestion);
        Fragment post = awaitFragment(home, "PostSuggestionFragment");
        // Unlike the issue form, the suggestion form reports an empty title or description by
        // toast.
        click(post, R.id.btnPost);
        assertEquals(str(R.string.title_withoutbody), ShadowToast.getTextOfLatestToast());
        type(post, R.id.edtTitle, "Evening classes");
        click(post, R.id.btnPost);
        assertEquals(str(R.string.description_withoutbody), ShadowToast.getTextOfLatestToast());
        type(post, R.id.edtDescription, "Free classes for adults.");
        click(post, R.id.btnPost);
        AppRun.await(() -> complaint("Evening classes") != null);
        // Suggestions are stored as category 10, with the poster's user id and language en_US.
        assertEquals("10|4|en_US", complaint("Evening classes").get("category").getAsString() + "|"
                + complaint("Evening classes").get("user_id").getAsString() + "|" + complaint("Evening classes").get("language").getAsString());
        AppRun.await(() -> ask(home) != null && ask(home).isResumed());
        SuggestionFragment mine = page(home, SuggestionFragment.class, 2);
        AppRun.await(() -> text(mine.getView()).contains("Evening classes|"));
        // My Suggestions lists only user 4's own, so More libraries must not show up.
        assertFalse(text(mine.getView()).contains("More libraries"));

        HomeActivity editor = openAsk("3", "editor");
        SuggestionFragment all = page(editor, SuggestionFragment.class, 2);
        AppRun.await(() -> text(all.getView()).contains("Evening classes|"));
        assertFalse(text(all.getView()).contains("மரம்"));
    }

    @Test
    public void suggestionDetailsAndEditorReply() throws Exception {
        // Seeds a suggestion with cat_id 10 and lang, where issues are seeded with district and
        // compliant_type.
        create("uid", "2", "title", "Night buses", "desc", "Run buses after ten.", "cat_id", "10", "lang", "en_US");
        HomeActivity user = openAsk("2", "subscriber");
        SuggestionFragment mine = page(user, SuggestionFragment.class, 2);
        AppRun.await(() -> text(mine.getView()).contains("Night buses|"));
        // The card tap starts SuggestionDetailsActivity, which is then built from that started
        // intent.
        card(mine.getView(), "Night buses").performClick();
        SuggestionDetailsActivity seen = Robolectric.buildActivity(SuggestionDetailsActivity.class,
                shadowOf(user).getNextStartedActivity()).setup().get();
        assertTrue(text(seen.findViewById(android.R.id.content)).contains("Run buses after ten."));
        // The author gets no reply buttons.
        assertEquals(View.GONE, seen.findViewById(R.id.lnrUpdateButton).getVisibility());

        HomeActivity editor = openAsk("3", "editor");
        SuggestionFragment all = page(editor, SuggestionFragment.class, 2);
        AppRun.await(() -> text(all.getView()).contains("Night buses|"));
        card(all.getView(), "Night buses").performClick();
        SuggestionDetailsActivity details = Robolectric.buildActivity(SuggestionDetailsActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        // The editor does get them.
        assertEquals(View.VISIBLE, details.findViewById(R.id.lnrUpdateButton).getVisibility());
        details.findViewById(R.id.btnStatusChange).performClick();
        Fragment reply = awaitFragment(details, "SuggestionReplyDialogFragment");
        reply.getView().findViewById(R.id.btnStatusUpdate).performClick();
        assertEquals(str(R.string.please_enter_comment), ShadowToast.getTextOfLatestToast());
        type(reply, R.id.edtComments, "Planned for next month");
        reply.getView().findViewById(R.id.btnStatusUpdate).performClick();
        assertEquals(str(R.string.error_select_status), ShadowToast.getTextOfLatestToast());
        // Acknowledged is stored as status 1.
        reply.getView().findViewById(R.id.radioButtonAcknowledged).performClick();
        reply.getView().findViewById(R.id.btnStatusUpdate).performClick();
        AppRun.await(() -> "1".equals(complaint("Night buses").get("status").getAsString()));
        AppRun.await(() -> text(details.findViewById(android.R.id.content)).contains("Planned for next month|"));
        // Once replied to, the suggestion no longer offers the reply buttons.
        assertEquals(View.GONE, details.findViewById(R.id.lnrUpdateButton).getVisibility());
    }

    // ---- helpers ----

    /** Taps the list card showing title and starts the details screen it asks for. */
    private static GrievancesDetailsActivity openCard(HomeActivity home, View list, String title) throws Exception {
        card(list, title).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        GrievancesDetailsActivity d = Robolectric.buildActivity(GrievancesDetailsActivity.class, open).setup().get();
        // Waits until the title is shown as a whole text in the details, meaning the record has
        // loaded.
        AppRun.await(() -> text(d.findViewById(android.R.id.content)).contains(title + "|"));
        return d;
    }

    /**
     * Depth-first search for the first cardRoot view whose first text is exactly title. The
     * trailing | stops Fallen tree from matching a longer title. Returns null if no card matches.
     */
    private static View card(View v, String title) {
        if (v.getId() == R.id.cardRoot && text(v).startsWith(title + "|")) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = card(((ViewGroup) v).getChildAt(i), title);
            if (c != null) return c;
        }
        return null;
    }

    /**
     * Fails at once if the update buttons are hidden. Otherwise it opens the status dialog and
     * waits for its view.
     */
    private static Fragment statusDialog(FragmentActivity details) throws Exception {
        assertEquals(View.VISIBLE, details.findViewById(R.id.lnrUpdateButton).getVisibility());
        details.findViewById(R.id.btnStatusChange).performClick();
        return awaitFragment(details, "StatusChangeDialogFragment");
    }

    /** Image rows for the picker stand-in's MediaStore query. */
    public static class Images extends ContentProvider {
        /**
         * Static, so the test and the provider instance Robolectric creates share it. Tests clear
         * it before adding paths.
         */
        static final List<String> paths = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores projection, selection and sort order: every query returns one DATA-column row
         * per stored path.
         */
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
        // Registered under the media authority, so MediaStore image queries reach Images.
        Robolectric.setupContentProvider(Images.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Signs in before building the home activity, since the tabs and fab differ by the stored
     * role. Then opens the section from the drawer menu and waits for its fragment's view.
     */
    private static HomeActivity openAsk(String id, String role) throws Exception {
        AppRun.signIn(id, role);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_sliding_menu)).getMenu().performIdentifierAction(R.id.menuComplaints, 0);
        AppRun.await(() -> ask(home) != null && ask(home).getView() != null);
        return home;
    }

    /**
     * Looked up by tag on every call, so callers get whichever instance is currently added.
     * Returns null before the section opens.
     */
    private static Fragment ask(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentByTag("AskSarathFragment");
    }

    /**
     * Waits for both the fragment and its view, since the transaction and view creation run later
     * on the looper.
     */
    private static Fragment awaitFragment(FragmentActivity a, String tag) throws Exception {
        AppRun.await(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null
                && a.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The pager's page at pos, once its view is there. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(HomeActivity home, Class<T> type, int pos) throws Exception {
        ((ViewPager) ask(home).getView().findViewById(R.id.viewPager)).setCurrentItem(pos, false);
        // The pager creates the child fragment on a later looper pass, so this waits for it and
        // its view.
        AppRun.await(() -> child(home, type) != null && child(home, type).getView() != null);
        return child(home, type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T child(HomeActivity home, Class<T> type) {
        // Returns the first child of the requested type in the Ask fragment's child manager, or
        // null.
        for (Fragment f : ask(home).getChildFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        return null;
    }

    private static String tabs(HomeActivity home) {
        TabLayout t = ask(home).getView().findViewById(R.id.tabLayout);
        StringBuilder b = new StringBuilder();
        // Tab titles joined with |, no separator before the first.
        for (int i = 0; i < t.getTabCount(); i++) b.append(i > 0 ? "|" : "").append(t.getTabAt(i).getText());
        return b.toString();
    }

    /** The visible text under v, "|"-separated. */
    static String text(View v) {
        // Views that are not VISIBLE, and everything under them, add nothing, so absence checks
        // also cover hidden text. Each TextView's text is followed by |, which lets callers match
        // a whole text with a trailing |.
        if (v == null || v.getVisibility() != View.VISIBLE) return "";
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /**
     * Returns the first ListView in depth-first order, or null.
     */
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
        // Runs what the click posted, so dialogs, toasts and fragment transactions are in place
        // when this returns.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private static void type(Fragment f, int id, String s) {
        ((EditText) f.getView().findViewById(id)).setText(s);
    }

    /**
     * Returns null when the field shows no error.
     */
    private static String error(Fragment f, int id) {
        CharSequence e = ((EditText) f.getView().findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    /** Taps the attach button and the option at index which (0 image, 1 audio, 2 document). */
    private static void attach(Fragment post, int which) throws Exception {
        click(post, R.id.btnAttachFile);
        // The attach options dialog is the latest shown dialog, and its item is clicked by
        // position.
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        options.getListView().performItemClick(null, which, which);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private static String dialogMessage() {
        // Dismisses the dialog after reading its message, so the next check reads a newly shown
        // dialog.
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
        // Written with javax.imageio on the JVM: a 40 by 30 RGB image with every pixel zero, which
        // is black.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    /** Runs the upload service the app started, as the system would, until its worker is done. */
    private static void runUploadService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedService takes the recorded start off the queue, so each call handles one
        // started upload.
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull(start);
        assertEquals(MultipleFileUploadServices.class.getName(), start.getComponent().getClassName());
        // Delivers the recorded intent with flags 0 and start id 1, the way the system would start
        // the service.
        Robolectric.buildIntentService(MultipleFileUploadServices.class, start).create().startCommand(0, 1);
    }

    /** How many issues (at most a page of 10) the stub holds in the district. */
    private static int issues(String district) {
        // Counts only category 9 records, meaning issues, in the given district. For example, 13
        // matches return 10, one page.
        int n = 0;
        for (JsonObject c : server.state("complaints")) {
            if (c.get("category").getAsString().equals("9") && district.equals(c.get("district").getAsString())) n++;
        }
        return Math.min(n, 10);
    }

    private static JsonObject complaint(String title) {
        // Returns null until a record with this exact title exists, which is what the awaits poll
        // for.
        for (JsonObject c : server.state("complaints")) if (title.equals(c.get("title").getAsString())) return c;
        return null;
    }

    /** Adds a complaint or suggestion as the app's issuesupload does. */
    static String create(String... pairs) throws Exception {
        // Arguments alternate key, value and must come in pairs. Only values are URL-encoded, so
        // keys must be plain.
        StringBuilder form = new StringBuilder("mod=appadmin&method=issuesupload&format=json");
        for (int i = 0; i < pairs.length; i += 2) {
            form.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection con = (HttpURLConnection) new URL(server.baseUrl() + "api.php").openConnection();
        // setDoOutput makes the request a POST with the form as its body.
        con.setDoOutput(true);
        con.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        String reply = new String(readAll(con.getInputStream()), StandardCharsets.UTF_8);
        // The new record's id is read from sitter, then response, then data in the JSON reply.
        return com.google.gson.JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("sitter")
                .getAsJsonObject("response").getAsJsonObject("data").get("id").getAsString();
    }

    private static byte[] readAll(java.io.InputStream in) throws Exception {
        // Reads the stream to its end, then closes it.
        try (java.io.InputStream i = in) {
            return i.readAllBytes();
        }
    }
}
