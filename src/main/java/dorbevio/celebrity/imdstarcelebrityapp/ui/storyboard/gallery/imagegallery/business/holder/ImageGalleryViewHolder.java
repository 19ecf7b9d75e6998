/*
 * Holds direct references to the views of one gallery row so an adapter can fill them without
 * repeated lookups, and the constructor binds every annotated field from the row view at creation
 * time.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.business.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

public class ImageGalleryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imgMenuItem)
    public ImageView imgMenuItem;

    @BindView(R.id.lblMenuItem)
    public IMDTextView lblMenuItem;

    @BindView(R.id.lnrMenuRoot)
    public LinearLayout lnrMenuRoot;

    @BindView(R.id.lnrRight)
    public FrameLayout lnrRight;

    @BindView(R.id.lnrLeft)
    public FrameLayout lnrLeft;

    @BindView(R.id.lblMenuItemLeft)
    public TextView lblMenuItemLeft;

    public ImageGalleryViewHolder(View itemView) {
        super(itemView);
        // Binding here means each public field is set before the adapter first touches the holder.
        ButterKnife.bind(this, itemView);
    }
}
