package dorbevio.celebrity.imdstarcelebrityapp.widget.viewpager.indicator;

import android.support.v4.view.ViewPager;

/**
 * Page change listener used by the view pager indicators.
 */
public interface ViewPageChangeListener extends ViewPager.OnPageChangeListener {
}
