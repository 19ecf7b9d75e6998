/*
 * Shows a paged, pull-to-refresh list of media mentions and opens a details screen for a tapped
 * item. onViewCreated builds the presenter and either redisplays posts kept from a previous view
 * or requests the first page; the presenter answers through showMediaPosts, removeLoadingItem and
 * the loading callbacks. A null entry appended to the shared list stands for the page being
 * loaded, and its index becomes the offset of the next request. hasMore switches showMediaPosts
 * between rebuilding the adapter and appending a page.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediamentions;

import android.content.Intent;
import android.os.Bundle;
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
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediadetails.MediaDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediamentions.adapter.MediaAdapter;
import dorbevio.sarath.ask.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class MediaMentionsFragment extends MvpFragment<MediaMentionsPresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, MediaMentionsView {
    /**
     * Boxed flag, so it must be assigned (in onViewCreated or refresh) before showMediaPosts or
     * loadMoreIfNeeded unboxes it; it turns true once the first page is shown and stays so until a
     * refresh.
     */
    public Boolean hasMore;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.swipeLinearLayout)
    LinearLayout swipeLinearLayout;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * True while showMediaPosts is redisplaying this fragment's own list, so the list is not
     * cleared and refilled from itself.
     */
    private Boolean isRestoring;
    private MediaAdapter adapter;
    private MediaMentionsPresenter presenter;
    private List<MediaPost> mediaPosts = new ArrayList<>();

    public MediaMentionsFragment() {
        // Required empty public constructor
    }

    /**
     * Appends the null placeholder and requests the page starting at its index. With 10 posts the
     * placeholder lands at index 10 and loadMentions receives 10, which the presenter uses as the
     * offset; the connection quality value is passed as the limit.
     */
    private void addLoadingItem() {
        if (mediaPosts != null) {
            mediaPosts.add(null);
            adapter.notifyItemInserted(mediaPosts.size() - 1);
            presenter.loadMentions(mediaPosts.size() - 1, getConnectionQuality());

        }
    }

    private void refresh() {
        swipeRefresh.setRefreshing(true);
        hasMore = false;
        isRestoring = false;
        // -1 tells the presenter to reset its offset and stored posts; with hasMore false the
        // reply replaces the whole list.
        presenter.loadMentions(-1, getConnectionQuality());


    }

    private void stopRefreshing() {
        swipeRefresh.setRefreshing(false);
    }

    private void loadMoreIfNeeded() {
        if (hasMore) {
            addLoadingItem();

        }
    }


    @Override
    public void onRefresh() {
        swipeRefresh.post(() -> {
            refresh();
        });
    }

    /**
     * Writes a post returned from the details screen back to its row, using the extra keys
     * showMediaDetails sets. The position must lie inside the list, since List.set throws
     * otherwise; a missing intent, extras or key, or an empty list, changes nothing.
     */
    public void updateClickedMedia(Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null && bundle.containsKey("media_mentions_clicked_position")) {
                final int position = bundle.getInt("media_mentions_clicked_position");
                final MediaPost mediaPost = bundle.getParcelable("media_mentions_details");
                if (mediaPosts != null && mediaPosts.size() > 0) {
                    mediaPosts.set(position, mediaPost);
                    if (adapter != null)
                        adapter.setMediaPosts(mediaPosts);


                }


            }
        }
    }


    @Override
    public void replaceFragment(Fragment fragment, String tag, Bundle bundle, boolean addToStack) {
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            transaction.replace(R.id.base_container, fragment, tag);
            // Only add to the back stack when this fragment class is not already on it.
            boolean showBackStack = addToStack;
            if (addToStack) {
                for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                    if (fragment.getClass().getName().equalsIgnoreCase(fragmentManager.getBackStackEntryAt(i).getName())) {
                        showBackStack = false;
                        break;
                    }
                }
            }
            // The EditProfile and ProfileTabFragment tags always go onto the back stack, even when
            // addToStack is false; entries are named by class name, which is what the loop above
            // compares.
            if (showBackStack || tag.equals("EditProfile") || tag.equals("ProfileTabFragment")) {
                transaction.addToBackStack(fragment.getClass().getName());
            } else if (tag.equals("EditProfile")) {
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }

            transaction.commit();
        }
    }

    @Override
    public void showMediaDetails(MediaPost mediaPost, int position) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), MediaDetailsActivity.class);
            intent.putExtra("media_mentions_details", mediaPost);
            intent.putExtra("media_mentions_clicked_position", position);
            intent.putExtra("details_from", MediaMentionsFragment.class.getName());
            startActivity(intent);

        }

    }

    @Override
    public void showMediaPosts(List<MediaPost> socialMediaPosts) {
        // Hides the progress bar that onComplete showed for the first-page request.
        showLoading();
        if (hasMore) {

            // Next-page path: the presenter has already removed the placeholder, so new posts go
            // after the last real row, each with its own insert notification.
            for (MediaPost mediaPost : socialMediaPosts) {
                mediaPosts.add(mediaPost);
                adapter.notifyItemInserted(mediaPosts.size() - 1);
            }
            if (adapter != null)
                adapter.onLoadMoreComplete();


        } else {
            // When restoring, socialMediaPosts is this same list, and clearing it first would
            // empty both.
            if (!isRestoring) {
                mediaPosts.clear();
                mediaPosts.addAll(socialMediaPosts);
            }
            if (getActivity() != null) {
                // A fresh adapter is built on each first-page or refresh reply, so the load-more
                // listener set below must be attached again every time.
                adapter = new MediaAdapter(mediaPosts, getActivity(), this, recyclerView, getConnectionQuality());
                recyclerView.setAdapter(adapter);
            }
            hasMore = true;

        }
        assert adapter != null;
        adapter.setLoadMoreListener(() -> loadMoreIfNeeded());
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
        return R.layout.fragment_media_mentions;
    }

    protected MediaMentionsPresenter createPresenter() {

        return new MediaMentionsPresenter(this, (HomeActivity) getActivity());
    }

    /**
     * Drops the last entry, normally the placeholder, and notifies at the new size, which is its
     * old index: 11 entries remove index 10 and notify 10.
     */
    @Override
    public void removeLoadingItem() {
        if (mediaPosts.size() > 0) {
            mediaPosts.remove(mediaPosts.size() - 1);
            adapter.notifyItemRemoved(mediaPosts.size());
        } else {
            hideLoading();
        }

    }

    @Override
    public void onClick(View v) {
        presenter.onItemClick(v);
    }

    @Override
    public void onComplete() {
        // Made visible for first-page requests and hidden again by showLoading or hideLoading.
        progressBar.setVisibility(View.VISIBLE);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).hideFab();
        }


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setHasFixedSize(true);

            recyclerView.setLayoutManager(linearLayoutManager);

            // The presenter must exist before loadMentions below; a new one is built with each
            // view, so its own post list starts empty and a 0 request starts at offset 0.
            presenter = createPresenter();
            hasMore = false;
            if (mediaPosts.size() > 0) {
                isRestoring = true;
                showMediaPosts(mediaPosts);
            } else {
                isRestoring = false;
                presenter.loadMentions(0, getConnectionQuality());
            }


        }
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefresh.setOnRefreshListener(this);


    }


}
