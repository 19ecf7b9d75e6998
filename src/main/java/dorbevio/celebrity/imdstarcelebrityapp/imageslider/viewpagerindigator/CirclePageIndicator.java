/*
 * Shows which page of a ViewPager is current as a row of dots. setViewPager registers this view as
 * the pager's page-change listener and reads the current item. onPageSelected then updates
 * currentPage and redraws. onMeasure and onDraw both work out size and positions from the
 * adapter's page count and the single radius.
 */
package dorbevio.celebrity.imdstarcelebrityapp.imageslider.viewpagerindigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one circle per page of its ViewPager, in a centred row: pages in the page colour, the
 * current page filled in the fill colour on top.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Three density-independent pixels, e.g. 9 px at density 3.
        radius = 3 * getResources().getDisplayMetrics().density;
        pagePaint.setStyle(Paint.Style.FILL);
        // Transparent by default, so only the current page's dot is visible until setPageColor is
        // called.
        pagePaint.setColor(Color.TRANSPARENT);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
    }

    public void setPageColor(int pageColor) {
        pagePaint.setColor(pageColor);
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Unhooks from any earlier pager so that pager no longer moves this indicator; a null
        // argument throws on the next line.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    private int getPageCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // Dot centres are three radii apart, which leaves a gap of one radius between neighbouring
        // dots.
        float step = radius * 3;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Centres the row: 4 pages at radius 9 span 3 x 27 = 81 px between the outer centres, so
        // with 300 px of content the first centre sits 109.5 px past the left padding.
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * step, centerY, radius, pagePaint);
        }
        canvas.drawCircle(startX + currentPage * step, centerY, radius, fillPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Uses the same span as onDraw, count dots of 2r plus count-1 gaps of r: 4 pages at r = 9
        // need 72 + 27 + 1 = 100 px plus padding, where the extra pixel makes up for the
        // truncating cast.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * radius + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
