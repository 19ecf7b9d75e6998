/*
 * Lists solved grievances in a RecyclerView and asks for more when the user scrolls near the end.
 * A null entry in the list becomes a footer row with an indeterminate progress bar, and every
 * other entry gets a SolvedIssuesViewHolder card. The constructor attaches a scroll listener that
 * calls the registered OnLoadMoreListener and then sets the loading flag. That flag blocks further
 * requests until the caller calls setLoaded. The RecyclerView must already have a
 * LinearLayoutManager when the adapter is built, or the cast throws.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.business;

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

public class SolvedIssuesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private View.OnClickListener clickListener;
    private List<GrievancesList> grievances;
    private FragmentActivity activity;
    /**
     * View type ids that getItemViewType returns and onCreateViewHolder switches on.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 0;
    /**
     * Set to true only by the scroll listener when it requests a page, and reset only by
     * setLoaded.
     */
    private boolean loading;
    private SolvedIssuesAdapter.OnLoadMoreListener loadMoreListener;
    /**
     * How many rows past the last visible position still count as near the end.
     */
    private int visibleThreshold = 2;
    /**
     * Holds the layout manager's total item count, refreshed on every scroll.
     */
    private int lastVisibleItem;
    /**
     * Holds the last visible position, refreshed on every scroll.
     */
    private int firstVisibleItem;
    private int loadMoreThreshold = 5;

    public SolvedIssuesAdapter(View.OnClickListener clickListener, List<GrievancesList> grievances,
                               FragmentActivity activity, RecyclerView recyclerView, int loadMoreThreshold) {
        this.clickListener = clickListener;
        this.grievances = grievances;
        this.activity = activity;
        this.loadMoreThreshold = loadMoreThreshold;

        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Request the next page once when scrolling down near the end of a full page
                if (dy > 0) {
                    // Example with threshold 5: 10 items and last visible position 8 give 10 % 5
                    // == 0 and 10 <= 8 + 2, so one request fires. With 12 items the remainder is
                    // 2, so a count that is not a multiple of the threshold never triggers a
                    // request. A threshold of 0 makes the modulus throw ArithmeticException.
                    if (lastVisibleItem % SolvedIssuesAdapter.this.loadMoreThreshold == 0 &&
                            !loading && lastVisibleItem <= ((firstVisibleItem +
                            visibleThreshold))) {
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                        // The flag is set even when no listener is registered, so nothing fires
                        // again until setLoaded.
                        loading = true;
                    }
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return grievances != null ? grievances.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class picks the branch. A footer holder is created only for a null entry,
        // so bind never receives null here.
        if (holder instanceof SolvedIssuesViewHolder) {
            ((SolvedIssuesViewHolder) holder).bind(grievances.get(position), position);
        } else {
            ((LoadMoreViewHolderFooter) holder).progressBar.setIndeterminate(true);
        }
    }

    public void setOnLoadMoreListener(SolvedIssuesAdapter.OnLoadMoreListener onLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        return grievances.get(position) != null ? TYPE_ITEM : TYPE_FOOTER;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder viewHolder = null;
        // Any view type other than the two ids would leave viewHolder null. getItemViewType only
        // returns those two.
        switch (viewType) {
            case TYPE_ITEM:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_solved_issues, parent, false);
                viewHolder = new SolvedIssuesViewHolder(v, clickListener, activity);
                break;
            case TYPE_FOOTER:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footerloader, parent, false);
                viewHolder = new LoadMoreViewHolderFooter(v);
                break;
        }
        return viewHolder;
    }


    /**
     * Clears the flag so the scroll listener may request again. Without this call no further page
     * is ever requested.
     */
    public void setLoaded() {
        loading = false;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
