/*
 * A GridView that, once expanded, measures itself tall enough to show every row instead of
 * scrolling and writes that height into its layout params; otherwise it measures as a plain
 * GridView.
 */
package dorbevio.celebrity.imdstarcelebrityapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class ExpandableHeightGridView extends GridView {
    /**
     * Read on each measure pass; setExpanded does not request a new layout, so a change only shows
     * at the next measure.
     */
    boolean expanded = false;
    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ExpandableHeightGridView(Context context) {
        super(context);
    }
    public ExpandableHeightGridView(Context context,
                                    AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec,
                          int heightMeasureSpec) {
        if (isExpanded()) { //equivalent to "setExpanded(true)"
            // MEASURED_SIZE_MASK is the largest size a spec can carry, so AT_MOST with it lets the
            // grid lay out all its rows at full height.
            int expandSpec = View.MeasureSpec.makeMeasureSpec(
                    View.MEASURED_SIZE_MASK,
                    View.MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
    //you can use setExpanded() with any boolean value to toggle expanded state
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
