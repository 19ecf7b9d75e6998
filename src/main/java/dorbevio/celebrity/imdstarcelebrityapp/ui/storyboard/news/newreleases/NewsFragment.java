/*
 * Shows the news feed as a swipe-to-refresh list backed by NewsReleasesAdapter and driven by
 * NewsPresenter. onViewCreated creates the presenter and either shows again the posts kept from an
 * earlier view or asks for page 0. The presenter answers through showPosts, which builds the
 * adapter on the first batch and appends to the same posts list afterwards. A load-more request
 * from the adapter adds a null footer row and asks the presenter for rows from the current post
 * count; the presenter removes that footer before appending. Pulling to refresh requests page -1,
 * which makes the presenter start over.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.model.MediaPost;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.adapter.NewsReleasesAdapter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.postnews.PostNewsFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newsdetails.NewsDetailsActivity;
import dorbevio.sarath.ask.R;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends MvpFragment<NewsPresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, NewsView {
    /**
     * False until the first batch has built the adapter; after that, showPosts appends and
     * load-more requests go through.
     */
    public Boolean dataLoaded;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.swipeLinearLayout)
    LinearLayout swipeLinearLayout;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fab)
    FloatingActionButton floatingActionButton;

    /**
     * True when the view is recreated while posts are still held, so showPosts builds the adapter
     * around them without clearing.
     */
    private Boolean keepItems;
    private NewsPresenter presenter;
    private NewsReleasesAdapter adapter;
    /**
     * Lives as long as the fragment instance, so it survives view recreation; each add or remove
     * here is followed by the matching adapter notify call.
     */
    private List<MediaPost> posts = new ArrayList<>();

    /**
     * The null entry is the footer row. The value passed is the post count before the footer: 10
     * posts make the list 11 long and request page 10, which the presenter sends as its
     * currentPage.
     */
    private void addLoadingFooter() {
        if (posts != null) {
            posts.add(null);
            adapter.notifyItemInserted(posts.size() - 1);
            presenter.loadPage(posts.size() - 1, getConnectionQuality());
        }
    }

    private void reload() {
        // Page -1 tells the presenter to reset and clear its own list. With dataLoaded and
        // keepItems both false, the next showPosts replaces this list and builds a new adapter.
        swipeRefresh.setRefreshing(true);
        dataLoaded = false;
        keepItems = false;
        presenter.loadPage(-1, getConnectionQuality());
    }

    private void stopRefreshing() {
        swipeRefresh.setRefreshing(false);
    }

    private void onLoadMoreRequested() {
            // Ignored until the first batch has been shown.
            if (dataLoaded)
                addLoadingFooter();
    }

    @Override
    public void onRefresh() {
        // reload is posted to the SwipeRefreshLayout's queue and does not run inside the listener
        // callback.
        swipeRefresh.post(this::reload);
    }

    /**
     * Puts the post returned by the details screen back at the position it was opened from, read
     * under the same keys openNewsDetails writes. An index outside the list makes set throw.
     */
    public void applyDetailsResult(Intent detailsResult) {
        if (detailsResult == null) return;
        Bundle bundle = detailsResult.getExtras();
        if (bundle != null && bundle.containsKey("news_list_position")) {
            int index = bundle.getInt("news_list_position");
            MediaPost temp = bundle.getParcelable("news_details");
            if (posts == null) return;
            if (posts.size() <= 0) return;
            posts.set(index, temp);
            if (adapter != null)
                adapter.setPosts(posts);
        }
    }

    @Override
    public void replaceFragment(Fragment fragment, String tag, Bundle bundle, boolean addToBackStack) {
        if (getActivity() != null) {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            if (bundle != null)
                fragment.setArguments(bundle);
            transaction.replace(R.id.base_container, fragment, tag);
            // If a back stack entry already carries the fragment's class name, the transaction is
            // not stacked again, so the same screen does not appear twice.
            boolean contains = false;
            if (addToBackStack) {
                for (int entry = 0; entry < manager.getBackStackEntryCount(); entry++) {
                    if (fragment.getClass().getName().equalsIgnoreCase(manager.getBackStackEntryAt(entry).getName())) {
                        contains = true;
                        break;
                    }
                }
                addToBackStack = !contains;
            }
            // The "EditProfile" and "ProfileTabFragment" tags always go on the back stack;
            // "HomeFragment" instead pops every entry.
            if (addToBackStack || tag.equals("EditProfile") || tag.equals("ProfileTabFragment"))
                transaction.addToBackStack(fragment.getClass().getName());
            else if (tag.equals("HomeFragment")) {
                manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            transaction.commit();
        }
    }

    @Override
    public void openNewsDetails(MediaPost post, int position) {
        if (getActivity() != null) {
            Intent detailsIntent = new Intent(getActivity(), NewsDetailsActivity.class);
            detailsIntent.putExtra("news_details", post);
            detailsIntent.putExtra("news_list_position", position);
            detailsIntent.putExtra("details_from", NewsFragment.class.getName());
            startActivity(detailsIntent);
        }
    }

    @Override
    public void showPosts(List<MediaPost> posts) {
        showLoading();
        if (dataLoaded) {
            for (MediaPost post : posts) {
                this.posts.add(post);
                adapter.notifyItemInserted(this.posts.size() - 1);
            }
            if (adapter != null)
                adapter.resetLoading();
        } else {
            // When keepItems is true, the posts argument is this.posts itself, so clearing first
            // would empty both.
            if (!keepItems) {
                this.posts.clear();
                this.posts.addAll(posts);
            }
            if (getActivity() != null) {
                // A new adapter is built for every first batch, including after each refresh,
                // because reload and onViewCreated both set dataLoaded to false.
                adapter = new NewsReleasesAdapter(this.posts,
                        getActivity(),
                        NewsFragment.this,
                        recyclerView,
                        getConnectionQuality());
                recyclerView.setAdapter(adapter);
            }
            dataLoaded = true;
        }
        assert adapter != null;
        // The listener is set again after every batch, on the new or the existing adapter.
        adapter.setLoadMoreListener(this::onLoadMoreRequested);
        // Stopping the refresh spinner is posted to run after the list changes above.
        swipeRefresh.post(this::stopRefreshing);
    }

    @Override
    public void showLoading() {
        swipeLinearLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        swipeLinearLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    protected NewsPresenter createPresenter() {
        // The host activity must be a HomeActivity, or this cast fails.
        return new NewsPresenter(this, (HomeActivity) getActivity());
    }

    @Override
    public void removeLoadingFooter() {
        if (posts.size() > 0) {
            posts.remove(posts.size() - 1);
            adapter.notifyItemRemoved(posts.size());
        } else
            hideLoading();
    }

    @Override
    public void openPostNewsScreen() {
        // Because addToBackStack is true, PostNewsFragment is stacked unless an entry with its
        // class name already exists.
        replaceFragment(new PostNewsFragment(), "PotsNews", null, true);
    }

    @Override
    public void showFab() {
        floatingActionButton.show();
    }

    @Override
    public void hideFab() {
        floatingActionButton.hide();
    }

    @Override
    public void onClick(View view) {
        presenter.onViewClicked(view);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls the host activity's hideFab when the fragment pauses; this is separate from this
        // fragment's own floatingActionButton.
        if (getActivity() != null)
            ((HomeActivity) getActivity()).hideFab();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(mLayoutManager);

            presenter = createPresenter();
            // Reset on every view creation, so the next showPosts builds an adapter for the new
            // RecyclerView.
            dataLoaded = false;

            // Posts that outlived the old view are shown again without a network call. Otherwise
            // page 0 is requested, and that request also shows the bottom progress bar through
            // onComplete.
            if (posts.size() > 0) {
                keepItems = true;
                showPosts(posts);
            } else {
                keepItems = false;
                presenter.loadPage(0, getConnectionQuality());
            }
        }
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefresh.setOnRefreshListener(this);
        floatingActionButton.setOnClickListener(this);
        // Reads the stored role to show or hide the add button.
        presenter.updateFabForRole();
    }

    @Override
    public void onComplete() {
        progressBar.setVisibility(View.VISIBLE);
    }
}
