/*
 * Shows one media post in full: the title, an HTML description in a WebView, a formatted timestamp
 * and the like count. Depending on the post's media type it also shows an image pager, a YouTube
 * or ExoPlayer video fragment, an audio fragment, or text alone. The post arrives either parcelled
 * in the intent extras or, when opened from a notification, through the presenter's fetchPost call
 * and a later showPost callback. Liking goes through the presenter: toggleLike disables the button
 * and sends the request, showLikeSuccess updates the post and count, and showError re-enables the
 * button. When the screen is left, notifyNewsChanged broadcasts the possibly changed post.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediadetails;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.youtube.player.YouTubePlayer;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpActivity;
import dorbevio.celebrity.imdstarcelebrityapp.helper.DateFormatter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.MonthTranslator;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.imageslider.ImageSlider;
import dorbevio.celebrity.imdstarcelebrityapp.model.MediaPost;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.AudioFragmentListener;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.audio.DorbeVioAudioFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.adapter.ImagePagerAdapter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.MediaType;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.VideoSource;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextViewBold;
import dorbevio.celebrity.imdstarcelebrityapp.widget.exoplayer.IMDVideoExoPlayerFragment;
import dorbevio.celebrity.imdstarcelebrityapp.widget.yt.DorbeVioYoutubePlayerFragment;
import dorbevio.political.exoplayerpoltics.model.ExoPlayerArguments;
import dorbevio.sarath.ask.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaDetailsActivity extends MvpActivity implements
        View.OnClickListener, MediaDetailsView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.lblNewsTitle)
    IMDTextViewBold lblNewsTitle;

    @BindView(R.id.videoFrame)
    FrameLayout frameVideo;

    @BindView(R.id.imageFrame)
    FrameLayout imageFrame;

    @BindView(R.id.lblLikeCount)
    IMDTextView lblLikesCount;

    @BindView(R.id.hideLayout)
    LinearLayout lnrHide;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.lblNewsDescription)
    IMDTextView lblNewsDescription;

    @BindView(R.id.lblTimeStamp)
    IMDTextView lblTimeStamp;

    @BindView(R.id.imgLike)
    ImageView imgLike;

    @BindView(R.id.webViewDescription)
    WebView webViewDescription;

    /**
     * Holds the intent's extras bundle. The updated post is written back into it and rebroadcast
     * by notifyNewsChanged.
     */
    private Bundle extras;

    @BindView(R.id.sub_base_layout)
    FrameLayout sub_base_layout;

    @BindView(R.id.appbarLayout)
    AppBarLayout appbarLayout;


    ActionBar actionBar;

    private MonthTranslator articleHelper;

    /**
     * Reused for every display: displayPost clears and refills it, and openImage hands it to the
     * image slider.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * The id sent with like requests. It is set from the post's mediaId on each display.
     */
    private String postId;

    private MediaDetailsPresenter presenter;

    private Menu menu;

    private MediaPost mediaPost;

    private AudioFragmentListener fragmentController;

    private DorbeVioAudioFragment audioFragment;

    /**
     * Set when the post is loaded from a notification. Leaving the screen then also starts
     * HomeActivity.
     */
    private boolean fromNotification;

    /**
     * True for posts with no image, video or audio. It keeps the text area visible and at full
     * weight across rotations.
     */
    boolean isAudioMode;

    /**
     * Not assigned in this class. onBackPressed uses it only when it is non-null and isFullscreen
     * is true.
     */
    public YouTubePlayer youTubePlayer;

    public boolean isFullscreen;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_details;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showError(String errorMsg) {
        enableLikeButton();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLikeError(String payLoad) {
        Snackbar.make(lnrHide,payLoad,
                Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public String extractVideoId(String url) {
        // Takes the characters after "watch?v=", "/videos/" or "embed/" up to the first '#', '&'
        // or '?'. For ".../watch?v=abc123&t=5" the result is "abc123". If nothing matches, an
        // empty string is returned.
        Pattern compiledPattern = Pattern.compile(
                "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*");
        Matcher matcher = compiledPattern.matcher(url);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    @Override
    public void onComplete() {

    }

    public void notifyNewsChanged(){
        // Receivers of this action get the extras the activity started with, plus the current post
        // under "media_mentions_details".
        Intent intent = new Intent("dorbevio.celebrity.imdstarcelebrityapp.ACTION_NEWS_DETAILS_CHANGED");
        if (mediaPost != null) {
            // The like status is normalised to exactly "Yes" or "No": "yes" becomes "Yes", while
            // null or any other value becomes "No". A non-null read status is set to "1"; a null
            // one stays null.
            mediaPost.userLikeStatus = mediaPost.userLikeStatus != null
                    && mediaPost.userLikeStatus.equalsIgnoreCase("Yes") ? "Yes"
                    : "No";
            if (mediaPost.userReadStatus != null) mediaPost.userReadStatus = "1";
            extras.putParcelable("media_mentions_details", mediaPost);
        }
        intent.putExtras(extras);
        sendBroadcast(intent);

        // The activity was opened from a notification, so the home screen is started next.
        if (fromNotification){
            startActivity(new Intent(this,HomeActivity.class));
        }
    }

    public void replaceFragment(Fragment fragment, String tag, Bundle bundle, boolean addToBackStack) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (bundle != null) {
            fragment.setArguments(bundle);
        }

        transaction.replace(R.id.sub_base_layout, fragment, tag);

        if (addToBackStack) {
            // If an entry named after this fragment's class is already on the back stack, no
            // second entry is added, so repeated opens need only one Back to leave.
            for (int entry = 0; entry < fragmentManager.getBackStackEntryCount(); entry++) {
                if (fragment.getClass().getName().equalsIgnoreCase(fragmentManager.getBackStackEntryAt(entry).getName())) {
                    addToBackStack = false;
                    break;
                }
            }
            // The back-stack entry makes Back from the image slider return to this screen.
            if (addToBackStack) transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.commit();

    }

    @Override
    public void showPost(MediaPost mediaPost) {
        this.mediaPost = mediaPost;
        displayPost(mediaPost);
    }

    /**
     * Fills every part of the screen from the post. A NullPointerException from any missing field
     * stops the filling at that step, and what was already set stays on screen.
     */
    private void displayPost(MediaPost mediaPost) {

        try {
            this.mediaPost = mediaPost;
            if (mediaPost == null) {
                return;
            }
            lblNewsTitle.setText(mediaPost.title);

            // Every display marks the post as read through the presenter.
            presenter.markPostRead(mediaPost);
            webViewDescription.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));

            // Line breaks become <br>, and the text is wrapped in a justified paragraph with a
            // line height of 1.5, loaded with no base URL.
            String description = mediaPost.description.replace("\n", "<br>");
            webViewDescription.loadDataWithBaseURL(null, "<p align =\"justify\" style=\"line-height: 1.5\">" + description + "</p>",
                    "text/html", "UTF-8", null);

            lblTimeStamp.setText(DateFormatter.formatDateTime(mediaPost.postDate, presenter.getSessionToken()));

            // postId follows the displayed post, replacing the placeholder that initData sets for
            // notification loads.
            postId = mediaPost.mediaId;

            try {
                updateLikeIcon(mediaPost.userLikeStatus);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (mediaPost != null
                    && mediaPost.likeData != null
                    && mediaPost.likeData.size() > 0 && mediaPost.likeData != null) {

                // The first likeData entry holds the total as text. "1" gets the singular label
                // and any other value, such as "5", gets the plural. Missing like data shows zero
                // with the plural label.
                if (mediaPost.likeData.get(0).totalLike.equalsIgnoreCase("1")) {
                    lblLikesCount.setText(mediaPost.likeData.get(0).totalLike + getString(R.string.like));
                } else {
                    lblLikesCount.setText(mediaPost.likeData.get(0).totalLike + getString(R.string.likes));
                }

            } else {
                lblLikesCount.setText(getString(R.string._0) + getString(R.string.likes));
            }


            if (SitterResponses.parseMediaType(mediaPost.typeMode) == MediaType.IMAGE){
                frameVideo.setVisibility(View.GONE);
                imageFrame.setVisibility(View.VISIBLE);

                // Clearing first stops a second display from appending to the previous images.
                if (imageUrls != null && imageUrls.size() > 0) {
                    imageUrls.clear();
                }

                for (int i = 0; i < mediaPost.images.size(); i++) {
                    imageUrls.add(mediaPost.images.get(i).imageUrl);
                }

                ImagePagerAdapter adapter = new ImagePagerAdapter(MediaDetailsActivity.this, imageUrls);
                viewPager.setAdapter(adapter);
            }
            else if (SitterResponses.parseMediaType(mediaPost.typeMode) == MediaType.VIDEO){
                // Video posts allow rotation, which triggers the landscape and portrait layouts in
                // onConfigurationChanged.
                lockLandscape();
                frameVideo.setVisibility(View.VISIBLE);
                imageFrame.setVisibility(View.GONE);

                // The source string is compared, ignoring case, with the enum constant's text, so
                // "youtube" also matches Youtube.
                if (mediaPost.sourceMode.equalsIgnoreCase(String.valueOf(VideoSource.Youtube))){

                    ((CoordinatorLayout.LayoutParams) sub_base_layout.getLayoutParams())
                            .setBehavior(new AppBarLayout.
                                    ScrollingViewBehavior());
                    // Gives the container scrolling behaviour under the app bar before the player
                    // is placed.
                    sub_base_layout.requestLayout();

                    // The video id is cut from the YouTube URL. If no known pattern is found, an
                    // empty id is passed.
                    DorbeVioYoutubePlayerFragment youtubePlayerFragment = DorbeVioYoutubePlayerFragment.newInstance(extractVideoId(mediaPost.youtubeUrl));
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction().replace(R.id.videoFrame, youtubePlayerFragment);
                    fragmentTransaction.commit();
                    youtubePlayerFragment.initPlayer("auto_play_disable");

                }else if (mediaPost.sourceMode.equalsIgnoreCase(String.valueOf(VideoSource.Direct))){

                    // Only the title and the post's videoMode value are filled in; the other
                    // player arguments are left null or empty.
                    ExoPlayerArguments playerArguments = new ExoPlayerArguments(mediaPost.title,null,null,null,true,mediaPost.videoMode,"");
                    IMDVideoExoPlayerFragment exoPlayerFragment = new IMDVideoExoPlayerFragment();
                    exoPlayerFragment.setArguments(playerArguments.toBundle(this));

                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction().replace(R.id.videoFrame, exoPlayerFragment);
                    fragmentTransaction.commit();

                }
            }
            else if (SitterResponses.parseMediaType(mediaPost.typeMode) == MediaType.AUDIO){
                frameVideo.setVisibility(View.VISIBLE);
                imageFrame.setVisibility(View.GONE);

                ((CoordinatorLayout.LayoutParams) sub_base_layout.getLayoutParams())
                        .setBehavior(new AppBarLayout.
                                ScrollingViewBehavior());
                sub_base_layout.requestLayout();

                // Audio is added rather than replaced, and the fragment is kept so that shareMedia
                // can hand it to fragmentController.
                audioFragment = new DorbeVioAudioFragment();
                Bundle b = new Bundle();
                b.putString("audio_url", mediaPost.videoMode);
                // The first image, if there is one, becomes the thumbnail.
                if (mediaPost.images.size() > 0){
                    b.putString("audio_thump_image", mediaPost.images.get(0).imageUrl);
                }
                b.putString("auto_play", "auto_play_enable");

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                audioFragment.setArguments(b);
                transaction.add(R.id.videoFrame, audioFragment).commit();
            }
            else {
                ((CoordinatorLayout.LayoutParams) sub_base_layout.getLayoutParams())
                        .setBehavior(new AppBarLayout.
                                ScrollingViewBehavior());
                sub_base_layout.requestLayout();
                /** No media: hide both frames and let the text area take the whole height. */
                isAudioMode = true;
                // This weight of 100 is the same value that onConfigurationChanged reapplies while
                // isAudioMode is set.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lnrHide.getLayoutParams();
                params.weight = 100;
                frameVideo.setVisibility(View.GONE);
                imageFrame.setVisibility(View.GONE);
                lnrHide.setLayoutParams(params);
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }


    /**
     * Both views send their taps to onClick, which leaves the decision to the presenter.
     */
    private void setClickListeners() {
        imageFrame.setOnClickListener(this);
        imgLike.setOnClickListener(this);
    }

    protected MediaDetailsPresenter buildPresenter() {
        return new MediaDetailsPresenter(this);
    }




    /**
     * This method updates the image source of the like button based on
     * the post's userLikeStatus
     *
     * @param userLikeStatus - Whether user liked the post or not
     */
    public void updateLikeIcon(String userLikeStatus) {
        // Any value other than "No" or "Yes" in any letter case, including null, leaves the icon
        // as it is.
        if (userLikeStatus != null && userLikeStatus.equalsIgnoreCase("No")) {
            imgLike.setImageResource(R.drawable.ic_like_lite_24dp);
        } else if (userLikeStatus != null && userLikeStatus.equalsIgnoreCase("YES")) {
            imgLike.setImageResource(R.drawable.ic_like_dark_24dp);
        }
    }

    /**
     * Lets the sensor rotate the screen to any of the four orientations.
     */
    public void lockLandscape(){
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    /**
     * Needs the presenter attached, since both branches reach it: displayPost marks the post read,
     * and the notification branch fetches the post.
     */
    public void initData() {
        articleHelper = new MonthTranslator();
        extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("media_mentions_details")) {
                mediaPost = extras.getParcelable("media_mentions_details");
                displayPost(mediaPost);
            }
            /** Started from a push notification: load the post by its id. */
            else if (extras.containsKey("notification_post_id")
                    && extras.getString("notification_post_type").equalsIgnoreCase("mediamentions")){
                // Reached only when the type extra reads "mediamentions" in any letter case; other
                // notification types are ignored.
                fromNotification = true;
                // A placeholder until showPost arrives and displayPost replaces it with the post's
                // mediaId.
                postId = "notification_post_id";
                String id = extras.getString("notification_post_id");
                presenter.fetchPost(id);
            }
        }
    }

    @Override
    public void refreshLikeCount() {
        // Only blocks further taps; the count itself is updated by showLikeSuccess.
        disableLikeButton();
    }

    @Override
    public void showLikeSuccess() {
        // The count is raised locally rather than reloaded: a stored "4" becomes "5", and the
        // label reads "5" with the plural string. The like button is not re-enabled here; only
        // showError calls enableLikeButton.
        try {
            mediaPost.userLikeStatus = "Yes";
            if (mediaPost.likeData != null && mediaPost.likeData.size() > 0) {
                Integer count;
                count = Integer.parseInt(mediaPost.likeData.get(0).totalLike);
                ++count;
                mediaPost.likeData.get(0).totalLike = count.toString();
            }
            // Writing the post back into extras lets notifyNewsChanged broadcast the new status
            // and count.
            extras.putParcelable("media_mentions_details", mediaPost);
            updateLikeIcon(mediaPost.userLikeStatus);
            presenter.markPostRead(mediaPost);
            if (mediaPost != null
                    && mediaPost.likeData != null
                    && mediaPost.likeData.size() > 0 && mediaPost.likeData != null) {

                if (mediaPost.likeData.get(0).totalLike.equalsIgnoreCase("1")) {
                    lblLikesCount.setText(mediaPost.likeData.get(0).totalLike + getString(R.string.like));
                } else {
                    lblLikesCount.setText(mediaPost.likeData.get(0).totalLike + getString(R.string.likes));
                }

            } else {
                lblLikesCount.setText(getString(R.string._0) + getString(R.string.likes));
            }
        } catch (IllegalStateException illegalStateException) {
            illegalStateException.printStackTrace();
        }
    }

    @Override
    public void openImage() {
        // The slider opens over all images of the post. An existing back-stack entry for it is not
        // duplicated.
        replaceFragment(ImageSlider.newInstance(imageUrls), "ImageSliders", null, true);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves YouTube fullscreen. Neither youTubePlayer nor isFullscreen is assigned
        // in this class.
        if (youTubePlayer != null && isFullscreen){
            youTubePlayer.setFullscreen(false);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // An open image slider is closed first; the screen stays.
            super.onBackPressed();
        }else {
            // Only the last Back, with nothing on the back stack, broadcasts the post before
            // closing.
            notifyNewsChanged();
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View v) {
        // Every click, on the image frame or the like icon, is passed to the presenter along with
        // its view.
        presenter.onClick(v);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape gives the frames a weight of 100 through frameVideo's params object, and that
        // same instance is then handed to the other views.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frameVideo.getLayoutParams();
            params.weight = 100;

            // Text-only posts keep the text area and give it the full weight. Media posts hide the
            // text so that the frame fills the screen.
            if (isAudioMode){
                lnrHide.setVisibility(View.VISIBLE);
                lnrHide.setLayoutParams(params);

            } else {
                lnrHide.setVisibility(View.GONE);
                imageFrame.setLayoutParams(params);
                frameVideo.setLayoutParams(params);
            }

            if (actionBar != null){
                actionBar.hide();
            }
        }
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            lnrHide.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frameVideo.getLayoutParams();
            // Portrait gives both frames weight 40 and shows the text area again; text-only posts
            // set the text area back to 100.
            params.weight = 40;
            frameVideo.setLayoutParams(params);
            imageFrame.setLayoutParams(params);

            if (isAudioMode){
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) lnrHide.getLayoutParams();
                params2.weight = 100;
                lnrHide.setLayoutParams(params2);
            }


            if (actionBar != null) {
                actionBar.show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_white_black_24dp);
        ((ImdCelebrityApp) getApplication()).getAppComponent().inject(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        // The presenter is built and attached before initData, because initData can call it to
        // fetch or mark the post. This instance, not the one from createPresenter, is the one
        // stored in presenter.
        presenter = buildPresenter();
        presenter.attach(this);
        setClickListeners();
        initData();
        // The toolbar arrow broadcasts and finishes at once, without first popping an open image
        // slider as Back does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyNewsChanged();
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tool_bar_news_details, menu);
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menuShare) {
            shareMedia();
        }

        // Every item is reported as handled, whether or not it is the share item.
        return true;
    }

    @Override
    public void shareMedia() {
        if (audioFragment != null && fragmentController != null){
            fragmentController.onAudioFragmentAttached(audioFragment);
        }
        String shareData = null;
        if (mediaPost != null){
            String title = mediaPost.title;
            String description = mediaPost.description;
            // The bold markup is lost when the Spanned values are joined into a String, so the
            // shared text is plain: the source line, title and description, separated by blank
            // lines. With no post, null text is shared.
            Spanned statementText = Html.fromHtml("<b>" + getString(R.string.share_app_source) + "</b>");
            Spanned titleText = Html.fromHtml("<b>" + title + "</b>");
            shareData = statementText + "\n\n" + titleText + "\n\n" + description ;
        }
        /** Prepare the chooser to share
         */
        Intent shareIntent =
                ShareCompat.IntentBuilder.from(this)
                        .setType("text/plain")
                        .setText(shareData)
                        .createChooserIntent();
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        /** If resolve activity is present in the service
         * then allow user to chose the application to share.
         */
        if (shareIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(shareIntent);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.unsupported_content),
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void enableLikeButton() {
        imgLike.setClickable(true);
    }

    public void disableLikeButton() {
        imgLike.setClickable(false);
    }


    @Override
    public void toggleLike() {
        if (mediaPost != null) {
            // A missing status or "No" in any letter case allows liking. The button stays off
            // until showLikeSuccess or showError runs.
            if (mediaPost.userLikeStatus == null || mediaPost.userLikeStatus.equalsIgnoreCase("No")) {
                disableLikeButton();
                // The request uses postId, which displayPost set from the post's mediaId.
                presenter.likePost(postId);
            } else {
                Toast.makeText(this, getString(R.string.already_liked), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
