/*
 * Works out grid offsets from an item's adapter position: its column is position mod spanCount,
 * and every row after the first gets a top gap.
 */
package dorbevio.celebrity.imdstarcelebrityapp.widget.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves spacing px between the items of a grid of spanCount columns, and none around the grid's
 * outer edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed or is not yet bound has NO_POSITION (-1), and it keeps
        // whatever outRect already holds.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // Example, spanCount 3 and spacing 30: column 0 gets left 0 and right 20, column 1 gets 10
        // and 10, column 2 gets 20 and 0, so each gap between neighbours adds up to 30 and the
        // outer edges get 0.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
