/*
 * Shows two event lists, party and schedule, as swipeable pages under a two-tab header.
 * onViewCreated sets the host toolbar title and then builds the tabs. Selecting a tab moves the
 * pager, and swiping the pager updates the selected tab through a page-change listener, so the two
 * stay in sync. The adapter creates a new page fragment for each position, using the child
 * fragment manager.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.partyevents.PartyEventsFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.sarathevents.EventsFragment;
import dorbevio.sarath.ask.R;

public class EventsTabFragment extends MvpFragment<Object> implements EventsView,
        TabLayout.OnTabSelectedListener {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    @Override
    public void onComplete() {

    }

    /**
     * Tabs are added before the adapter is built, so getTabCount already returns 2 when it sizes
     * the pager.
     */
    public void setupTabs() {
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.events_party_schedule)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.events_sarath_schedule)));
        tabLayout.addOnTabSelectedListener(this);
        EventsPagerAdapter tabPagerAdapter = new EventsPagerAdapter
                (getChildFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(tabPagerAdapter);
        // Gives pager-to-tab sync. onTabSelected handles the tab-to-pager direction.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_events;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast assumes the host is HomeActivity. Any other host activity throws
        // ClassCastException here.
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).setToolbarTitle(getString(R.string.module_name_events));
        }
        setupTabs();
    }

    /**
     * Returns null for positions past 1, so pageCount must not exceed the two cases in getItem.
     * Being a state pager adapter, it can destroy off-screen pages and keep only their saved
     * state.
     */
    private class EventsPagerAdapter extends FragmentStatePagerAdapter {
        private int pageCount;

        /**
         * Uses the child fragment manager, so the pages belong to this fragment rather than to the
         * activity.
         */
        EventsPagerAdapter(FragmentManager supportFragmentManager, int tabCount) {
            super(supportFragmentManager);
            this.pageCount = tabCount;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new PartyEventsFragment();
                case 1:
                    return new EventsFragment();
                default:
                    return null;
            }
        }

    }
}
