/*
 * Pager adapter that turns a list of image paths into pages. For each position it creates a new
 * SliderImageFragment, with that path in its arguments under the key the fragment reads.
 */
package dorbevio.celebrity.imdstarcelebrityapp.imageslider.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import dorbevio.celebrity.imdstarcelebrityapp.imageslider.SliderImageFragment;

import java.util.ArrayList;

public class ImagePagerAdapter extends FragmentPagerAdapter {
    private ArrayList<String> imagePaths;

    public ImagePagerAdapter(FragmentManager fm, ArrayList<String> obj) {
        super(fm);
        this.imagePaths = obj;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager requests no items.
        return (null != imagePaths ? imagePaths.size() : 0);
    }

    @Override
    public Fragment getItem(int position) {
        SliderImageFragment f = new SliderImageFragment();
        Bundle obj = new Bundle();
        obj.putString("KEY_IMAGE_PATH", imagePaths.get(position));
        f.setArguments(obj);
        return f;
    }
}
