/*
 * Shows the image gallery and the video gallery as two tabs over a ViewPager inside HomeActivity.
 * Once the view is created, setupTabs adds the two tabs and fills an adapter with
 * ImageGalleryFragment at position 0 and VideoGalleryFragment at position 1. It then ties the tabs
 * to the pager, sets the host toolbar title, and picks the start page from the fragment arguments.
 * The loading and completion callbacks do nothing.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.ImageGalleryFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.VideoGalleryFragment;
import dorbevio.sarath.ask.R;

import java.util.ArrayList;

public class ImageVideoTabFragment extends MvpFragment<Object> implements TabLayout.OnTabSelectedListener, GalleryPage {
    @BindView(R.id.lnrImageVideoGallery)
    LinearLayout lnrImageVideoGallery;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private Bundle arguments;
    TabPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_imagevideo_gallery;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTabs();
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

    /*Set up the gallery tabs and pager*/
    private void setupTabs() {
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.module_name_image_gallery)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.module_name_video_gallery)));
        tabLayout.addOnTabSelectedListener(this);

        // getCount reads the fragment list, so both fragments are added before setAdapter.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());
        pagerAdapter.addFragment(new ImageGalleryFragment());
        pagerAdapter.addFragment(new VideoGalleryFragment());
        viewPager.setAdapter(pagerAdapter);

        // Pager swipes update the selected tab through this listener, while tab taps reach the
        // pager through onTabSelected, keeping the two in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // The host must be HomeActivity; any other activity makes this cast throw.
        if (getActivity() != null)
            ((HomeActivity) getActivity()).setToolbarTitle(getString(R.string.module_name_gallery));

        arguments = getArguments();
        // Type "gallery" opens page 0, the images. Any other type, for example "youtube-gallery",
        // opens page 1, the videos. Missing arguments or a missing type key leave the pager on
        // page 0.
        if (arguments != null && arguments.containsKey("notification_post_type")) {
            if (arguments.getString("notification_post_type").equalsIgnoreCase("gallery")) {
                viewPager.setCurrentItem(0);
            } else
                viewPager.setCurrentItem(1);
        }
    }

    /*Tab layout listener*/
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

    /**
     * Keeps both page fragments in a list and hands back the same stored instances whenever the
     * pager asks for a page.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {
        private int tabCount;
        private ArrayList<Fragment> fragments = new ArrayList<>();

        TabPagerAdapter(FragmentManager fm, int tabCount) {
            super(fm);
            this.tabCount = tabCount;
        }

        private void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            // Only positions 0 and 1 map to fragments; any other position returns null, which the
            // pager does not request while getCount is 2.
            switch (i) {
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
