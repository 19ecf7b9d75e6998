package dorbevio.celebrity.imdstarcelebrityapp.imageslider;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.g.a.c_2;
import com.bumptech.glide.g.b.b_2;
import com.bumptech.glide.g_2;

import dorbevio.sarath.ask.R;

/**
 * One slider page: loads the image at "KEY_IMAGE_PATH" and hides the progress bar once the bitmap
 * arrives.
 */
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

        // Without this argument nothing loads and the progress bar stays visible.
        if (getArguments().containsKey("KEY_IMAGE_PATH")) {
            String imgUrl = getArguments().getString("KEY_IMAGE_PATH");

            g_2.b(getContext())
                    .a(imgUrl)
                    .h()
                    .a(1600, 1600)
                    .a(new b_2(imageView) {
                        @Override
                        public void a(Bitmap resource, c_2<? super Bitmap> glideAnimation) {
                            // Keeps the parent handling of the result before the bar is hidden.
                            super.a(resource, glideAnimation);
                            progressBar.setVisibility(View.GONE);
                        }
                    });

        }
    }
}
