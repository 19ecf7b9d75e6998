/*
 * Holds the views of one video gallery tile, which ButterKnife fills from the item view, and sets
 * them up for a list position. bind tags the root with the position and attaches the shared click
 * listener, then picks a fixed thumbnail and label by position. It shows either the right-hand or
 * the left-hand frame depending on whether the position is even or odd. Thumbnails are drawable
 * resources that Glide loads with a centre crop.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.business.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import dorbevio.celebrity.imdstarcelebrityapp.model.VideoGallery;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

public class VideoGalleryViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.lnrLeft)
    public FrameLayout lnrLeft;
    @BindView(R.id.lnrRight)
    public FrameLayout lnrRight;
    @BindView(R.id.lblMenuItem)
    IMDTextView lblVideoItem;
    @BindView(R.id.frmMenuItem)
    FrameLayout frmMenuItem;
    @BindView(R.id.lblMenuItemLeft)
    public TextView lblMenuItemLeft;
    @BindView(R.id.imgVideoThumbnail)
    ImageView imgVideo;
    @BindView(R.id.lnrMenuRoot)
    LinearLayout lnrMenuRoot;
    private Activity activity;
    private View.OnClickListener clickListener;


    public VideoGalleryViewHolder(View itemView, Activity activity, View.OnClickListener clickListener) {
        super(itemView);
        this.activity = activity;
        this.clickListener = clickListener;
        // Fills every @BindView field from itemView; a missing id throws here, so each tile layout
        // must contain all seven views.
        ButterKnife.bind(this, itemView);
    }

    private void loadThumbnail(int thumbnail) {
        // Glide ties the request to the activity's lifecycle, and the int is loaded as a drawable
        // resource id.
        Glide.with(activity)
                .load(thumbnail)
                .centerCrop()
                .into(imgVideo);
    }

    public void bind(VideoGalleryViewHolder holder, VideoGallery item, int position) {
        // The position is stored under a keyed tag so the shared click listener can tell which
        // tile was tapped without using the view's plain tag.
        lnrMenuRoot.setTag(R.id.lnrMenuRoot, position);
        lnrMenuRoot.setOnClickListener(clickListener);
        // Position 0 is the actor tile, 1 the politicians tile, and every later position falls
        // through to the personal tile, so position 5 also shows the personal thumbnail.
        if (position == 0) {
            loadThumbnail(R.drawable.gallery_actor);
            lblVideoItem.setText(activity.getResources().getString(R.string.gallery_actor));
        } else if (position == 1) {
            loadThumbnail(R.drawable.gallery_politician);
            // Position 1 is odd, and the left-hand label is the one shown for odd positions.
            holder.lblMenuItemLeft.setText(activity.getResources().getString(R.string.gallery_politicians));
        } else {
            loadThumbnail(R.drawable.gallery_personal_image);
            lblVideoItem.setText(activity.getResources().getString(R.string.gallery_personal));
        }
        // Even rows show the right-hand layout, odd rows the left-hand one.
        if (position % 2 == 0) {
            // Both frames are set on every bind because a recycled holder keeps whatever
            // visibility its previous position left behind.
            lnrRight.setVisibility(View.VISIBLE);
            lnrLeft.setVisibility(View.GONE);
        } else {
            lnrRight.setVisibility(View.GONE);
            lnrLeft.setVisibility(View.VISIBLE);
        }
    }
}
