/*
 * Shows one post: title, an HTML description in a WebView, a timestamp, a like count and a media
 * area holding an image pager, a YouTube or ExoPlayer video, an audio player, or nothing for text
 * posts. The post comes either as a parcelable in the launching intent or, for a notification, is
 * fetched by the presenter and returned through showThoughts; both paths end in bindThought.
 * Clicks go to the presenter's onViewClick, which calls back into showEmptyView, showError or
 * showContent. Like results change the shared thoughts object and the extras bundle, which
 * sendUpdateBroadcast sends out when the screen is left.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.mythoughtdetails;

import android.content.Context;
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpActivity;
import dorbevio.celebrity.imdstarcelebrityapp.helper.DateFormatter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.LocaleHelper;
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

public class MyThoughtsDetailsActivity extends MvpActivity implements View.OnClickListener,
        MyThoughtDetailsView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbarLayout)
    AppBarLayout appbarLayout;

    @BindView(R.id.lblNewsTitle)
    IMDTextViewBold lblNewsTitle;
    @BindView(R.id.lblNewsDescription)
    IMDTextView lblNewsDescription;
    @BindView(R.id.lblTimeStamp)
    IMDTextView lblTimeStamp;

    @BindView(R.id.videoFrame)
    FrameLayout frameVideo;

    /**
     * The launching intent's extras, kept so the updated post can be written back under
     * "mythoughts_details" and reused as the payload of the update broadcast; null when the intent
     * had no extras.
     */
    private Bundle extras;

    @BindView(R.id.hideLayout)
    LinearLayout lnrHide;
    ActionBar actionBar;


    @BindView(R.id.imageFrame)
    FrameLayout imageFrame;

    /**
     * The post on screen; set by readIntentExtras, showThoughts and bindThought, and changed in
     * place by showLikeSuccess and sendUpdateBroadcast.
     */
    private MediaPost thoughts;


    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.sub_base_layout)
    FrameLayout sub_base_layout;

    @BindView(R.id.imgLike)
    ImageView imgLike;

    @BindView(R.id.lblLikeCount)
    IMDTextView lblLikesCount;

    @BindView(R.id.webViewDescription)
    WebView webViewDescription;

    /**
     * Image URLs of the current image post, refilled by bindThought and shared with the pager
     * adapter and with the image slider opened by showEmptyView.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    public com.google.android.youtube.player.YouTubePlayer youTubePlayer;
    public boolean isYouTubeFullscreen;
    private MyThoughtsDetailsPresenter presenter;
    /**
     * Id sent by likeThought; bindThought sets it from the bound post's mediaId.
     */
    private String postId;
    /**
     * True once a post with no image, video or audio type is bound; onConfigurationChanged then
     * gives the text area the full weight instead of the media frames.
     */
    boolean isTextOnly;


    /**
     * Fills every view from one post and builds the media area for its type. A null post only
     * clears the field. It calls markAsRead and getUserId on the presenter, so the presenter must
     * already be attached.
     */
    private void bindThought(MediaPost thoughts) {
        // Any NullPointerException from a missing field stops binding where it happens and is only
        // printed, leaving the views filled up to that step.
        try {

            this.thoughts = thoughts;
            if (thoughts == null)
                return;
            lblNewsTitle.setText(thoughts.title);
            presenter.markAsRead(thoughts);
            webViewDescription.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
            // The WebView renders HTML, so line breaks become <br>; "a\nb" becomes "a<br>b".
            String desData = thoughts.description.replace("\n", "<br>");
            webViewDescription.loadDataWithBaseURL(null, "<p align =\"justify\" style=\"line-height: 1.5\">" + desData + "</p>", "text/html", "UTF-8", null);
            // The date is formatted with the value getUserId returns.
            lblTimeStamp.setText(DateFormatter.formatDateTime(thoughts.postDate, presenter.getUserId()));
            postId=thoughts.mediaId;

            try {
                // Any exception from setting the icon is printed and binding goes on.
                updateLikeIcon(thoughts.userLikeStatus);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The label is the server's count followed by the singular string when the count is
            // exactly "1", else by the plural; "1" gives "1" plus the singular, "7" gives "7" plus
            // the plural. With no like data it shows the zero string plus the plural.
            if (thoughts != null && thoughts.likeData != null && thoughts.likeData.size() > 0) {

                if (thoughts.likeData != null) {
                    if (thoughts.likeData.get(0).totalLike.equalsIgnoreCase("1")) {
                        lblLikesCount.setText(thoughts.likeData.get(0).totalLike.concat(getString(R.string.like)));
                    } else {
                        lblLikesCount.setText(thoughts.likeData.get(0).totalLike.concat(getString(R.string.likes)));
                    }
                }
            } else {
                lblLikesCount.setText(getString(R.string._0).concat(getString(R.string.likes)));
            }

            // parseMediaType picks the branch; a type that is none of image, video or audio falls
            // to the text-only layout.
            if (SitterResponses.parseMediaType(thoughts.typeMode) == MediaType.IMAGE) {
                frameVideo.setVisibility(View.GONE);
                imageFrame.setVisibility(View.VISIBLE);
                // Cleared before refilling so binding a second post does not append to the first
                // post's URLs.
                if (imageUrls != null && imageUrls.size() > 0) {
                    imageUrls.clear();
                }
                for (int i = 0; i < thoughts.images.size(); i++) {
                    imageUrls.add(thoughts.images.get(i).imageUrl);
                }
                ImagePagerAdapter imgAdapter = new ImagePagerAdapter(this, imageUrls);
                viewPager.setAdapter(imgAdapter);
            } else if (SitterResponses.parseMediaType(thoughts.typeMode) == MediaType.VIDEO) {

                // The call lets the orientation follow the full sensor, so a video can be watched
                // in either orientation.
                lockLandscape();
                frameVideo.setVisibility(View.VISIBLE);
                imageFrame.setVisibility(View.GONE);

                // sourceMode is matched case-insensitively against the enum constant names; any
                // other source leaves the video frame empty.
                if (thoughts.sourceMode.equalsIgnoreCase(String.valueOf(VideoSource.Youtube))) {
                    // ScrollingViewBehavior keeps the content below the app bar and lets it scroll
                    // with it.
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) sub_base_layout.getLayoutParams();
                    params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
                    sub_base_layout.requestLayout();
                    // The fragment gets only the id taken from youtubeUrl, so an unmatched link
                    // passes an empty id.
                    DorbeVioYoutubePlayerFragment fragment = DorbeVioYoutubePlayerFragment.newInstance(extractVideoId(thoughts.youtubeUrl));
                    FragmentTransaction transaction =
                            getSupportFragmentManager().beginTransaction().replace(R.id.videoFrame, fragment);
                    transaction.commit();
                    // Autoplay is disabled for YouTube, while the audio branch below enables it.
                    fragment.initPlayer("auto_play_disable");
                } else if (thoughts.sourceMode.equalsIgnoreCase(String.valueOf(VideoSource.Direct))) {

                    // The ExoPlayer fragment gets the title and thoughts.videoMode through its
                    // arguments bundle.
                    ExoPlayerArguments args = new ExoPlayerArguments(
                            thoughts.title, null, null, null, true, thoughts.videoMode, "");
                    Fragment fragment = new IMDVideoExoPlayerFragment();
                    fragment.setArguments(args.toBundle(this));
                    FragmentTransaction transaction =
                            getSupportFragmentManager().beginTransaction().replace(R.id.videoFrame, fragment);
                    transaction.commit();
                }

            } else if (SitterResponses.parseMediaType(thoughts.typeMode) == MediaType.AUDIO) {
                frameVideo.setVisibility(View.VISIBLE);
                imageFrame.setVisibility(View.GONE);
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) sub_base_layout.getLayoutParams();
                params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
                sub_base_layout.requestLayout();
                audioFragment = new DorbeVioAudioFragment();
                Bundle bundle = new Bundle();
                // The audio URL also comes from videoMode; the thumbnail is the first image when
                // one exists.
                bundle.putString("audio_url", thoughts.videoMode);
                if (thoughts.images != null && thoughts.images.size() > 0) {
                    bundle.putString("audio_thump_image", thoughts.images.get(0).imageUrl);
                }
                bundle.putString("auto_play", "auto_play_enable");
                FragmentTransaction audioFragmentTransaction = getSupportFragmentManager().beginTransaction();
                audioFragment.setArguments(bundle);
                audioFragmentTransaction.add(R.id.videoFrame, audioFragment).commit();
            } else {
                // Text-only posts hide both media frames and give lnrHide a weight of 100 so the
                // text fills the space.
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) sub_base_layout.getLayoutParams();
                params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
                sub_base_layout.requestLayout();
                isTextOnly = true;
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) lnrHide.getLayoutParams();
                params1.weight = 100;
                frameVideo.setVisibility(View.GONE);
                imageFrame.setVisibility(View.GONE);
                lnrHide.setLayoutParams(params1);

            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Only the image frame and the like icon get this activity as listener; both clicks go to the
     * presenter.
     */
    private void setClickListeners() {
        imageFrame.setOnClickListener(this);
        imgLike.setOnClickListener(this);
    }

    // Takes the video id from a YouTube "watch?v=", "/videos/" or "embed/" link
    @Override
    public String extractVideoId(String linkWithId) {
        String vId = "";
        // The lookbehind keeps the prefix out of the match, which then runs up to the first #, &
        // or ?; "watch?v=abc123&t=10" gives "abc123" and "embed/xyz?rel=0" gives "xyz". With no
        // match vId stays "".
        String patternStr = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(linkWithId);
        if (matcher.find()) {
            vId = matcher.group();
        }
        return vId;
    }

    public void lockLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    /**
     * Replaces whatever is in sub_base_layout with mFragment under the tag fragName. With ifClear,
     * the transaction joins the back stack under the fragment's class name unless an entry with
     * that name already exists, so repeated opens add at most one entry; without it, nothing is
     * added to the back stack.
     */
    public void showFragment(Fragment mFragment, String fragName, Bundle bundle, boolean ifClear) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (bundle != null)
            mFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.sub_base_layout, mFragment, fragName);
        if (ifClear) {
            for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                if (mFragment.getClass().getName().equalsIgnoreCase(fm.getBackStackEntryAt(i).getName())) {
                    ifClear = false;
                    break;
                }
            }
            // The back-stack entry makes Back from the image slider return to this screen.
            if (ifClear) fragmentTransaction.addToBackStack(mFragment.getClass().getName());
        }
        fragmentTransaction.commit();
    }


    @Override
    public void showThoughts(MediaPost data) {
        // Callback for the fetched post after a notification launch; bindThought stores it again.
        this.thoughts = data;
        bindThought(data);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the context before the activity uses it, so resources resolve in the locale
        // LocaleHelper supplies.
        super.attachBaseContext(LocaleHelper.wrapWithDefaultLocale(base));
    }


    /**
     * Only "No" and "Yes" in any letter case change the icon; null and other values leave it as it
     * is.
     */
    public void updateLikeIcon(String data) {
        if (data != null && data.equalsIgnoreCase("No")) {
            imgLike.setImageResource(R.drawable.ic_like_lite_24dp);
        } else if (data != null && data.equalsIgnoreCase("YES")) {
            imgLike.setImageResource(R.drawable.ic_like_dark_24dp);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showTitle(String errorMessage) {
        // Called by the presenter when the like request fails; it makes the like icon clickable
        // again and does not show the message.
        enableLikeButton();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showDescription(String errorMessage) {
        // Called when fetching the post fails; shows the error text briefly, anchored on lnrHide.
        Snackbar.make(lnrHide, errorMessage, Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createThoughtsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_details;
    }

    protected MyThoughtsDetailsPresenter createThoughtsPresenter() {
        return new MyThoughtsDetailsPresenter(this);
    }


    /**
     * Normalizes userLikeStatus to exactly "Yes" or "No" (null and any other value become "No"),
     * marks the post read with "1", stores it in extras and broadcasts the extras so a listening
     * screen can update its copy. When the screen was opened from a notification, it also starts
     * HomeActivity.
     */
    public void sendUpdateBroadcast() {
        Intent intent = new Intent("dorbevio.celebrity.imdstarcelebrityapp.ACTION_NEWS_DETAILS_CHANGED");
        if (thoughts != null) {
            if (thoughts.userLikeStatus != null && thoughts.userLikeStatus.equalsIgnoreCase("Yes")) {
                thoughts.userLikeStatus = "Yes";
            } else {
                thoughts.userLikeStatus = "No";
            }
            thoughts.userReadStatus = "1";
            extras.putParcelable("mythoughts_details", thoughts);
        }
        intent.putExtras(extras);
        sendBroadcast(intent);
        if (isFromNotification) {
            Intent homeIntent = new Intent(this, HomeActivity.class);
            startActivity(homeIntent);
        }
    }


    /**
     * Two launch paths: a parcelable post under "mythoughts_details" is bound at once; otherwise a
     * "notification_post_id" with type "mythoughts" in any case starts an asynchronous fetch whose
     * result comes back through showThoughts.
     */
    public void readIntentExtras() {
        extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("mythoughts_details")) {
                thoughts = extras.getParcelable("mythoughts_details");
                bindThought(thoughts);
            } else if (extras.containsKey("notification_post_id")) {
                String notificationType = extras.getString("notification_post_type");
                if (notificationType.equalsIgnoreCase("mythoughts")) {
                    String mNotificationPostId = extras.getString("notification_post_id");
                    isFromNotification = true;
                    // Holds the key text until the fetched post arrives, when bindThought sets
                    // the real id.
                    postId="notification_post_id";
                    presenter.fetchThoughtDetails(mNotificationPostId);

                }
            }


        }
    }

    /**
     * Called after showLikeSuccess on every like response, so the post cannot be liked again from
     * this screen.
     */
    @Override
    public void disableLike() {
        disableLikeButton();
    }

    /**
     * Applies a successful like locally: sets the status to "Yes", adds one to the first like
     * count ("4" becomes "5"), writes the post back into extras for the later broadcast, swaps the
     * icon and redraws the label with the same singular/plural rule as bindThought. It also sends
     * markAsRead again.
     */
    @Override
    public void showLikeSuccess() {
        try {
            thoughts.userLikeStatus = "Yes";
            if (thoughts.likeData != null && thoughts.likeData.size() > 0) {
                Integer countIncrement = (Integer.parseInt(thoughts.likeData.get(0).totalLike));
                countIncrement++;
                thoughts.likeData.get(0).totalLike = countIncrement.toString();
            }

            extras.putParcelable("mythoughts_details", thoughts);
            updateLikeIcon(thoughts.userLikeStatus);
            presenter.markAsRead(thoughts);

            if (thoughts != null && thoughts.likeData != null && thoughts.likeData.size() > 0) {
                if (thoughts.likeData != null) {
                    if (thoughts.likeData.get(0).totalLike.equalsIgnoreCase("1")) {
                        lblLikesCount.setText(thoughts.likeData.get(0).totalLike.concat(getString(R.string.like)));
                    } else {
                        lblLikesCount.setText(thoughts.likeData.get(0).totalLike.concat(getString(R.string.likes)));
                    }
                }
            } else {
                lblLikesCount.setText(getString(R.string._0).concat(getString(R.string.likes)));
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showEmptyView() {
        // Opens the slider in sub_base_layout with the current image URLs and a back-stack entry,
        // so Back closes it first.
        Fragment imageSlider = ImageSlider.newInstance(imageUrls);
        showFragment(imageSlider, "ImageSliders", null, true);
    }

    @Override
    public void onBackPressed() {
        // While a YouTube player is fullscreen, Back only leaves fullscreen and the screen stays.
        if (youTubePlayer != null && isYouTubeFullscreen) {
            youTubePlayer.setFullscreen(false);
            return;
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // An open image slider is closed first; the screen stays.
            super.onBackPressed();
        } else {
            // The update broadcast goes out before the activity finishes.
            sendUpdateBroadcast();
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click goes to the presenter, which calls back into this activity by view id.
        presenter.onViewClick(v);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape gives a weight of 100 and hides the text area unless the post is text-only, in
        // which case the text takes the full weight. The same LayoutParams object is set on both
        // media frames. Portrait below sets a weight of 40 on both frames.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frameVideo.getLayoutParams();
            params.weight = 100;
            if (isTextOnly) {
                lnrHide.setVisibility(View.VISIBLE);
                lnrHide.setLayoutParams(params);
            } else {
                lnrHide.setVisibility(View.GONE);
                imageFrame.setLayoutParams(params);
                frameVideo.setLayoutParams(params);
            }
            if (actionBar != null)
                actionBar.hide();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            lnrHide.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frameVideo.getLayoutParams();
            params.weight = 40;
            frameVideo.setLayoutParams(params);
            imageFrame.setLayoutParams(params);
            if (isTextOnly) {
                params = (LinearLayout.LayoutParams) lnrHide.getLayoutParams();
                params.weight = 100;
                lnrHide.setLayoutParams(params);
            }
            if (actionBar != null)
                actionBar.show();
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
        // The presenter must be attached, which injects its fields, before readIntentExtras.
        // bindThought calls markAsRead and getUserId on it.
        presenter = createThoughtsPresenter();
        presenter.attach(this);
        setClickListeners();
        readIntentExtras();

        // The toolbar's back arrow broadcasts the update and finishes at once, without the
        // back-stack and fullscreen checks of onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendUpdateBroadcast();
                finish();
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.tool_bar_news_details, menu);
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    Menu menu;
    private boolean isFromNotification;
    private AudioFragmentListener audioController;
    private DorbeVioAudioFragment audioFragment;

    /**
     * Only menuShare acts, by calling showError; true is returned for every item, so no item
     * reaches the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click
        if (item.getItemId() == R.id.menuShare) {
            showError();
        }
        return true;
    }

    /**
     * Builds a plain-text share message and opens a chooser. Html.fromHtml returns styled text,
     * but concatenating it into a String keeps only the plain characters, so the message is the
     * source line, the title and the raw description separated by blank lines. With no post the
     * chooser gets null text. If no activity can handle the chooser, a toast is shown instead.
     */
    @Override
    public void showError() {
        // The audio controller is told about the audio fragment only when both exist.
        if (audioFragment != null) {
            if (audioController != null) {
                audioController.onAudioFragmentAttached(audioFragment);
            }
        }
        final String NEWLINE = "\n";
        String shareMessage = null;
        if (thoughts != null) {
            String title = thoughts.title;
            String description = thoughts.description;
            shareMessage =
                    Html.fromHtml("<b>" + getString(R.string.share_app_source) + "</b>") + NEWLINE + NEWLINE + Html.fromHtml("<b>" + title + "</b>") + NEWLINE + NEWLINE + description;
        }

        Intent intent = ShareCompat.IntentBuilder.from(this)
                .setType("text/plain")
                .setText(shareMessage)
                .createChooserIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.unsupported_content), Toast.LENGTH_SHORT).show();
        }
    }

    public void enableLikeButton() {
        imgLike.setClickable(true);
    }

    public void disableLikeButton() {
        imgLike.setClickable(false);
    }

    @Override
    public void showContent() {
        if (thoughts != null) {
            // A missing status or "No" in any letter case sends a like. Any other value shows the
            // already-liked toast.
            if (thoughts.userLikeStatus == null || thoughts.userLikeStatus.equalsIgnoreCase("No")) {
                // The icon is disabled before the request so repeated taps do not send more likes;
                // a failed request re-enables it through showTitle.
                disableLikeButton();
                presenter.likeThought(postId);
            } else {
                Toast.makeText(this, getString(R.string.already_liked), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onComplete() {

    }

}
