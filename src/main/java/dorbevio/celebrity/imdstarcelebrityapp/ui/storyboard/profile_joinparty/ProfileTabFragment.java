/*
 * Profile screen shown inside HomeActivity. A user whose role equals "subscriber", ignoring case,
 * gets two tabs: the profile first and join party second. They sit in a ViewPager that is kept in
 * step with a TabLayout in both directions. Any other role gets a single UserProfileFragment
 * placed in base_container. The pager adapter keeps its own list of page fragments, so
 * showJoinParty can reach the join party page by index. Permission results are passed on to this
 * fragment's children.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.model.UserProfile;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.membership.JoinPartyFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.myprofile.UserProfileFragment;
import dorbevio.sarath.ask.R;

import java.util.ArrayList;

public class ProfileTabFragment extends MvpFragment<ProfileJoinPartyPresenter> implements ProfileView, TabLayout.OnTabSelectedListener {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.base_container)
    FrameLayout frmAdminLayout;

    ProfileJoinPartyPresenter presenter;

    ProfileTabPagerAdapter pagerAdapter;

    /**
     * Builds a new presenter on each call. onViewCreated calls it once and keeps the result in
     * presenter.
     */
    protected ProfileJoinPartyPresenter createPresenter() {
        return new ProfileJoinPartyPresenter(this, getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_join_party;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity is cast to HomeActivity, so hosting this fragment elsewhere throws
        // here.
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).setToolbarTitle(getString(R.string.module_name_profile));
        }
        presenter = createPresenter();
        // getUserRole must not return null, since equalsIgnoreCase is called on its result. For
        // example, "Subscriber" or "SUBSCRIBER" also take the tab branch.
        if (presenter.getUserRole().equalsIgnoreCase("subscriber")) {
            setupTabs();
        } else {
            // This branch never creates pagerAdapter, so showJoinParty has no page to fill.
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.base_container, new UserProfileFragment(), "userprofile_fragment");
            ft.commit();
        }
    }

    public void setupTabs() {
        // The single-fragment container is hidden so the tabbed pager is what shows.
        frmAdminLayout.setVisibility(View.GONE);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.my_profile)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.join_party)));
        tabLayout.addOnTabSelectedListener(this);
        // pageCount is taken from the tab count, which is 2 here. The pager's page count actually
        // comes from the fragment list in getCount.
        pagerAdapter = new ProfileTabPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());

        // Add order fixes the page indexes: 0 is the profile and 1 is join party. These match the
        // tab positions and the getFragment(1) call in showJoinParty.
        pagerAdapter.addFragment(new UserProfileFragment());
        pagerAdapter.addFragment(new JoinPartyFragment());
        viewPager.setAdapter(pagerAdapter);
        // Swiping pages moves the tab indicator, while onTabSelected moves the pager when a tab is
        // tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }


    /**
     * A null profile, or no tabs (a role other than subscriber), is ignored. Position 1 must hold
     * the JoinPartyFragment added in setupTabs.
     */
    public void showJoinParty(UserProfile profile) {
        if (profile != null && pagerAdapter != null) {
            JoinPartyFragment page = (JoinPartyFragment) pagerAdapter.getFragment(1);
            page.bindProfile(profile);
        }
    }

    /**
     * HomeActivity hands permission results to its own fragments only; the profile pages are this
     * fragment's children.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Entries from getFragments can be null, so each one is checked before the result is
        // passed on.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child != null)
                child.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * This screen shows no loading indicator, so both loading hooks are empty.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // show the selected tab's page and refresh the pager
        int position = tab.getPosition();
        viewPager.setCurrentItem(position);
        viewPager.getAdapter().notifyDataSetChanged();
    }


    /**
     * Scrolls to the profile page with animation. The page listener then selects tab 0. It has an
     * effect only after setupTabs has given the pager its adapter.
     */
    public void selectFirstTab() {
        viewPager.setCurrentItem(0, true);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onComplete() {

    }

    // fragment view pager adapter
    private class ProfileTabPagerAdapter extends FragmentStatePagerAdapter {

        private int pageCount;
        /**
         * Page fragments in add order. The list index is the pager position.
         */
        private ArrayList<Fragment> fragments = new ArrayList<>();

        ProfileTabPagerAdapter(FragmentManager fm, int pageCount) {
            super(fm);
            this.pageCount = pageCount;
        }

        /**
         * Throws IndexOutOfBoundsException if fewer than position + 1 pages were added.
         */
        private Fragment getFragment(int position) {
            return fragments.get(position);
        }

        private void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public int getCount() {
            // Follows the list size, which is 2 after setupTabs, so the pager only asks for
            // positions 0 and 1.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Positions above 1 return null, but they are never requested while the list holds two
            // pages.
            switch (position) {
                case 0:
                    return fragments.get(0);
                case 1:
                    return fragments.get(1);
                default:
                    return null;

            }
        }
    }
}
