/*
 * Holds the image view and spinner of one gallery cell, which ButterKnife fills from the inflated
 * layout when the holder is built.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.singlegallery.business.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import dorbevio.sarath.ask.R;

public class SingleGalleryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imgGallery)
    public ImageView imgGallery;

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;


    public SingleGalleryViewHolder(View view) {
        super(view);
        // Binding fills both public fields, so the item layout must contain views with these ids.
        ButterKnife.bind(this,view);
    }
}
