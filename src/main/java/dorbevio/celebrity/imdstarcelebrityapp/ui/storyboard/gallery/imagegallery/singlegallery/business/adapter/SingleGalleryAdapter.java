/*
 * Supplies the rows of a gallery RecyclerView. Each non-null entry becomes an image cell that
 * Glide loads, with a spinner that hides once loading ends; each null entry becomes a footer cell
 * with an indeterminate progress bar. The constructor attaches a scroll listener to the given
 * RecyclerView. That listener calls the OnLoadMoreListener when the user nears the end, then makes
 * no further calls through the loading flag until resetLoading is called. Clicks on images go to
 * the caller's listener, which reads the tapped position from the view tag.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.singlegallery.business.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import dorbevio.celebrity.imdstarcelebrityapp.model.GallerysList;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.singlegallery.business.viewholder.SingleGalleryViewHolder;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.adapter.LoadMoreViewHolderFooter;
import dorbevio.sarath.ask.R;

import java.util.List;

public class SingleGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View.OnClickListener clickListener;
    private FragmentActivity context;
    private List<GallerysList.Images> images;
    /**
     * These are constants, so onCreateViewHolder can use them as switch labels; getItemViewType
     * maps non-null entries to 1 and null entries to 0.
     */
    private final int itemViewType = 1, footerViewType = 0;

    // load more
    private int lastVisibleItem, firstVisibleItem;
    /**
     * visibleThreshold is how many rows before the end a request fires; the loadMoreThreshold
     * default is always replaced by the constructor argument.
     */
    private int visibleThreshold = 4, loadMoreThreshold = 5;
    /**
     * Stays true from the moment a request fires until resetLoading, so one long scroll cannot
     * call the listener repeatedly.
     */
    private boolean loading;
    private OnLoadMoreListener loadMoreListener;


    /**
     * The RecyclerView must already have a LinearLayoutManager (or subclass) set, or the cast
     * below fails; the manager is captured once here and reused on every scroll.
     */
    public SingleGalleryAdapter(View.OnClickListener clickListener, FragmentActivity context, List<GallerysList.Images> imgNames, RecyclerView recyclerView, int loadThreshold) {

        this.images = imgNames;
        this.context = context;
        this.clickListener = clickListener;
        this.loadMoreThreshold = loadThreshold;
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Despite the names, lastVisibleItem holds the total item count and
                // firstVisibleItem holds the position of the last visible row.
                lastVisibleItem = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findLastVisibleItemPosition();

                // A request needs three things: a downward scroll, an item count that is a
                // multiple of loadMoreThreshold, and a last visible position within
                // visibleThreshold of the count. With a threshold of 10 and 20 items, reaching
                // position 16 gives 20 <= 20 and fires. With 23 items it never fires, because 23 %
                // 10 is 3.
                if (dy > 0) {
                // scrolling down and not already loading: ask the listener for the next page

                    if (lastVisibleItem % loadMoreThreshold == 0 && !loading && lastVisibleItem <= (firstVisibleItem + visibleThreshold)) {
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                        // The flag is set even when no listener is registered, so a listener added
                        // later still waits for resetLoading.
                        loading = true;
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows, so getItemViewType and onBindViewHolder, which use the
        // list directly, are never reached for it.
        return images != null ? images.size() : 0;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof SingleGalleryViewHolder) {
            final SingleGalleryViewHolder holder = (SingleGalleryViewHolder) viewHolder;
            if (images.size() > 0) {
                // Loads the URL of entry i into the image view with the memory cache left on; the
                // listener only hides this holder's spinner.
                Glide
                        .with(context)
                        .load(images.get(i).imageUrl)
                        .skipMemoryCache(false)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                holder.progressBar.setVisibility(View.GONE);
                                // Returning false in both callbacks lets Glide still deliver the
                                // image, or the failure, to the target as usual; the spinner is
                                // hidden either way.
                                return false;
                            }

                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                holder.progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(holder.imgGallery);
            } else {
                holder.imgGallery.setImageDrawable(context.getResources().getDrawable(R.drawable.noimage));
            }

            holder.imgGallery.setOnClickListener(clickListener);
            // Stores the position under the imgGallery id so the single shared click listener can
            // tell which image was tapped.
            holder.imgGallery.setTag(R.id.imgGallery, i);
        } else {
            // Any holder that is not an image holder is taken to be a footer, matching
            // onCreateViewHolder, which builds only these two types.
            LoadMoreViewHolderFooter loadMoreViewHolderFooter = (LoadMoreViewHolderFooter) viewHolder;
            loadMoreViewHolderFooter.progressBar.setIndeterminate(true);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // A null entry marks a footer row, so inserting null into the list shows the loader at
        // that position.
        return images.get(position) != null ? itemViewType : footerViewType;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // A view type other than these two leaves the holder null.
        switch (viewType) {
            case itemViewType:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_gallery_adapter, parent, false);
                viewHolder = new SingleGalleryViewHolder(view);
                break;

            case footerViewType:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footerloader, parent, false);
                viewHolder = new LoadMoreViewHolderFooter(view);
                break;
        }
        return viewHolder;
    }


    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Must be called once a requested page has been handled; until then the scroll listener
     * requests nothing more.
     */
    public void resetLoading() {
        loading = false;
    }


    public interface OnLoadMoreListener {
        void onLoadMore();
    }

}
