/*
 * Feeds a list of MediaPost entries into a RecyclerView, drawing each non-null entry as a media
 * card through MediaViewHolder and each null entry as a spinning load-more footer. The constructor
 * attaches a scroll listener to the given RecyclerView. That listener calls the OnLoadMoreListener
 * when the user scrolls down, the item count is a whole multiple of pageSize and the count is
 * within loadMoreThreshold rows of the last visible one. A loading flag blocks repeat requests
 * until onLoadMoreComplete clears it, so callers must call that after each page arrives.
 * setMediaPosts swaps the list and redraws every row.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediamentions.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dorbevio.celebrity.imdstarcelebrityapp.model.MediaPost;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.adapter.LoadMoreViewHolderFooter;
import dorbevio.sarath.ask.R;

import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 0;
    /**
     * The default of 5 is always replaced by the constructor argument; it is the divisor the
     * scroll check uses to decide that the last page came back full.
     */
    private int pageSize = 5;
    private FragmentActivity activity;
    /**
     * How close to the end the last visible row must be before a load starts: with 20 items and a
     * threshold of 2, loading starts once position 18 is on screen.
     */
    private int loadMoreThreshold = 2;
    private List<MediaPost> mediaPosts;
    private View.OnClickListener clickListener;
    private OnLoadMoreListener loadMoreListener;
    private int[] colors;
    private DisplayMetrics metrics;
    /**
     * Set once a load is requested and cleared only by onLoadMoreComplete; while it is true,
     * scrolling requests nothing.
     */
    private boolean loading;
    /**
     * firstVisibleItem is given the total item count in onScrolled, not a position;
     * lastVisibleItem holds the adapter position of the last row on screen.
     */
    private int lastVisibleItem, firstVisibleItem;

    public interface OnLoadMoreListener
    {
        void onLoadMore();
    }

    public MediaAdapter(List<MediaPost> publicPosts, FragmentActivity activity, View.OnClickListener clickListener,
                        RecyclerView recyclerView, int pageSize)
    {
        this.mediaPosts = publicPosts;
        this.activity = activity;
        this.clickListener = clickListener;
        this.colors = activity.getResources().getIntArray(R.array.androidcolors);
        this.metrics = new DisplayMetrics();
        // Screen metrics are read once here and handed to every card when it is bound.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.pageSize = pageSize;

        // The RecyclerView must already have a LinearLayoutManager, or this cast throws; with no
        // layout manager set, the first onScrolled call throws instead.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // asks the listener for the next page while scrolling down near the end of a full page
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (dy > 0)
                {
                    // Only a count that divides evenly by pageSize can trigger a load, so a short
                    // last page stops paging. With pageSize 5, 10 items can ask for more but 12
                    // cannot, and a null footer row counts as an item, so 10 posts plus a footer
                    // (11) do not match.
                    if (firstVisibleItem % pageSize == 0)
                    {
                        if (!loading && firstVisibleItem <= lastVisibleItem + loadMoreThreshold)
                        {
                            if (loadMoreListener != null)
                            {
                                loadMoreListener.onLoadMore();
                            }
                            // The flag is set even when no listener is registered, so no further
                            // request fires until onLoadMoreComplete.
                            loading = true;
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return mediaPosts != null ? mediaPosts.size() : 0;
    }

    @Override
    public int getItemViewType(int position)
    {
        // A null entry marks the footer row. getItemCount returns 0 for a null list, so this
        // method is not reached when mediaPosts is null.
        return (mediaPosts.get(position) != null) ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // getItemViewType only produces TYPE_ITEM or TYPE_FOOTER, so one of the two cases always
        // matches.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType)
        {
            case TYPE_ITEM:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.inflate_media_mention_item, parent, false);
                viewHolder = new MediaViewHolder(view , activity, clickListener);
                break;
            case TYPE_FOOTER:
                View footerView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_footerloader, parent, false);
                viewHolder = new LoadMoreViewHolderFooter(footerView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Any holder that is not a MediaViewHolder is treated as the footer, and its spinner is
        // set indeterminate on every bind.
        if (holder instanceof MediaViewHolder)
            ((MediaViewHolder) holder).bindPost(mediaPosts.get(position), metrics, position);
        else
            ((LoadMoreViewHolderFooter)holder).progressBar.setIndeterminate(true);
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener)
    {
        this.loadMoreListener = loadMoreListener;
    }

    public void onLoadMoreComplete()
    {
        loading = false;
    }

    /**
     * Stores the given list reference and redraws all rows; the loading flag is left as it is.
     */
    public void setMediaPosts(List<MediaPost> mediaPosts) {
        this.mediaPosts = mediaPosts;
        notifyDataSetChanged();
    }
}
