/*
 * Feeds a list of media posts into a RecyclerView as news cards, and shows any null entry in the
 * list as a loading footer. The constructor installs a scroll listener that watches downward
 * scrolls. When the item count is a whole multiple of the page size and the last visible row is
 * near the end, it calls the load-more listener and sets the loading flag. That flag stays set
 * until resetLoading is called, so the caller must clear it after each page arrives. setPosts
 * swaps the list and redraws every row.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dorbevio.celebrity.imdstarcelebrityapp.model.MediaPost;
import dorbevio.sarath.ask.R;

import java.util.List;
import java.util.Random;

public class NewsReleasesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids from getItemViewType: a non-null post gives TYPE_NEWS and a null list entry
     * gives TYPE_FOOTER, which onCreateViewHolder turns into a card or a footer holder.
     */
    private final int TYPE_NEWS = 1;
    private final int TYPE_FOOTER = 0;
    private OnLoadMoreListener loadMoreListener;
    /**
     * The scroll listener stores the layout manager's total item count in firstVisibleItem, not a
     * position, and the last visible adapter position in lastVisibleItem.
     */
    private int lastVisibleItem, firstVisibleItem;
    private int preloadThreshold = 2;
    /**
     * Replaced by defPageSize in the constructor, which must not be zero because the scroll check
     * takes the item count modulo this value.
     */
    private int pageSize = 5;
    private List<MediaPost> posts;
    private FragmentActivity activity;
    private int[] colors;
    private View.OnClickListener clickListener;
    private boolean loading;

    public NewsReleasesAdapter(final List<MediaPost> posts, FragmentActivity activity, View.OnClickListener clickListener, RecyclerView recyclerView, int defPageSize) {
        this.posts = posts;
        this.activity = activity;
        this.clickListener = clickListener;
        colors = activity.getResources().getIntArray(R.array.androidcolors);
        this.pageSize = defPageSize;
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // requests the next page once, while scrolling down near the end of the list
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (dy > 0) {
                    // With pageSize 5 and threshold 2, ten items and a last visible position of 8
                    // trigger a load, because 10 % 5 is 0 and 10 <= 8 + 2. Twelve items never
                    // trigger one, because 12 % 5 is 2.
                    if ((firstVisibleItem % pageSize == 0) && !loading && (firstVisibleItem <= lastVisibleItem + preloadThreshold)) {
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                        // The flag is set even when no listener is registered, so scroll-triggered
                        // loads stay blocked until resetLoading is called.
                        loading = true;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no binding or view type is asked for.
        return posts != null ? posts.size() : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsViewHolder) {
            final NewsViewHolder myThoughtsViewHolder = (NewsViewHolder) holder;
            // A new random index is drawn on every bind, so a recycled or rebound row can get a
            // different color each time.
            int itemPos = new Random().nextInt(colors.length);
            int color = colors[itemPos];
            myThoughtsViewHolder.bind(posts.get(position), color, position);
        } else {
            ((LoadMoreViewHolderFooter) holder).progressBar.setIndeterminate(true);
        }
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry at a position is how a footer row is placed in the list.
        if (posts.get(position) != null) {
            return TYPE_NEWS;
        } else {
            return TYPE_FOOTER;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_NEWS and TYPE_FOOTER are handled here.
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case TYPE_NEWS:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.inflate_news_item, parent, false);
                vh = new NewsViewHolder(view, activity, clickListener);
                break;
            case TYPE_FOOTER:
                View footerView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_footerloader, parent, false);
                vh = new LoadMoreViewHolderFooter(footerView);
                break;
        }
        return vh;
    }

    /**
     * Re-arms the scroll trigger; call it once the requested page has been handled.
     */
    public void resetLoading() {
        this.loading = false;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Replaces the whole list and redraws every row; it does not touch the loading flag.
     */
    public void setPosts(List<MediaPost> posts) {
        this.posts = posts;
        notifyDataSetChanged();
    }
}
