package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dorbevio.celebrity.imdstarcelebrityapp.model.MediaPost;
import dorbevio.sarath.ask.R;

import java.util.List;

/**
 * In this grid adapter, non-null entries are thought rows and null entries are loading footers. It
 * also watches scrolling to ask for the next page.
 */
public class MyThoughtsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_TYPE_ITEM = 1;
    private final int VIEW_TYPE_FOOTER = 0;

    private List<MediaPost> thoughts;
    private View.OnClickListener itemClickListener;
    private FragmentActivity activity;
    private DisplayMetrics metrics;

    private boolean isLoading;
    private int visibleThreshold = 2;
    private int lastVisibleItem, firstVisibleItem;
    private OnLoadMoreListener loadMoreListener;
    /**
     * This is only a default, because the constructor always replaces it.
     */
    private int itemsPerPage = 5;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    @Override
    public int getItemCount() {
        // Null footer entries are counted as rows too.
        return thoughts != null ? thoughts.size() : 0;
    }

    /**
     * MyThoughtsAdapter Constructor
     *
     * @param thoughts          - List of MyThoughts details shown on grid.
     * @param activity          - activity view.
     * @param mythoughtsadapter - onclicklistener clickListener for items.
     * @param recyclerView      - list view grid.
     * @param itemsPerPage      - items per page.
     */
    public MyThoughtsAdapter(List<MediaPost> thoughts, FragmentActivity activity, View.OnClickListener mythoughtsadapter, RecyclerView recyclerView, int itemsPerPage) {
        this.thoughts = thoughts;
        this.activity = activity;
        this.itemClickListener = mythoughtsadapter;

        // Display metrics are read once here and passed to every bind to size the cards.
        metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.itemsPerPage = itemsPerPage;
        // The RecyclerView must already have a GridLayoutManager, or this cast throws.
        final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (dy > 0) //check for scroll down
                {
                    // Fires when the first visible position is a multiple of itemsPerPage, no load
                    // is pending, and it is at most visibleThreshold past the last visible
                    // position. With itemsPerPage 5, positions 0, 5 and 10 qualify.
                    if (firstVisibleItem % MyThoughtsAdapter.this.itemsPerPage == 0 && !isLoading && firstVisibleItem <= (lastVisibleItem + visibleThreshold)) {
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                        // This is set even when no listener exists, so further loads stay blocked
                        // until finishLoadingMore is called.
                        isLoading = true;
                    }
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders exist only for null entries, so the else branch always gets a
        // LoadMoreViewHolderFooter.
        if (holder instanceof MyThoughtsViewHolder) {
            ((MyThoughtsViewHolder) holder).bind(thoughts.get(position), metrics, position);
        } else {
            ((LoadMoreViewHolderFooter) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Clear loadMoreListener progress
     */
    public void finishLoadingMore() {
        isLoading = false;
    }

    /**
     * Sets onLoadMoreListener
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener;
    }

    /**
     * Loading next set of items to grid view.
     */
    public void setItems(List<MediaPost> items) {
        // Replaces the list reference and redraws every row. isLoading is left unchanged, so
        // callers still need finishLoadingMore.
        thoughts = items;
        notifyDataSetChanged();
    }

    /**
     * Current view is item view or loadmore progress view
     */
    @Override
    public int getItemViewType(int position) {
        // When thoughts is null, getItemCount returns 0, so this line is not reached with a null
        // list.
        if (thoughts.get(position) != null) {
            return VIEW_TYPE_ITEM;
        } else {
            return VIEW_TYPE_FOOTER;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder holder = null;
        View v;

        // Only the two types from getItemViewType occur. Any other type would return a null
        // holder.
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_mythoughts, viewGroup, false);
                holder = new MyThoughtsViewHolder(v, activity, itemClickListener);
                break;
            case VIEW_TYPE_FOOTER:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_footerloader, viewGroup, false);
                holder = new LoadMoreViewHolderFooter(v);
                break;
        }

        return holder;
    }
}
