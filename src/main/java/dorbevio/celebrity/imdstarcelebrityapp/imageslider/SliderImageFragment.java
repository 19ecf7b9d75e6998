/*
 * Fragment for one slider page. It shows a progress bar while Glide loads the image at the path or
 * URL in its arguments, then hides the bar once the bitmap is in the ImageView. ImagePagerAdapter
 * creates one of these for each page and sets the path argument read here.
 */
package dorbevio.celebrity.imdstarcelebrityapp.imageslider;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import dorbevio.sarath.ask.R;

public class SliderImageFragment extends Fragment {
    private ImageView imageView;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.content_image_slider, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imageView = (ImageView) view.findViewById(R.id.imgSlider);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        // If the path key is absent, nothing is loaded and the progress bar stays visible.
        if (getArguments().containsKey("KEY_IMAGE_PATH")) {
            String imgUrl = getArguments().getString("KEY_IMAGE_PATH");

            Glide.with(getContext())
                    .load(imgUrl)
                    .asBitmap()
                    .override(1600, 1600)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // The super call puts the bitmap into the ImageView before the bar is
                            // hidden. A failed load never reaches this, so the bar remains.
                            super.onResourceReady(resource, glideAnimation);
                            progressBar.setVisibility(View.GONE);
                        }
                    });

        }
    }
}
