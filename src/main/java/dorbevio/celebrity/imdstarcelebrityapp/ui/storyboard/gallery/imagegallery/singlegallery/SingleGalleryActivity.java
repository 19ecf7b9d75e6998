/*
 * Shows the images of one gallery in a two-column grid with pull-to-refresh and paged loading,
 * leaving fetches to SingleGalleryPresenter and taking results through the SingleGalleryView
 * callbacks. onCreate starts from the intent extras: either a parcelled gallery, which also sets
 * the title, or a gallery id from a notification. The loaded flag decides whether showImages
 * builds the adapter for a first result or appends a later page, and restoring keeps an existing
 * list from being replaced. Tapping an image opens an image slider fragment, and leaving after a
 * notification launch starts HomeActivity first.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.singlegallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import dorbevio.celebrity.imdstarcelebrityapp.imageslider.ImageSlider;
import dorbevio.celebrity.imdstarcelebrityapp.model.GallerysList;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.singlegallery.business.adapter.SingleGalleryAdapter;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextViewBold;
import dorbevio.sarath.ask.R;

import java.util.ArrayList;
import java.util.List;

public class SingleGalleryActivity extends MvpActivity
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, SingleGalleryView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.appbarLayout)
    AppBarLayout appbarLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.txtGalleryTitle)
    IMDTextViewBold txtGalleryTitle;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.swipeLinearLayout)
    LinearLayout swipeLinearLayout;

    @BindView(R.id.prograssBar)
    ProgressBar prograssBar;

    SingleGalleryPresenter presenter;
    Bundle extras;
    /**
     * False until the first showImages builds the adapter. While it is true, results are appended
     * and load-more requests may fetch the next page.
     */
    public Boolean loaded;
    /**
     * Set when opened for a gallery notification; it makes back and up navigation start
     * HomeActivity.
     */
    boolean fromNotification;

    /**
     * True when onCreate finds rows already in the list, so showImages keeps them instead of
     * copying the given list in.
     */
    private Boolean restoring;
    private SingleGalleryAdapter adapter;
    private String galleryId;
    private GallerysList gallery;
    private List<GallerysList.Images> images = new ArrayList<>();

    private void showGalleryTitle(GallerysList gallery) {

        // An extra click position wins. Otherwise the title string picks 0 for Actor, 1 for
        // Politician and 2 for Personal, and any other title picks 0; "Politician" gives 1 and the
        // politicians string. An extra value outside 0 to 2 leaves the text unchanged.
        int titleIndex = 2;
        if (extras != null && extras.containsKey("gallery_click_position")) {

            titleIndex = extras.getInt("gallery_click_position");

        } else {

            switch (gallery.galleryTitle) {

                case "Actor":
                    titleIndex = 0;
                    break;
                case "Politician":
                    titleIndex = 1;
                    break;
                case "Personal":
                    titleIndex = 2;
                    break;
                default:
                    titleIndex = 0;
                    break;

            }

        }

        switch (titleIndex) {

            case 0:
                txtGalleryTitle.setText(getString(R.string.gallery_actor));
                break;

            case 1:
                txtGalleryTitle.setText(getString(R.string.gallery_politicians));
                break;

            case 2:
                txtGalleryTitle.setText(getString(R.string.gallery_personal));
                break;

        }

    }

    private void loadInitialGallery() {

        extras = getIntent().getExtras();
        // Only one source is used: a parcelled gallery, or a notification post id whose type
        // equals "gallery" ignoring case. With neither, nothing is fetched.
        if (extras != null && extras.containsKey("single_gallery_mages")) {

            gallery = extras.getParcelable("single_gallery_mages");

            if (gallery != null) {

                galleryId = gallery.galleryId;
                showGalleryTitle(gallery);
                // A start of 0 is a next-page request, and the presenter begins at offset 0 while
                // it holds no images.
                presenter.loadImages(galleryId, 0, getPageSize());

            }

        } else if (extras != null && extras.containsKey("notification_post_id")
                && extras.containsKey("notification_post_type")
                && extras.getString("notification_post_type").equalsIgnoreCase("gallery")) {

            fromNotification = true;

            galleryId = extras.getString("notification_post_id");
            presenter.loadImages(galleryId, 0, getPageSize());

        }

    }

    private void loadNextPage() {

        if (images != null) {

            // null placeholders stand for the loading row
            images.add(null);
            adapter.notifyItemInserted(images.size() - 1);

            images.add(null);
            adapter.notifyItemInserted(images.size() - 1);

            // The start is the count of real rows without the two placeholders: 20 images plus two
            // nulls make 22, so 20 is sent. With no real rows the start is 0, which the presenter
            // reads as a next-page request.
            presenter.loadImages(galleryId, images.size() - 2, getPageSize());

        }

    }

    private void refreshGallery() {

        // Resetting both flags makes the next showImages replace the list and build a new adapter,
        // and -1 tells the presenter to restart from offset 0.
        swipeRefresh.setRefreshing(true);
        loaded = false;
        restoring = false;
        presenter.loadImages(galleryId, -1, getPageSize());

    }

    private void stopRefreshing() {
        swipeRefresh.setRefreshing(false);
    }

    private void loadMoreIfLoaded() {

        if (loaded) {
            loadNextPage();
        }

    }

    @Override
    public void onRefresh() {

        // Runs on a later pass of the UI thread's message queue rather than inside the refresh
        // callback.
        swipeRefresh.post(
                this::refreshGallery);

    }

    /**
     * Replaces the base_single_image container with the fragment. When a back stack entry is
     * requested, one named by the fragment's class is added only if no entry of that name,
     * ignoring case, already exists, so repeated opens do not stack duplicates.
     */
    public void showFragment(Fragment fragment,
                             String tag,
                             Bundle bundle,
                             boolean addToBackStack) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (bundle != null) {

            fragment.setArguments(bundle);

        }

        fragmentTransaction.replace(R.id.base_single_image, fragment, tag);

        if (addToBackStack) {

            boolean isPopFragment = false;

            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {

                if (fragment.getClass().getName().equalsIgnoreCase(fragmentManager.getBackStackEntryAt(i).getName())) {

                    isPopFragment = true;
                    break;

                }

            }

            if (!isPopFragment) {
                fragmentTransaction.addToBackStack(fragment.getClass().getName());
            }

        }

        fragmentTransaction.commit();

    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void showImages(List<GallerysList.Images> images) {

        showLoading();

        // A later page is appended one row at a time, with a notify for each insert, and then the
        // adapter's loading state is reset.
        if (loaded) {

            for (GallerysList.Images image : images) {

                this.images.add(image);
                adapter.notifyItemInserted(this.images.size() - 1);

            }

            if (adapter != null) {
                adapter.resetLoading();
            }

        } else {

            // When restoring, this.images already holds the rows because onCreate passes this same
            // list, so the copy is skipped.
            if (!restoring) {

                this.images.clear();
                this.images.addAll(images);

            }

            // The adapter gets this list object, so later adds and removes here reach it through
            // the notify calls.
            adapter = new SingleGalleryAdapter(SingleGalleryActivity.this,
                    SingleGalleryActivity.this, this.images,
                    recyclerView, getPageSize());
            recyclerView.setAdapter(adapter);
            loaded = true;

        }

        assert adapter != null;

        // Set after each result so that load-more fetches only once loaded is true.
        adapter.setOnLoadMoreListener(() -> SingleGalleryActivity.this.loadMoreIfLoaded());
        swipeRefresh.post(this::stopRefreshing);

    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrapWithDefaultLocale(base));
    }

    @Override
    public void onComplete() {
        // The presenter calls this when a next-page request starts, and showLoading or hideLoading
        // hide the bar again.
        prograssBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showLoading() {
        swipeLinearLayout.setVisibility(View.VISIBLE);
        prograssBar.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        swipeLinearLayout.setVisibility(View.VISIBLE);
        prograssBar.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_image_gallery;
    }

    @Override
    public void hideLoadingItems() {

        // An empty list has no placeholders, so only the loading state is reset.
        if (images.size() > 0) {

            // drop the two loading placeholders
            images.remove(images.size() - 1);
            // After each remove the size equals the removed index: 22 rows drop to 21 and row 21
            // is reported, then row 20.
            adapter.notifyItemRemoved(images.size());

            images.remove(images.size() - 1);
            adapter.notifyItemRemoved(images.size());

        } else {
            hideLoading();
        }

    }

    public int getPageSize() {
        // 20 rows on a "4g" network and 10 otherwise. The value is sent as the request size and
        // also steps the presenter's offset.
        return NetworkUtils.getNetworkType(getApplicationContext()).equals("4g") ?
                20 : 10;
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
        presenter = newPresenter();
        presenter.inject(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Up behaves like back: it starts home when opened from a notification, then
                // finishes.
                openHomeIfFromNotification();
                finish();
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Starts false so the first result builds the adapter.
        loaded = false;

        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefresh.setOnRefreshListener(this);

        // A non-empty list is shown as it is with restoring set; otherwise the gallery is fetched
        // from the intent extras.
        if (images.size() > 0) {

            restoring = true;
            showImages(images);

        } else {

            restoring = false;
            loadInitialGallery();

        }

    }

    protected SingleGalleryPresenter newPresenter() {
        return new SingleGalleryPresenter(this);
    }

    public void openHomeIfFromNotification() {

        if (fromNotification) {

            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);

        }

    }

    @Override
    public void onBackPressed() {

        openHomeIfFromNotification();
        super.onBackPressed();

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.imgGallery) {

            ArrayList<String> urlList = new ArrayList<>();
            // Only non-null rows are kept, which skips loading placeholders; the tapped view's tag
            // gives the slider's start index.
            for (GallerysList.Images image : images) {
                if (image != null) {
                    urlList.add(image.imageUrl);
                }
            }

            ImageSlider imageSlider = ImageSlider.newInstance(urlList, (int) v.getTag(R.id.imgGallery));
            showFragment(imageSlider, "image_slider_fragment", null, true);

        }

    }

}
