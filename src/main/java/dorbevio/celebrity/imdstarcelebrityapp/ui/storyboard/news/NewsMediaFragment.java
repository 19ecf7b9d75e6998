/*
 * Hosts a two-tab news screen: the tab strip and the ViewPager are kept in step in both
 * directions, with the news list at index 0 and media mentions at index 1. Once the view exists
 * and an activity is attached, it sets the host HomeActivity's toolbar title and builds the tabs
 * and pager. Results coming back from a details screen reach forwardIntent, which reads the
 * "details_from" extra to pick the page fragment that should apply them. The inner adapter keeps
 * its own list of page fragments so those live instances can be reached by index.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediamentions.MediaMentionsFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.NewsFragment;
import dorbevio.sarath.ask.R;

import java.util.ArrayList;

public class NewsMediaFragment extends MvpFragment<Object> implements
        TabLayout.OnTabSelectedListener,NewsMediaView {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    NewsPagerAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_media_gallery;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null){
            ((HomeActivity) getActivity()).setToolbarTitle(getString(R.string.module_name_news));
            setupTabs();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onComplete() {

    }

    /**
     * Order matters here. Tabs are added before the adapter is built, and fragments are added in
     * the same order as the tabs, so index 0 is NewsFragment and index 1 is MediaMentionsFragment,
     * which forwardIntent relies on.
     */
    private void setupTabs() {
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.statement)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.media_mentions)));

        tabLayout.addOnTabSelectedListener(this);

        adapter = new NewsPagerAdapter(getChildFragmentManager(),
                tabLayout.getTabCount());

        adapter.addFragment(new NewsFragment());

        adapter.addFragment(new MediaMentionsFragment());

        viewPager.setAdapter(adapter);
        // Reflects swipes back onto the tab strip.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * The "details_from" extra holds a fragment class name, compared ignoring case. A name
     * matching neither page, or no such extra, means the intent is dropped.
     */
    public void forwardIntent(Intent data){
        Bundle extras = data.getExtras();
        if (extras != null && extras.containsKey("details_from")){
            /** Get the destination from and forward the result/intent to the corresponding fragment. */
            String detailsFrom = extras.getString("details_from");
            if (detailsFrom.equalsIgnoreCase(NewsFragment.class.getName())){
                ((NewsFragment)adapter.getFragment(0)).applyDetailsResult(data);
            }else if (detailsFrom.equalsIgnoreCase(MediaMentionsFragment.class.getName())){
                ((MediaMentionsFragment)adapter.getFragment(1)).updateClickedMedia(data);
            }
        }
    }

    /**
     * The page count and the pages come from the fragments list, not from the count passed to the
     * constructor.
     */
    private class NewsPagerAdapter extends FragmentStatePagerAdapter {

        private int fragmentCount;

        NewsPagerAdapter(FragmentManager fm, int fragmentCount) {
            super(fm);
            this.fragmentCount = fragmentCount;
        }

        private ArrayList<Fragment> fragments = new ArrayList<>();

        private Fragment getFragment(int position){
            return fragments.get(position);
        }

        private void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            fragments.set(position, (Fragment) item);
            return item;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {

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
