/*
 * Shows grievance cards in a RecyclerView and asks for more as the user scrolls, with any null
 * list entry rendered as a loading footer instead of a card. The scroll listener calls onLoadMore
 * at most once until resetLoading clears the loading flag. The owner must therefore call
 * resetLoading after each page arrives, or no further pages are requested.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.business;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dorbevio.celebrity.imdstarcelebrityapp.model.GrievancesList;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.adapter.LoadMoreViewHolderFooter;
import dorbevio.sarath.ask.R;

import java.util.List;

public class PastGrievanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A null entry in grievances maps to the footer type, and any other entry to a card.
     */
    private final int viewTypeItem = 1;
    private final int viewTypeFooter = 0;
    private int visibleThreshold = 2;
    private int pageSize = 5;
    /**
     * lastVisibleItem holds the layout's total item count and firstVisibleItem the last visible
     * position, both refreshed on every scroll event.
     */
    private int lastVisibleItem, firstVisibleItem;
    private boolean loading;
    private OnLoadMoreListener loadMoreListener;
    private List<GrievancesList> grievances;
    private FragmentActivity activity;
    private View.OnClickListener clickListener;

    public PastGrievanceAdapter(View.OnClickListener clickListener, List<GrievancesList> grievances, FragmentActivity activity, RecyclerView recyclerView, int pageLimit) {
        this.activity = activity;
        this.grievances = grievances;
        this.clickListener = clickListener;
        this.pageSize = pageLimit;
        // The RecyclerView must already have a LinearLayoutManager, or this cast throws.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Request the next page once while scrolling down near the end of a full page
                if (dy > 0) {
                    // For example, with pageSize 5, ten items and position 8 last visible, 10 % 5
                    // is 0 and 10 <= 8 + 2, so a load starts. Seven items give 7 % 5 = 2, so a
                    // short final page stops further requests.
                    if (lastVisibleItem % pageSize == 0) {
                        if (!loading && lastVisibleItem <= (firstVisibleItem + visibleThreshold)) {
                            if (loadMoreListener != null) {
                                loadMoreListener.onLoadMore();
                            }
                            // Set even when there is no listener, so loading stays blocked until
                            // resetLoading.
                            loading = true;
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (this.grievances != null ? this.grievances.size() : 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not a card is treated as the footer, whose progress bar spins
        // indeterminately.
        if (holder instanceof PastGrievanceViewHolder)
            ((PastGrievanceViewHolder) holder).bind(this.grievances.get(position), position);
        else
            ((LoadMoreViewHolderFooter) holder).progressBar.setIndeterminate(true);
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setGrievances(List<GrievancesList> grievances) {
        this.grievances = grievances;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return grievances.get(position) != null ? viewTypeItem : viewTypeFooter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View layoutItemView;
        switch (viewType) {
            case viewTypeFooter:
                layoutItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footerloader, parent, false);
                viewHolder = new LoadMoreViewHolderFooter(layoutItemView);
                break;
            case viewTypeItem:
                layoutItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_past_grievances, parent, false);
                viewHolder = new PastGrievanceViewHolder(layoutItemView, activity, this.clickListener);
                break;
        }
        return viewHolder;
    }

    /**
     * Call this after a page arrives; until then every scroll trigger is ignored.
     */
    public void resetLoading() {
        loading = false;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
