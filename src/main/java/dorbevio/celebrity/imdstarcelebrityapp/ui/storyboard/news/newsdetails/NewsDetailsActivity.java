/*
 * Shows one media post with its title, HTML description, date and like count, plus, by media type,
 * an image pager, a YouTube or ExoPlayer video, an audio player or a text-only layout. The post
 * comes from the news_details extra; for a notification, detailsPresenter.loadPost is asked for it
 * by id, and showPost binds a post delivered to the view. Liking disables the button and calls
 * detailsPresenter.likePost; onLikeSuccess then raises the count locally and writes the post into
 * extras. The final Back or the toolbar arrow calls sendUpdateBroadcast, which broadcasts those
 * extras with the updated post.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newsdetails;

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
import dorbevio.celebrity.imdstarcelebrityapp.helper.MonthTranslator;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.imageslider.ImageSlider;
import dorbevio.celebrity.imdstarcelebrityapp.model.MediaPost;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.AudioFragmentListener;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.audio.DorbeVioAudioFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.MediaType;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.VideoSource;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.adapter.ImagePagerAdapter;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextViewBold;
import dorbevio.celebrity.imdstarcelebrityapp.widget.exoplayer.IMDVideoExoPlayerFragment;
import dorbevio.celebrity.imdstarcelebrityapp.widget.yt.DorbeVioYoutubePlayerFragment;
import dorbevio.political.exoplayerpoltics.model.ExoPlayerArguments;
import dorbevio.sarath.ask.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsDetailsActivity extends MvpActivity implements View.OnClickListener, NewsDetailsView {

    /**
     * onBackPressed reads this together with isFullScreen to leave full-screen playback before
     * doing anything else.
     */
    public com.google.android.youtube.player.YouTubePlayer youTubePlayer;

    @BindView(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    @BindView(R.id.lblNewsDescription)
    IMDTextView lblNewsDescription;
    @BindView(R.id.imageFrame)
    FrameLayout imageFrame;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.videoFrame)
    FrameLayout frameVideo;

    @BindView(R.id.hideLayout)
    LinearLayout lnrHide;

    @BindView(R.id.lblLikeCount)
    IMDTextView lblLikesCount;

    @BindView(R.id.imgLike)
    ImageView imgLike;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lblTimeStamp)
    IMDTextView lblTimeStamp;
    private MonthTranslator tracker;

    @BindView(R.id.lblNewsTitle)
    IMDTextViewBold lblNewsTitle;

    @BindView(R.id.webViewDescription)
    WebView webViewDescription;

    @BindView(R.id.sub_base_layout)
    FrameLayout sub_base_layout;

    /**
     * post, extras and postId are shared by binding, liking and the update broadcast;
     * onLikeSuccess and sendUpdateBroadcast write post back into extras, which the broadcast then
     * carries.
     */
    private MediaPost post;
    private Bundle extras;
    private String postId;
    private NewsDetailsPresenter detailsPresenter;
    private ArrayList<String> imagePaths = new ArrayList<>();
    public boolean isFullScreen;
    ActionBar actionBar;
    /**
     * isAudioLayout is set only by bindPost's fallback branch for media types other than image,
     * video and audio; orientation changes then give lnrHide the full weight.
     */
    boolean isAudioLayout;
    /**
     * fromNotification makes sendUpdateBroadcast also open HomeActivity.
     */
    boolean fromNotification;

    private DorbeVioAudioFragment audioFragment;
    private AudioFragmentListener shareHelper;
    private Menu menu;

    @Override
    public void showPost(MediaPost data) {
        // Stored before bindPost, which stores it again.
        post = data;
        bindPost(data);
    }

    /**
     * Compared without regard to case; null or any other value leaves the icon unchanged.
     */
    public void updateLikeIcon(String isLike) {
        if (isLike != null) {
            if (isLike.equalsIgnoreCase("No")) {
                imgLike.setImageResource(R.drawable.ic_like_lite_24dp);
            } else if (isLike.equalsIgnoreCase("YES")) {
                imgLike.setImageResource(R.drawable.ic_like_dark_24dp);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    /**
     * A failed request re-enables the like button that onLikeClicked disabled.
     */
    @Override
    public void showError(String message) {
        enableLikeButton();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLikeError(String message) {
        // The snackbar is anchored to the text area lnrHide.
        Snackbar.make(lnrHide, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Gives the base class a presenter; onCreate builds its own detailsPresenter separately, and
     * that one is what this class calls.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createDetailsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_details;
    }

    /**
     * Only disables the like button; the count itself changes in onLikeSuccess.
     */
    @Override
    public void updateLikeCount() {
        disableLikeButton();
    }

    /**
     * Updates the post locally instead of reloading it: status becomes "Yes" and the first
     * likeData entry's total goes up by one, so "4" becomes "5".
     */
    @Override
    public void onLikeSuccess() {
        try {
            post.userLikeStatus = "Yes";
            if (post.likeData != null && post.likeData.size() > 0) {
                Integer likeCount = Integer.parseInt(post.likeData.get(0).totalLike);
                likeCount = likeCount + 1;
                post.likeData.get(0).totalLike = likeCount.toString();
            }
            // Storing the post in extras lets sendUpdateBroadcast pass the new count and status
            // on.
            extras.putParcelable("news_details", post);
            updateLikeIcon(post.userLikeStatus);
            if (post != null && post.likeData != null && post.likeData.size() > 0 && post.likeData != null) {

                // Only a total of exactly "1" takes the singular string; "5" shows the plural, and
                // with no likeData the label is zero with the plural.
                if (!post.likeData.get(0).totalLike.equalsIgnoreCase("1")) {
                    lblLikesCount.setText(post.likeData.get(0).totalLike.concat(getString(R.string.likes)));
                } else {
                    lblLikesCount.setText(post.likeData.get(0).totalLike.concat(getString(R.string.like)));
                }
            } else {
                lblLikesCount.setText(getString(R.string._0).concat(getString(R.string.likes)));
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onImageClicked() {
        // The slider replaces sub_base_layout and goes on the back stack, so Back closes it.
        replaceFragment(ImageSlider.newInstance(imagePaths), "ImageSliders", null, true);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves YouTube full screen, then pops the slider, and only when neither
        // applies broadcasts changes and closes.
        if (youTubePlayer != null && isFullScreen) {
            youTubePlayer.setFullscreen(false);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // An open image slider is closed first; the screen stays.
            super.onBackPressed();
        } else {
            sendUpdateBroadcast();
            super.onBackPressed();
        }
    }

    private void bindPost(MediaPost data) {

        try {
            post = data;
            // markPostAsRead runs before the null check, so it also receives null.
            detailsPresenter.markPostAsRead(data);
            if (data == null) {
                return;
            }
            lblNewsTitle.setText(data.title);
            // The WebView replaces the plain text view; its transparent background lets the layout
            // show through.
            lblNewsDescription.setVisibility(View.GONE);
            webViewDescription.setVisibility(View.VISIBLE);
            webViewDescription.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
            // HTML ignores raw newlines, so each becomes <br>; the text is then wrapped in a
            // justified paragraph with 1.5 line height.
            String description = data.description.replace("\n", "<br>");
            webViewDescription.loadDataWithBaseURL(null, "<p align =\"justify\" style=\"line-height: 1.5\">" + description + "</p>", "text/html", "UTF-8", null);
            lblTimeStamp.setText(DateFormatter.formatDateTime(data.postDate, detailsPresenter.getUserAgent()));
            // postId is the id later sent with likePost.
            postId = data.mediaId;

            try {
                updateLikeIcon(data.userLikeStatus);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (post != null && post.likeData != null && post.likeData.size() > 0 && post.likeData != null) {

                if (!post.likeData.get(0).totalLike.equalsIgnoreCase("1")) {
                    lblLikesCount.setText(post.likeData.get(0).totalLike.concat(getString(R.string.likes)));
                } else {
                    lblLikesCount.setText(post.likeData.get(0).totalLike.concat(getString(R.string.like)));
                }
            } else {
                lblLikesCount.setText(getString(R.string._0).concat(getString(R.string.likes)));
            }

            // parseMediaType is evaluated again for each branch tested; the first match picks the
            // layout.
            if (SitterResponses.parseMediaType(data.typeMode) == MediaType.IMAGE) {

                frameVideo.setVisibility(View.GONE);
                imageFrame.setVisibility(View.VISIBLE);
                // Clearing first stops a second bind from adding the same URLs again; order
                // follows data.images.
                if (imagePaths != null && imagePaths.size() > 0) {
                    imagePaths.clear();
                }
                for (int i = 0; i < data.images.size(); i++) {
                    imagePaths.add(data.images.get(i).imageUrl);
                }
                ImagePagerAdapter adapter = new ImagePagerAdapter(NewsDetailsActivity.this, imagePaths);
                viewPager.setAdapter(adapter);

            } else if (SitterResponses.parseMediaType(data.typeMode) == MediaType.VIDEO) {
                // lockLandscape sets full-sensor orientation, so the screen may turn to any
                // rotation while a video is shown.
                lockLandscape();
                frameVideo.setVisibility(View.VISIBLE);
                imageFrame.setVisibility(View.GONE);

                // sourceMode is compared without regard to case against each VideoSource
                // constant's string form.
                if (data.sourceMode.equalsIgnoreCase(String.valueOf(VideoSource.Youtube))) {

                    CoordinatorLayout.LayoutParams params;

                    params = (CoordinatorLayout.LayoutParams) sub_base_layout.getLayoutParams();
                    // ScrollingViewBehavior places sub_base_layout below the app bar and scrolls
                    // it with the bar; requestLayout applies the change.
                    params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
                    sub_base_layout.requestLayout();
                    // A URL that doesn't match gives an empty video id.
                    String videoId = extractVideoId(data.youtubeUrl);

                    DorbeVioYoutubePlayerFragment imdYouTubePlayerFragment = DorbeVioYoutubePlayerFragment.newInstance(videoId);
                    // replace drops any earlier player in videoFrame.
                    getSupportFragmentManager().beginTransaction().replace(R.id.videoFrame, imdYouTubePlayerFragment).commit();
                    imdYouTubePlayerFragment.initPlayer("auto_play_disable");

                } else if (data.sourceMode.equalsIgnoreCase(String.valueOf(VideoSource.Direct))) {
                    ExoPlayerArguments exoPlayerArguments = new ExoPlayerArguments(data.title, null, null, null, true, data.videoMode, "");
                    IMDVideoExoPlayerFragment player = new IMDVideoExoPlayerFragment();
                    player.setArguments(exoPlayerArguments.toBundle(NewsDetailsActivity.this));
                    getSupportFragmentManager().beginTransaction().replace(R.id.videoFrame, player).commit();

                } else {
                    // Any other source returns with videoFrame visible and no player in it.
                    return;
                }

            } else if (SitterResponses.parseMediaType(data.typeMode) == MediaType.AUDIO) {
                frameVideo.setVisibility(View.VISIBLE);
                imageFrame.setVisibility(View.GONE);

                CoordinatorLayout.LayoutParams layoutParams;
                layoutParams = (CoordinatorLayout.LayoutParams) sub_base_layout.getLayoutParams();
                layoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
                sub_base_layout.requestLayout();

                // The audio URL is read from videoMode; the first image, when present, becomes the
                // thumbnail, and playback is set to start on its own.
                audioFragment = new DorbeVioAudioFragment();
                Bundle bundle = new Bundle();
                bundle.putString("audio_url", data.videoMode);
                if (data.images != null && data.images.size() > 0) {
                    bundle.putString("audio_thump_image", data.images.get(0).imageUrl);
                }
                bundle.putString("auto_play", "auto_play_enable");
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                audioFragment.setArguments(bundle);
                // add, unlike replace, puts the audio fragment on top of whatever videoFrame
                // already holds.
                transaction.add(R.id.videoFrame, audioFragment).commit();
            } else {
                // Fallback for any other media type: both media frames are hidden and lnrHide, the
                // text area, gets weight 100 to fill the screen, while isAudioLayout records this
                // for onConfigurationChanged.
                frameVideo.setVisibility(View.GONE);
                imageFrame.setVisibility(View.VISIBLE);

                CoordinatorLayout.LayoutParams params;
                params = (CoordinatorLayout.LayoutParams) sub_base_layout.getLayoutParams();
                params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
                sub_base_layout.requestLayout();
                isAudioLayout = true;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lnrHide.getLayoutParams();
                layoutParams.weight = 100;
                frameVideo.setVisibility(View.GONE);
                imageFrame.setVisibility(View.GONE);
                lnrHide.setLayoutParams(layoutParams);
            }
        } catch (NullPointerException e) {
            // A null field such as description, images or sourceMode stops binding at that point;
            // views set before it keep their values.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        detailsPresenter.onClick(view);
    }

    /**
     * Android calls this only for changes the manifest lets the activity handle itself. Landscape
     * gives the media weight 100 and hides the text area and action bar, except that the fallback
     * layout keeps its text at that weight; portrait sets the media back to 40 and shows both
     * again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameVideo.getLayoutParams();
            layoutParams.weight = 100;
            if (isAudioLayout) {
                lnrHide.setVisibility(View.VISIBLE);
                lnrHide.setLayoutParams(layoutParams);
            } else {
                lnrHide.setVisibility(View.GONE);
                // imageFrame and frameVideo receive the same LayoutParams object, so both get
                // weight 100.
                imageFrame.setLayoutParams(layoutParams);
                frameVideo.setLayoutParams(layoutParams);
            }

            if (actionBar != null) {
                actionBar.hide();
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            lnrHide.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameVideo.getLayoutParams();
            layoutParams.weight = 40;
            frameVideo.setLayoutParams(layoutParams);
            imageFrame.setLayoutParams(layoutParams);
            if (isAudioLayout) {
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) lnrHide.getLayoutParams();
                layoutParams1.weight = 100;
                lnrHide.setLayoutParams(layoutParams1);
            }

            if (actionBar != null) {
                actionBar.show();
            }
        }
    }

    public void lockLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The views must be bound by the end of super.onCreate, since toolbar is used right after
        // it.
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_white_black_24dp);
        final ImdCelebrityApp app = (ImdCelebrityApp) getApplication();
        app.getAppComponent().inject(this);
        // Toolbar setup and the presenter must exist before readIntentExtras, because it may call
        // detailsPresenter.loadPost.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        detailsPresenter = createDetailsPresenter();
        detailsPresenter.attach(this);
        // The toolbar arrow broadcasts and finishes directly, without the full-screen and
        // back-stack checks of onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendUpdateBroadcast();
                finish();
            }
        });
        // Listeners are set before extras are read, so the like button and image frame respond as
        // soon as a post is bound.
        setListeners();
        readIntentExtras();
    }

    public void readIntentExtras() {
        tracker = new MonthTranslator();
        extras = getIntent().getExtras();
        if (extras != null) {
            // A parcelled post wins; the notification path is tried only without it.
            if (extras.containsKey("news_details")) {
                post = extras.getParcelable("news_details");
                bindPost(post);
            } else {
                // Both notification keys are needed, and only type "post" in any letter case is
                // loaded; other types return with nothing bound.
                if (extras.containsKey("notification_post_id") && extras.containsKey("notification_post_type")) {
                    String notificationPostType = extras.getString("notification_post_type");
                    if (notificationPostType.equalsIgnoreCase("post")) {
                        fromNotification = true;
                        postId = "notification_post_id";
                        String id = extras.getString("notification_post_id");
                        // The language defaults to en_US when the notification carries none.
                        String postLanguage = "en_US";
                        if (extras.containsKey("notification_language")) {
                            postLanguage = extras.getString("notification_language");
                        }
                        detailsPresenter.loadPost(id, postLanguage);
                    } else {
                        return;
                    }
                }
            }
        }
    }

    /**
     * The like status is normalised to exactly "Yes" or "No", with null counting as No, and the
     * read status is set to "1" before the post goes into extras.
     */
    public void sendUpdateBroadcast() {
        final Intent intent = new Intent("dorbevio.celebrity.imdstarcelebrityapp.ACTION_NEWS_DETAILS_CHANGED");
        if (post != null) {
            post.userLikeStatus = post.userLikeStatus != null && post.userLikeStatus.equalsIgnoreCase("Yes") ? "Yes" : "No";
            post.userReadStatus = "1";
            extras.putParcelable("news_details", post);
        }
        // With no post, the extras are sent unchanged.
        intent.putExtras(extras);
        sendBroadcast(intent);
        // When opened from a notification, leaving also starts HomeActivity.
        if (fromNotification) {
            Intent homeIntent = new Intent(NewsDetailsActivity.this, HomeActivity.class);
            startActivity(homeIntent);
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public String extractVideoId(String url) {
        // Takes the text after watch?v=, /videos/ or embed/ up to the first #, & or ?;
        // watch?v=abc123&t=10 gives abc123 and embed/xyz?rel=0 gives xyz.
        String pattern = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(url);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return "";
        }
    }

    protected NewsDetailsPresenter createDetailsPresenter() {
        return new NewsDetailsPresenter(this);
    }

    private void setListeners() {
        imageFrame.setOnClickListener(this);
        imgLike.setOnClickListener(this);
    }

    /**
     * Puts fragment into sub_base_layout under the tag backStack; extras are set only when given.
     */
    public void replaceFragment(Fragment fragment, String backStack, Bundle extras, boolean shouldAddToBackStack) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (extras != null) {
            fragment.setArguments(extras);
        }
        transaction.replace(R.id.sub_base_layout, fragment, backStack);
        if (shouldAddToBackStack) {
            // The back stack is skipped when an entry already carries this class name, compared
            // without regard to case, so each fragment class adds one entry at most.
            for (int i = 0; i < manager.getBackStackEntryCount(); ++i) {
                if (fragment.getClass().getName().equalsIgnoreCase(manager.getBackStackEntryAt(i).getName())) {
                    shouldAddToBackStack = false;
                    break;
                }
            }
            // The back-stack entry makes Back from the image slider return to this screen.
            if (shouldAddToBackStack) transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.tool_bar_news_details, menu);
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            case R.id.menuShare:
                onShareClicked();
                break;
            default:
        }
        // Every item counts as handled, including ones with no case.
        return true;
    }

    @Override
    public void onShareClicked() {
        if (audioFragment != null && shareHelper != null) {
            shareHelper.onAudioFragmentAttached(audioFragment);
        }
        String shareBody = null;
        if (post != null) {
            String mainTitle = post.title;
            String subTitle = post.description;
            // Html.fromHtml drops the tags and the concatenation keeps only plain text: source
            // line, blank line, title, blank line, description; with no post the text is null.
            shareBody = Html.fromHtml("<b>" + getString(R.string.share_app_source) + "</b>") + "\n" + "\n" + Html.fromHtml("<b>" + mainTitle + "</b>") + "\n" + "\n" + subTitle;
        }
        final Intent intent = ShareCompat.IntentBuilder.from(this)
                .setType("text/plain").setText(shareBody).createChooserIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Without a matching activity a toast is shown, since starting the intent would throw.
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
    public void onLikeClicked() {
        if (post != null) {
            // A missing status or "No" in any letter case allows liking. The button stays disabled
            // until the presenter answers; showError re-enables it.
            if (post.userLikeStatus == null || post.userLikeStatus.equalsIgnoreCase("No")) {
                disableLikeButton();
                detailsPresenter.likePost(postId);
            } else {
                Toast.makeText(this, getString(R.string.already_liked), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
