/*
 * Fragment that shows a swipeable pager of images from a list of paths, with a circle indicator
 * that tracks the current page. A factory stores the path list in the arguments bundle under the
 * images key and records the start index in a static field. onViewCreated reads both back, builds
 * an ImagePagerAdapter over the paths, moves the pager to the start page and then binds the
 * indicator. Because the start index is static, all instances share it, and it holds whatever the
 * latest factory call set.
 */
package dorbevio.celebrity.imdstarcelebrityapp.imageslider;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dorbevio.celebrity.imdstarcelebrityapp.imageslider.adapter.ImagePagerAdapter;
import dorbevio.celebrity.imdstarcelebrityapp.imageslider.viewpagerindigator.CirclePageIndicator;
import dorbevio.celebrity.imdstarcelebrityapp.imageslider.viewpagerindigator.PageIndicator;
import dorbevio.sarath.ask.R;

import java.util.ArrayList;

public class ImageSlider extends Fragment {
    private ViewPager pager;
    private ImagePagerAdapter adapter;
    private int currentPosition;
    private PageIndicator indicator;
    private CirclePageIndicator mIndicator;
    /** Set by each factory: the index given, or the first image for newInstance(list). */
    private static int sliderStartPosition;

    public static ImageSlider newInstance(ArrayList<String> imgList, int starIndex) {
        ImageSlider fragment = new ImageSlider();
        // The field is static, so creating another slider before this one's view exists replaces
        // the start index this one will use.
        sliderStartPosition=starIndex;
        Bundle args = new Bundle();
        args.putStringArrayList("KEY_IMAGES", imgList);
        fragment.setArguments(args);
        return fragment;
    }

    public static ImageSlider newInstance(ArrayList<String> imgList) {
        ImageSlider fragment = new ImageSlider();
        sliderStartPosition=0;

        Bundle args = new Bundle();
        args.putStringArrayList("KEY_IMAGES", imgList);
        fragment.setArguments(args);
        return fragment;
    }

    public ImageSlider() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_image_sliders, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<String> imagePath = new ArrayList<>();
        // Without the key the list stays empty and the adapter reports zero pages.
        if (getArguments().containsKey("KEY_IMAGES")) imagePath = getArguments().getStringArrayList("KEY_IMAGES");

        pager = (ViewPager) view.findViewById(R.id.pager);
        adapter = new ImagePagerAdapter(getChildFragmentManager(), imagePath);
        indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        mIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator);

        pager.setAdapter(adapter);
        // The adapter is set first so that setCurrentItem has pages to move to. For example, a
        // list of five with index 3 opens on the fourth image.
        if(sliderStartPosition!=0){
        pager.setCurrentItem(sliderStartPosition);}
        else {
            pager.setCurrentItem(currentPosition);
        }






        indicator.setViewPager(pager);
        indicator = mIndicator;
        mIndicator.setViewPager(pager);
        mIndicator.setPageColor(Color.GRAY);

    }
}
