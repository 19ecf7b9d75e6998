/*
 * Shows suggestion records in a RecyclerView with paged loading. A null entry in the list is drawn
 * as a spinner footer, and every other entry is drawn as a suggestion card. The scroll listener
 * installed by the constructor calls the load-more listener when the user scrolls down near the
 * end of a list whose size is a multiple of the page size. loadingMore then blocks repeat calls
 * until resetLoading is called. setSuggestions swaps in a new list and refreshes every row.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.business;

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

public class SuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * View type for a non-null record, which is inflated as a suggestion card.
   */
  private final int typeItem = 1;
  /**
   * View type for a null entry, which is inflated as the loading footer.
   */
  private final int typeFooter = 0;
  /**
   * As set in onScrolled, lastPosition holds the total item count and firstPosition holds the
   * index of the last visible item.
   */
  private int lastPosition, firstPosition;
  private OnLoadMoreListener loadMoreListener;
  private int visibleThreshold = 2, pageSize = 5;
  private boolean loadingMore;
  private FragmentActivity activity;
  private List<GrievancesList> suggestions;
  private View.OnClickListener clickListener;

  public SuggestionAdapter(View.OnClickListener rootClickListener,
      List<GrievancesList> suggestions, FragmentActivity activity, RecyclerView rvSuggestions,
      int pageSize) {
    this.activity = activity;
    this.suggestions = suggestions;
    this.clickListener = rootClickListener;
    this.pageSize = pageSize;
    // The cast requires the RecyclerView to already use a LinearLayoutManager; any other manager
    // throws ClassCastException here.
    final LinearLayoutManager layoutManager =
        (LinearLayoutManager) rvSuggestions.getLayoutManager();
    rvSuggestions.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        lastPosition = layoutManager.getItemCount();
        firstPosition = layoutManager.findLastVisibleItemPosition();
        // Example with pageSize 5 and 10 items: scrolling down to visible index 8 gives 10 % 5 ==
        // 0 and 10 <= 8 + 2, so loading starts. With 12 items the modulo test fails, so a partly
        // filled page stops further loads.
        if (dy > 0
            && lastPosition % SuggestionAdapter.this.pageSize == 0
            // Isn't currently loading
            && !loadingMore
            && (lastPosition <= firstPosition + visibleThreshold)) {
          if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
          }
          // The flag is set even when no listener is registered, so later scrolls stay blocked
          // until resetLoading.
          loadingMore = true;
        }
      }
    });
  }

  @Override public int getItemCount() {
    // A null list counts as empty, so no binding or view-type lookups happen.
    return suggestions != null ? suggestions.size() : 0;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The holder's class follows from the view type chosen by getItemViewType, so anything that is
    // not a card is a footer.
    if (holder instanceof PastSuggestionViewHolder) {
      ((PastSuggestionViewHolder) holder).bindSuggestion(suggestions.get(position), position);
    } else {
      ((LoadMoreViewHolderFooter) holder).progressBar.setIndeterminate(true);
    }
  }

  @Override public int getItemViewType(int position) {
    // A null element marks the footer slot.
    if (suggestions.get(position) != null) {
      return typeItem;
    } else {
      return typeFooter;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      case typeItem:
        View suggestionItem = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.adapter_past_suggestion, parent, false);
        return new PastSuggestionViewHolder(suggestionItem, activity, clickListener);
      case typeFooter:
        View footerLoader = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.adapter_footerloader, parent, false);
        return new LoadMoreViewHolderFooter(footerLoader);
      // Reached only for a view type other than the two constants above.
      default:
        return null;
    }
  }

  public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
    this.loadMoreListener = onLoadMoreListener;
  }

  public void resetLoading() {
    loadingMore = false;
  }

  /**
   * Replaces the list reference and redraws every row; the loadingMore flag is left as it was.
   */
  public void setSuggestions(List<GrievancesList> suggestionlist) {
    this.suggestions = suggestionlist;
    notifyDataSetChanged();
  }

  public interface OnLoadMoreListener {
    void onLoadMore();
  }
}
