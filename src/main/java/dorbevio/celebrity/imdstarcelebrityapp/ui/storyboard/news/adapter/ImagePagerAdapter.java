/*
 * Serves one page per image URL: each page is inflated from a layout, filled by Glide and given a
 * click handler. Tapping a page opens the ImageSlider fragment in the activity's sub_base_layout
 * container, starting at the tapped position. The slider is added to the back stack, so Back
 * returns to the pager.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import dorbevio.celebrity.imdstarcelebrityapp.imageslider.ImageSlider;
import dorbevio.sarath.ask.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter implements View.OnClickListener {

    private FragmentActivity activity;
    private ArrayList<String>imageUrls;
    private LayoutInflater inflater;

    public ImagePagerAdapter(FragmentActivity activity, ArrayList<String> imageUrls)
    {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.imageUrls = imageUrls;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page root is cast to LinearLayout here and in isViewFromObject, so the item layout's
        // root must be a LinearLayout.
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View itemView = inflater.inflate(R.layout.inflate_news_image_item, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);

        LinearLayout lnrRoot = (LinearLayout) itemView.findViewById(R.id.lnrRoot);

        lnrRoot.setOnClickListener(this);

        // The position is stored under the lnrRoot id key so that onClick can read which page was
        // tapped.
        lnrRoot.setTag(R.id.lnrRoot,position);

        Glide.with(activity)
                .load(imageUrls.get(position))
                .skipMemoryCache(false)
                .into(imageView);

        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity, because the object returned from instantiateItem is the
        // page view itself.
        return view == ((LinearLayout) object);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lnrRoot:
                ImageSlider imageSlider = new ImageSlider();
                int position = (int) v.getTag(R.id.lnrRoot);
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                // For example, tapping the third page opens the slider with the full URL list at
                // position 2.
                transaction.replace(R.id.sub_base_layout, ImageSlider.newInstance(imageUrls,position));
                transaction.addToBackStack(imageSlider.getClass().getName());
                transaction.commit();
                break;

        }
    }
}
