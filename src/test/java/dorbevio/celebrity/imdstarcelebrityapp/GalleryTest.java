/*
 * Exercises the gallery screens under Robolectric against the stub backend, comparing what the app
 * shows with the server's own state. Helpers sign in and open the gallery from the drawer. They
 * then find a tab page among the children of "GalleryFragment" and wait for its list to fill, and
 * clicked rows are read back as the intents the activity started. The single-gallery activities
 * are built from those intents or from notification-style ones, and their lists, sliders, players
 * and upload requests are checked. All tests share the server handle, and one test changes album
 * 13 on the server through api.
 */
package dorbevio.celebrity.imdstarcelebrityapp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import backend.StubServer;
import dorbevio.celebrity.imdstarcelebrityapp.imageslider.ImageSlider;
import dorbevio.celebrity.imdstarcelebrityapp.imageslider.viewpagerindigator.CirclePageIndicator;
import dorbevio.celebrity.imdstarcelebrityapp.model.GallerysList;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.ImageGalleryFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.postgallery.PostGalleryFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.singlegallery.SingleGalleryActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.VideoGalleryFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.singlevideogallery.SingleVideoGalleryActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.uploadservices.services.MultipleFileUploadServices;
import dorbevio.celebrity.imdstarcelebrityapp.widget.exoplayer.IMDVideoExoPlayerFragment;
import dorbevio.celebrity.imdstarcelebrityapp.widget.yt.DorbeVioYoutubePlayerFragment;
import dorbevio.sarath.ask.R;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Image and video galleries from the drawer's "gallery", against the stub backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * Set once before the tests. It is used to count albums and video galleries, to look up albums
     * and to build file URLs.
     */
    private static StubServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppRun.server();
    }

    /** Signs in, starts HomeActivity and picks "gallery" in the drawer. */
    private static HomeActivity openGallery(String user, String role) throws Exception {
        // The user and role decide, for example, whether the post-images button shows. Waiting for
        // the tab layout confirms the gallery fragment is on screen.
        AppRun.signIn(user, role);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NavigationView nav = home.findViewById(R.id.nav_sliding_menu);
        nav.getMenu().performIdentifierAction(R.id.menuGallery, 0);
        AppRun.await(() -> home.findViewById(R.id.tabLayout) != null);
        return home;
    }

    /** The gallery tab page of the given class, once its list shows rows. */
    private static RecyclerView tabList(HomeActivity home, Class<? extends Fragment> page) throws Exception {
        // The tabs fragment already exists once openGallery returns, but its pages may be created
        // later. So the child fragments are polled until one of the given class has a view, then
        // its list until it has an adapter and at least one laid-out row.
        Fragment tabs = home.getSupportFragmentManager().findFragmentByTag("GalleryFragment");
        Fragment[] found = new Fragment[1];
        AppRun.await(() -> {
            for (Fragment f : tabs.getChildFragmentManager().getFragments()) if (page.isInstance(f)) found[0] = f;
            return found[0] != null && found[0].getView() != null;
        });
        RecyclerView list = found[0].getView().findViewById(R.id.recyclerView);
        AppRun.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /**
     * Waits until the row at that adapter position has a view holder, then clicks it. Returns the
     * next activity the shadow recorded, or null if the click started none.
     */
    private static Intent clickRow(Activity activity, RecyclerView list, int position) throws Exception {
        AppRun.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Searches the server's "albums" state in order by the "id" string and returns null when no
     * album has that id.
     */
    private static JsonObject album(String id) {
        for (JsonObject a : server.state("albums")) if (id.equals(a.get("id").getAsString())) return a;
        return null;
    }

    /** The image gallery page's button for posting images. */
    private static View fab(RecyclerView list) {
        // Looks two levels above the list, where the page's layout holds the fab; this depends on
        // that exact nesting.
        return ((View) list.getParent().getParent()).findViewById(R.id.fab);
    }

    /**
     * Throws if no view has that id or if the view is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void imageGalleriesListAlbumsAndOpenOne() throws Exception {
        // User "3" with role "editor". Row 0 is the first album; it opens with a GallerysList
        // parcel whose galleryId is "11".
        HomeActivity home = openGallery("3", "editor");
        RecyclerView list = tabList(home, ImageGalleryFragment.class);
        assertEquals(server.state("albums").size(), list.getAdapter().getItemCount());
        assertEquals(home.getString(R.string.gallery_actor), text(list.getChildAt(0), R.id.lblMenuItem));
        assertEquals(View.VISIBLE, fab(list).getVisibility());
        Intent open = clickRow(home, list, 0);
        assertEquals(SingleGalleryActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("11", ((GallerysList) open.getParcelableExtra("single_gallery_mages")).galleryId);
        // Posting images is for editors only.
        assertEquals(View.GONE, fab(tabList(openGallery("1", "subscriber"), ImageGalleryFragment.class)).getVisibility());
    }

    @Test
    public void albumPagesOnScrollAndOpensSlider() throws Exception {
        // Enough images in album 13 for a second page.
        StringBuilder names = new StringBuilder("p0.png");
        // Builds "p0.png,p1.png,…,p11.png", twelve names in all, sent as one filename parameter.
        for (int i = 1; i < 12; i++) names.append(",p").append(i).append(".png");
        // Adds the images to album 13 on the server as user 3, before the app reads it. The total
        // is then read back from the server state rather than counted here.
        api("mod=gallery&method=updateGallery&format=json&post_id=13&uid=3&filename=" + names);
        int total = album("13").getAsJsonArray("images").size();

        HomeActivity home = openGallery("3", "editor");
        // Row 2 is album 13, whose title is the gallery_personal string.
        Intent open = clickRow(home, tabList(home, ImageGalleryFragment.class), 2);
        SingleGalleryActivity gallery = Robolectric.buildActivity(SingleGalleryActivity.class, open).setup().get();
        assertEquals(gallery.getString(R.string.gallery_personal), text(gallery.getWindow().getDecorView(), R.id.txtGalleryTitle));
        RecyclerView images = gallery.findViewById(R.id.recyclerView);
        // The activity loads exactly one page of images first. Scrolling far past the end must
        // load the rest, until the adapter holds every image in the album.
        int page = gallery.getPageSize();
        AppRun.await(() -> images.getAdapter() != null && images.getAdapter().getItemCount() == page);
        images.scrollBy(0, 100000);
        AppRun.await(() -> images.getAdapter().getItemCount() == total);
        // Scrolls so the last image gets a view holder. Clicking it must open the ImageSlider in
        // base_single_image, so pending transactions run before the lookup.
        images.scrollToPosition(total - 1);
        AppRun.await(() -> images.findViewHolderForAdapterPosition(total - 1) != null);

        images.findViewHolderForAdapterPosition(total - 1).itemView.findViewById(R.id.imgGallery).performClick();
        gallery.getSupportFragmentManager().executePendingTransactions();
        ImageSlider slider = (ImageSlider) gallery.getSupportFragmentManager().findFragmentById(R.id.base_single_image);
        ViewPager pager = slider.getView().findViewById(R.id.pager);
        // The slider holds every image of the album and starts on the tapped one, at index total -
        // 1.
        assertEquals(total, pager.getAdapter().getCount());
        assertEquals(total - 1, pager.getCurrentItem());
        assertNotNull((CirclePageIndicator) slider.getView().findViewById(R.id.indicator));

        // A slider opened after it without an index, as the detail screens open theirs, starts at the first image.
        ArrayList<String> three = new ArrayList<>();
        // The list is three copies of one seed file URL, since only the start index is checked.
        for (int i = 0; i < 3; i++) three.add(server.fileUrl("wp-content/uploads/seed/personal1.png"));
        gallery.getSupportFragmentManager().beginTransaction()
                .replace(R.id.base_single_image, ImageSlider.newInstance(three)).commitNow();
        assertEquals(0, ((ViewPager) gallery.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void albumFromNotificationLoadsById() throws Exception {
        AppRun.signIn("1", "subscriber");
        // Opens album 12 by id, as a notification would, so the activity must fetch the album
        // itself. The row count must then match the server's image count.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleGalleryActivity.class)
                .putExtra("notification_post_id", "12").putExtra("notification_post_type", "gallery");
        SingleGalleryActivity gallery = Robolectric.buildActivity(SingleGalleryActivity.class, intent).setup().get();
        RecyclerView images = gallery.findViewById(R.id.recyclerView);
        AppRun.await(() -> images.getAdapter() != null && images.getAdapter().getItemCount() > 0);
        assertEquals(album("12").getAsJsonArray("images").size(), images.getAdapter().getItemCount());
        // Back from an activity opened this way must start HomeActivity.
        gallery.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void postImagesChecksAndUploadsToTheAlbum() throws Exception {
        HomeActivity home = openGallery("3", "editor");
        RecyclerView list = tabList(home, ImageGalleryFragment.class);
        // The fab puts PostGalleryFragment into base_container. Pending transactions run first so
        // the fragment can be found.
        fab(list).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        PostGalleryFragment post = (PostGalleryFragment) home.getSupportFragmentManager().findFragmentById(R.id.base_container);
        View screen = post.getView();
        Spinner albums = screen.findViewById(R.id.spnAlbumSelection);
        // The album spinner is filled from the server, so the test waits for its adapter.
        AppRun.await(() -> albums.getAdapter() != null);

        // Nothing attached: an alert, no upload.
        screen.findViewById(R.id.btnPost).performClick();
        // Posting with nothing attached must show an alert with the empty-attachment title and
        // message and must start no upload.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.empty_attachment_title), text(alert.getWindow().getDecorView(), R.id.alertTitle));
        assertEquals(home.getString(R.string.empty_attachment), text(alert.getWindow().getDecorView(), android.R.id.message));
        alert.dismiss();

        // Attach: the permissions are asked for, then the picker opens for at most two images.
        screen.findViewById(R.id.btnAttachFile).performClick();
        // These three permissions are requested with code 205 before the picker opens.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(perms);
        // new int[3] holds three zeros, and PackageManager.PERMISSION_GRANTED is 0, so all three
        // are reported as granted. The grant on the application shadow makes permission checks
        // agree with that.
        home.onRequestPermissionsResult(205, perms, new int[3]);
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(2, picker.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        ArrayList<String> picked = new ArrayList<>();
        // Two real 8-by-8 PNG files in the app's files directory are returned as the picked paths.
        for (int i = 0; i < 2; i++) picked.add(png(app, "pick" + i + ".png").getPath());
        // RESULT_OK goes to HomeActivity with the paths in EXTRA_RESULT, and the post page must
        // list both files.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, picked));
        RecyclerView files = screen.findViewById(R.id.recyclerView);
        assertEquals(2, files.getAdapter().getItemCount());
        // Two attached: no more.
        screen.findViewById(R.id.btnAttachFile).performClick();
        assertEquals(home.getString(R.string.post_limit), ShadowToast.getTextOfLatestToast());

        // Post to the first album of the list: the upload service is started for it with the two files (the
        // upload into the album: PushUploadTest).
        albums.setSelection(0);
        // Posting starts the upload as a service, which the application shadow records. It must
        // carry the first album's id, "11", as post_id and the picked paths in the same order.
        screen.findViewById(R.id.btnPost).performClick();
        Intent upload = shadowOf(app).getNextStartedService();
        assertEquals(MultipleFileUploadServices.class.getName(), upload.getComponent().getClassName());
        assertEquals("11", upload.getStringExtra("post_id"));
        assertEquals(picked, upload.getStringArrayListExtra("request_post_image_file_paths"));
    }

    /** The "videos" tab's list of video galleries. */
    private static RecyclerView videoTiles(HomeActivity home) throws Exception {
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Tab 1 holds the video galleries, so it is selected before its page is looked up.
        return tabList(home, VideoGalleryFragment.class);
    }

    @Test
    public void videoGalleriesListAndOpenOne() throws Exception {
        HomeActivity home = openGallery("1", "subscriber");
        RecyclerView list = videoTiles(home);
        // There is one row per video gallery in the server state. Row 0 is gallery "21", passed as
        // a string cid.
        assertEquals(server.state("video_galleries").size(), list.getAdapter().getItemCount());
        Intent open = clickRow(home, list, 0);
        assertEquals(SingleVideoGalleryActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("21", open.getStringExtra("single_video_gallery_cid"));
    }

    @Test
    public void videoGalleryPlaysDirectAndYoutubeVideos() throws Exception {
        HomeActivity home = openGallery("1", "subscriber");
        Intent open = clickRow(home, videoTiles(home), 0);
        SingleVideoGalleryActivity gallery = Robolectric.buildActivity(SingleVideoGalleryActivity.class, open).setup().get();
        RecyclerView videos = gallery.findViewById(R.id.recyclerView);
        // Gallery 21 has two videos, so the wait ends once both rows are laid out.
        AppRun.await(() -> videos.getAdapter() != null && videos.getChildCount() == 2);
        // Gallery 21, newest first: the YouTube one, then the direct one.
        assertEquals(home.getString(R.string.gallery_actor), text(gallery.getWindow().getDecorView(), R.id.txtTitle));
        assertEquals("Television interview", text(videos.getChildAt(0), R.id.txtVideoTitle));
        // The YouTube card shows the thumbnail host's picture for its id.
        ImageView thumbnail = videos.getChildAt(0).findViewById(R.id.imgVideoThumbnail);
        // The thumbnail loads asynchronously, so the test waits for a drawable.
        AppRun.await(() -> thumbnail.getDrawable() != null);
        // Row 1 is the direct file and opens the ExoPlayer fragment in base_container. Its media
        // URI must be the server's file URL, and playback must reach STATE_READY.
        videos.getChildAt(1).performClick();
        gallery.getSupportFragmentManager().executePendingTransactions();
        IMDVideoExoPlayerFragment exo = (IMDVideoExoPlayerFragment) gallery.getSupportFragmentManager().findFragmentById(R.id.base_container);
        PlayerView player = exo.getView().findViewById(R.id.player_view);
        assertEquals(server.fileUrl("wp-content/uploads/seed/interview.mp4"),
                player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        AppRun.await(() -> player.getPlayer().getPlaybackState() == Player.STATE_READY);
        // Row 0 replaces the player with the YouTube fragment. Its view is a TextView whose text
        // contains the video id, and the activity's youTubePlayer field must be set.
        videos.getChildAt(0).performClick();
        gallery.getSupportFragmentManager().executePendingTransactions();
        Fragment yt = gallery.getSupportFragmentManager().findFragmentById(R.id.base_container);
        AppRun.await(() -> yt.getView() != null && ((TextView) yt.getView()).getText().toString().contains("M7lc1UVf-VE"));
        assertNotNull(gallery.youTubePlayer);
    }

    @Test
    public void youtubeVideoFromNotificationPlays() throws Exception {
        AppRun.signIn("1", "subscriber");
        // Id 33 with type "youtube-gallery" must open the YouTube fragment directly, without a
        // tap.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SingleVideoGalleryActivity.class)
                .putExtra("notification_post_id", "33").putExtra("notification_post_type", "youtube-gallery");
        SingleVideoGalleryActivity gallery = Robolectric.buildActivity(SingleVideoGalleryActivity.class, open).setup().get();
        AppRun.await(() -> gallery.getSupportFragmentManager().findFragmentById(R.id.base_container) instanceof DorbeVioYoutubePlayerFragment);
        Fragment yt = gallery.getSupportFragmentManager().findFragmentById(R.id.base_container);
        AppRun.await(() -> yt.getView() != null && ((TextView) yt.getView()).getText().toString().contains("M7lc1UVf-VE"));
    }

    private static File png(Application app, String name) throws Exception {
        File f = new File(app.getFilesDir(), name);
        // An 8-by-8 ARGB bitmap is written as PNG, which is lossless, so the quality of 100 has no
        // effect.
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** One call to the stub's api.php, as a client of the server (test set-up). */
    private static void api(String query) throws Exception {
        // Sends a GET to api.php on the stub. An HTTP error makes getInputStream throw and fails
        // the set-up, and the body must contain "success". readAllBytes needs Java 9 or later.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api.php?" + query).openConnection();
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("success"));
    }
}
