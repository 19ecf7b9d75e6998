/*
 * Page-change listener that an indicator view attaches to a ViewPager through setViewPager.
 */
package dorbevio.celebrity.imdstarcelebrityapp.imageslider.viewpagerindigator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);
}
