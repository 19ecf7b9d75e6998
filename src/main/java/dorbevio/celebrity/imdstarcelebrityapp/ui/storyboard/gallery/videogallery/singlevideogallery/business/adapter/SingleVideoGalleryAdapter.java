/*
 * Feeds a RecyclerView of video cards and drives paging. The constructor installs a scroll
 * listener on the given RecyclerView, which calls OnLoadMoreListener.onLoadMore when the user
 * nears the end of a full page. Between that call and resetLoading, the isLoading flag blocks
 * repeat requests. Posts and any null footer entries come from the caller's own list, which the
 * adapter reads again on every call.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.singlevideogallery.business.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dorbevio.celebrity.imdstarcelebrityapp.model.VideoPost;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.singlevideogallery.business.viewholder.SingleVideoGalleryViewHolder;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.adapter.LoadMoreViewHolderFooter;
import dorbevio.sarath.ask.R;

import java.util.List;

/**
 * Lists video posts. A null entry in the list shows as the loading footer instead of a video card.
 */
public class SingleVideoGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType only ever returns these two values, and onCreateViewHolder switches on them.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 0;
    private List<VideoPost> videos;
    private View.OnClickListener clickListener;
    private FragmentActivity activity;
    private boolean isLoading;

    private OnLoadMoreListener loadMoreListener;
    private int firstVisiblePosition;
    /**
     * How many items may remain below the last visible one when a request fires: with 10 items, it
     * fires once the last visible position reaches 8.
     */
    private int loadMoreThreshold = 2;
    /**
     * Replaced by the constructor's perPageSize.
     */
    private int pageSize = 5;
    private int lastVisiblePosition;

    /**
     * The list is kept as given, not copied, so the caller's later changes show up here. The
     * recycler view must already use a LinearLayoutManager, or the cast below fails.
     */
    public SingleVideoGalleryAdapter(FragmentActivity activity, List<VideoPost> videoList, View.OnClickListener onClickListener, RecyclerView recyclerView, int perPageSize) {
        this.videos = videoList;
        this.activity = activity;
        this.clickListener = onClickListener;
        this.pageSize = perPageSize;
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Also called with dy 0 after layout passes; the dy check below ignores those
                // calls.
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePosition = layoutManager.getItemCount();
                // -1 when nothing is laid out.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // ask for the next page once, while scrolling down near the end of a full page
                if (dy > 0) {
                    // This only passes while the item count (held in firstVisiblePosition) is a
                    // multiple of pageSize, e.g. 0, 5, 10 for a page size of 5. A page size of zero throws
                    // ArithmeticException on the first downward scroll.
                    if (firstVisiblePosition % pageSize == 0) {
                        // With pageSize 5 and 10 items, scrolling down while position 8 is visible
                        // fires, because 10 <= 8 + 2; with 10 items plus a null footer the count
                        // is 11, so nothing fires while the footer entry is in the list.
                        if (!isLoading && firstVisiblePosition <= (lastVisiblePosition + loadMoreThreshold)) {
                            if (loadMoreListener != null) {
                                loadMoreListener.onLoadMore();
                            }
                            // Set even when no listener is registered. After this, no further
                            // request is made until resetLoading is called.
                            isLoading = true;
                        }
                    }
                }

            }
        });
    }

    /**
     * A null post marks the footer slot.
     */
    @Override
    public int getItemViewType(int position) {
        // The list is read live, so the caller must notify the adapter after each change, or a
        // position past the end of the list throws here.
        VideoPost videoPost = videos.get(position);
        if (videoPost != null) {
            return TYPE_ITEM;
        }
        return TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        // Null footer entries are counted too, so the footer takes up a real position.
        return videos.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_FOOTER:
                View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footerloader, parent, false);
                viewHolder = new LoadMoreViewHolderFooter(footer);
                break;
            case TYPE_ITEM:
                View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_video_gallery_adapter, parent, false);
                // Every video card receives the shared click listener and the activity.
                viewHolder = new SingleVideoGalleryViewHolder(layoutView, clickListener, activity);
                break;
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {

        // Any holder that is not a video card is taken to be the footer.
        if (baseViewHolder instanceof SingleVideoGalleryViewHolder) {
            SingleVideoGalleryViewHolder viewHolder = (SingleVideoGalleryViewHolder) baseViewHolder;
            viewHolder.bindData(position, videos.get(position));
        } else {
            ((LoadMoreViewHolderFooter) baseViewHolder).progressBar.setIndeterminate(true);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener;
    }

    /**
     * Call this once a page has been handled, or scrolling will never ask for the next page.
     */
    public void resetLoading() {
        isLoading = false;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

}
