/*
 * Shows one video gallery as a paged, pull-to-refresh list and plays a chosen video in a fragment.
 * onCreate sets up the toolbar, the presenter and the list, then either redisplays videoItems or
 * reads the intent. A gallery name and id start a first page load, while a youtube-gallery
 * notification extra loads a single post and plays it. The presenter calls back into showVideos,
 * onLoadFinished and playVideo; pageLoaded decides whether showVideos builds the adapter or
 * appends to it, and the adapter's load-more callback asks for the next page. Card clicks go
 * through the presenter, and playVideo picks an ExoPlayer or YouTube fragment.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.singlevideogallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpActivity;
import dorbevio.celebrity.imdstarcelebrityapp.helper.LocaleHelper;
import dorbevio.celebrity.imdstarcelebrityapp.helper.network.NetworkUtils;
import dorbevio.celebrity.imdstarcelebrityapp.model.VideoPost;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.singlevideogallery.business.adapter.SingleVideoGalleryAdapter;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextViewBold;
import dorbevio.celebrity.imdstarcelebrityapp.widget.exoplayer.IMDVideoExoPlayerFragment;
import dorbevio.celebrity.imdstarcelebrityapp.widget.yt.DorbeVioYoutubePlayerFragment;
import dorbevio.political.exoplayerpoltics.model.ExoPlayerArguments;
import dorbevio.sarath.ask.R;

import java.util.ArrayList;
import java.util.List;

public class SingleVideoGalleryActivity extends MvpActivity
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, SingleVideoGalleryView {
    /**
     * Read only in onBackPressed; when it and youTubePlayer show a fullscreen YouTube player, back
     * leaves fullscreen instead of closing the screen.
     */
    public boolean isFullscreen;
    /**
     * False until the first showVideos builds the adapter, and false again during a refresh; while
     * true, showVideos appends and load-more requests are let through.
     */
    public Boolean pageLoaded;
    public com.google.android.youtube.player.YouTubePlayer youTubePlayer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtTitle)
    IMDTextViewBold txtTitle;
    @BindView(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.prograssBar)
    ProgressBar prograssBar;
    @BindView(R.id.swipeLinearLayout)
    LinearLayout swipeLinearLayout;
    Bundle extras;
    /**
     * Set when a notification opened the screen; leaving by the toolbar arrow or back then starts
     * HomeActivity first.
     */
    boolean fromNotification;
    private SingleVideoGalleryPresenter presenter;
    /**
     * True when videoItems already held data, which tells showVideos to keep the list instead of
     * replacing it with the incoming page.
     */
    private Boolean isFromCache;
    private SingleVideoGalleryAdapter adapter;

    /**
     * The adapter works on this same list; it can end with a null placeholder while the next page
     * is loading.
     */
    private List<VideoPost> videoItems = new ArrayList<>();
    private String galleryName = "";
    /**
     * Taken from the intent and sent with every page request, refreshes included.
     */
    private String galleryId = "";

    private void onNavigationClick(View view) {
        returnHomeIfNotified();
        finish();
    }

    private void returnHomeIfNotified() {
        if (fromNotification) {
            startActivity(new Intent(this, HomeActivity.class));
        }
    }

    private void loadFromIntent() {
        // Shows the progress bar before deciding what to load; showLoading hides it again once
        // videos arrive.
        onComplete();
        extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("single_video_gallery_name")) {
            galleryName = extras.getString("single_video_gallery_name");
            // Without a gallery id nothing is loaded and the title is left as laid out.
            if (extras.containsKey("single_video_gallery_cid")) {
                galleryId = extras.getString("single_video_gallery_cid");
                if (videoItems != null && videoItems.size() > 0) {
                    isFromCache = true;
                    showVideos(videoItems);
                } else {
                    // Offset 0 makes the presenter start at the beginning while it holds no videos
                    // yet.
                    presenter.loadVideos(galleryId, 0, pageSize());
                }


                if (extras != null && extras.containsKey("gallery_click_position")) {
                    // The position extra picks the same labels the gallery tiles use at positions
                    // 0, 1 and 2; any other value leaves the title unchanged.
                    switch (extras.getInt("gallery_click_position")) {
                        case 0:
                            txtTitle.setText(getString(R.string.gallery_actor));
                            break;
                        case 1:
                            txtTitle.setText(getString(R.string.gallery_politicians));
                            break;
                        case 2:
                            txtTitle.setText(getString(R.string.gallery_personal));
                            break;

                    }
                }
            }
        } else if (extras != null && extras.containsKey("notification_post_id") && extras.containsKey("notification_post_type") && extras.getString("notification_post_type").equalsIgnoreCase("youtube-gallery")) {
            // A youtube-gallery notification skips the list: the presenter fetches that one post
            // and plays it straight away.
            fromNotification = true;
            String postId = extras.getString("notification_post_id");
            presenter.loadVideoById(postId);
        }
    }

    private void loadNextPage() {
        if (videoItems != null) {
            // Placeholder item for the loading row.
            videoItems.add(null);
            // Example: 20 items become 21, and index 20 is reported as inserted.
            adapter.notifyItemInserted(videoItems.size() - 1);
            // The offset is the count of real items before the placeholder, 20 in that example,
            // which the presenter uses directly. An empty list gives 0, which the presenter reads
            // as advancing by a page instead.
            presenter.loadVideos(galleryId, videoItems.size() - 1, pageSize());
        }
    }

    private void refreshGallery() {
        swipeRefresh.setRefreshing(true);
        pageLoaded = false;
        isFromCache = false;
        // -1 makes the presenter restart at offset 0 and drop its own list; pageLoaded false makes
        // the next showVideos rebuild the adapter, and isFromCache false lets it replace
        // videoItems with the fresh page.
        presenter.loadVideos(galleryId, -1, pageSize());
    }

    private void hideRefreshing() {
        swipeRefresh.setRefreshing(false);
    }

    private void loadNextPageIfReady() {
        // Ignores load-more triggers until the first page has built the adapter, and while a
        // refresh is pending.
        if (pageLoaded) {
            loadNextPage();
        }
    }

    @Override
    public void onRefresh() {
        // Queued on the UI thread, so the refresh starts after the listener callback returns.
        swipeRefresh.post(() -> {
            refreshGallery();
        });
    }

    /**
     * Replaces whatever is in base_container with the fragment; a non-null bundle becomes its
     * arguments.
     */
    public void showFragment(Fragment mFragment, String tag, Bundle bundle, boolean addToBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        if (bundle != null) {
            mFragment.setArguments(bundle);
        }
        ft.replace(R.id.base_container, mFragment, tag);

        // Skip adding to the back stack if this fragment class is already there.
        if (addToBackStack) {
            boolean isAlreadyBack = false;
            // Back stack entries are named by fragment class, so opening a second YouTube video
            // leaves just one entry named after DorbeVioYoutubePlayerFragment.
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                if (mFragment.getClass().getName().equalsIgnoreCase(fragmentManager.getBackStackEntryAt(i).getName())) {
                    isAlreadyBack = true;
                    break;
                }
            }
            addToBackStack = !isAlreadyBack;
        }

        if (addToBackStack) {
            ft.addToBackStack(mFragment.getClass().getName());
        }
        ft.commit();
    }

    @Override
    public void playVideo(VideoPost post) {
        // Direct mode, in any letter case, plays post.direct through ExoPlayer; otherwise a
        // YouTube link is needed, and a post with neither plays nothing.
        if (post.videoMode != null && post.videoMode.equalsIgnoreCase("Direct")) {
            ExoPlayerArguments arguments
                    = new ExoPlayerArguments(post.postTitle, null, null, null, true, post.direct, "");
            IMDVideoExoPlayerFragment fragment = new IMDVideoExoPlayerFragment();
            // The fragment gets its arguments here, which is why showFragment receives a null
            // bundle.
            Bundle bundle = arguments.toBundle(SingleVideoGalleryActivity.this);
            fragment.setArguments(bundle);
            showFragment(fragment, "videoExoPlayerFragmnet", null, true);
        } else if (post.youtubeLink != null) {
            DorbeVioYoutubePlayerFragment playerFragment = DorbeVioYoutubePlayerFragment.newInstance(extractVideoId(post.youtubeLink));
            showFragment(playerFragment, "DorbeVioYoutubePlayerFragment", null, true);
            playerFragment.initPlayer("auto_play_enable");
        }
    }

    @Override
    public void showVideos(List<VideoPost> videoItemList) {

        // Hides the progress bar shown by onComplete and reveals the list.
        showLoading();

        // With the adapter in place, each post is appended and announced one at a time. Example:
        // 20 items plus a page of 10 insert indexes 20 to 29. onLoadFinished has already removed
        // the placeholder by then.
        if (pageLoaded) {
            for (VideoPost videoPost : videoItemList) {
                videoItems.add(videoPost);
                adapter.notifyItemInserted(videoItems.size() - 1);
            }
            if (adapter != null) {
                adapter.resetLoading();
            }
        } else {
            // A cached list is kept as it is; otherwise the page replaces the contents, so after a
            // refresh only the first page remains.
            if (!isFromCache) {
                videoItems.clear();
                videoItems.addAll(videoItemList);
            }
            // The new adapter wraps the same videoItems list, so later appends reach it through
            // the notify calls.
            adapter = new SingleVideoGalleryAdapter(SingleVideoGalleryActivity.this, videoItems, this, recyclerView, pageSize());
            recyclerView.setAdapter(adapter);
            pageLoaded = true;
        }
        assert adapter != null;
        // Registered again on every call, so the current adapter always has the callback.
        adapter.setOnLoadMoreListener(() -> {
            loadNextPageIfReady();
        });

        // Stops the pull-to-refresh spinner once the page is shown.
        swipeRefresh.post(() -> hideRefreshing());

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before the activity uses it, so resources resolve in the locale
        // that LocaleHelper provides.
        super.attachBaseContext(LocaleHelper.wrapWithDefaultLocale(newBase));
    }

    @Override
    public void showLoading() {
        // Leaves the list visible and hides the progress bar that onComplete shows.
        swipeLinearLayout.setVisibility(View.VISIBLE);
        prograssBar.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        swipeLinearLayout.setVisibility(View.VISIBLE);
        prograssBar.setVisibility(View.GONE);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_video_gallery;
    }

    protected SingleVideoGalleryPresenter newPresenter() {
        // Each call builds a new presenter; the one this activity calls is the instance onCreate
        // stores in presenter.
        return new SingleVideoGalleryPresenter(this);
    }

    @Override
    public void onLoadFinished() {
        if (videoItems.size() > 0) {
            // Removes the last entry, which after loadNextPage is the null placeholder. Example:
            // 21 entries become 20, and index 20 is reported as removed.
            videoItems.remove(videoItems.size() - 1);
            adapter.notifyItemRemoved(videoItems.size());
        } else {
            // With nothing in the list, only the loading views are reset.
            hideLoading();
        }
    }

    public int pageSize() {
        int pageSize = 10;
        if (NetworkUtils.getNetworkType(getApplicationContext()).equals("4g")) {
            // 10 items per page, or 20 when NetworkUtils reports a 4g connection; the same size
            // goes to the presenter and the adapter.
            pageSize = 20;
        }
        return pageSize;
    }

    @Override
    public void onBackPressed() {
        if (youTubePlayer != null && isFullscreen) {
            // The first back press only leaves YouTube fullscreen; the next one closes the screen.
            youTubePlayer.setFullscreen(false);
        } else {
            returnHomeIfNotified();
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The presenter plays a post only for views whose id is cardRoot.
        presenter.onCardClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // toolbar is used right after super.onCreate, so MvpActivity must already have set the
        // layout and bound the views by then.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_white_black_24dp);
        ((ImdCelebrityApp) getApplication()).getAppComponent().inject(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        // Created and injected before any load below, because loadFromIntent and showVideos need
        // its Retrofit and Gson.
        presenter = newPresenter();
        presenter.inject(this);

        toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Must be false before showVideos or loadFromIntent runs, so the first page builds the
        // adapter.
        pageLoaded = false;

        // Implement swipe refresh listener and colors.
        swipeRefresh.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
        swipeRefresh.setOnRefreshListener(this);
        // Check whether cache data is available and load progress bar.
        if (videoItems.size() > 0) {
            isFromCache = true;
            showVideos(videoItems);
        } else {
            isFromCache = false;
            loadFromIntent();
        }
    }

    @Override
    public void onComplete() {
        // Called by loadFromIntent, and by the presenter whenever it advances a page with offset
        // 0.
        prograssBar.setVisibility(View.VISIBLE);
    }
}
