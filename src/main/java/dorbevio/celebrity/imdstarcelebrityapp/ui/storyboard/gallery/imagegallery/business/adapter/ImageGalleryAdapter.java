/*
 * Binds gallery entries to rows in the gallery list, each row a third of the list's height with an
 * image and a label. Rows alternate between a right-hand and a left-hand layout by position
 * parity. Each row carries its gallery and its position as tags and sends clicks to the given
 * listener, which the presenter's handleClick relies on to open the detail screen.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.business.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import dorbevio.celebrity.imdstarcelebrityapp.model.GallerysList;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.business.holder.ImageGalleryViewHolder;
import dorbevio.sarath.ask.R;

import java.util.List;

public class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryViewHolder> {

    private FragmentActivity activity;
    private int[] menuItems;
    private List<GallerysList> galleries;
    private View.OnClickListener clickListener;

    /**
     * The listener receives every row click; it must be able to read the tags set in
     * onBindViewHolder.
     */
    public ImageGalleryAdapter(View.OnClickListener clickListener, FragmentActivity activity, List<GallerysList> data) {
        this.activity = activity;
        this.galleries = data;
        this.clickListener = clickListener;
        if (null != activity) {
            this.menuItems = activity.getResources().getIntArray(R.array.menuMemberItem);
        }
    }

    @Override
    public int getItemCount() {
        // Throws if the list passed to the constructor was null.
        return galleries.size();
    }

    @Override
    public ImageGalleryViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_adapter, parent, false);
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) itemLayoutView.getLayoutParams();
        // Uses the parent's current measured height, so a list 1500 pixels tall gives rows 500
        // pixels tall and three rows per screen.
        layoutParams.height = (parent.getMeasuredHeight()) / 3;
        itemLayoutView.setLayoutParams(layoutParams);
        ImageGalleryViewHolder galleryViewHolder = new ImageGalleryViewHolder(itemLayoutView);
        return galleryViewHolder;
    }

    @Override
    public void onBindViewHolder(ImageGalleryViewHolder holder, int position) {
        if (position == 0) {
            holder.lblMenuItem.setText(activity.getResources().getString(R.string.gallery_actor));
            Glide.with(activity).load(R.drawable.gallery_actor).centerCrop().into(holder.imgMenuItem);
        } else if (position == 1) {
            holder.lblMenuItemLeft.setText(activity.getResources().getString(R.string.gallery_politicians));
            Glide.with(activity).load(R.drawable.gallery_politician).centerCrop().into(holder.imgMenuItem);
        } else {
            if (position % 2 == 0) {
                holder.lblMenuItem.setText(activity.getResources().getString(R.string.gallery_personal));
            } else {
                holder.lblMenuItemLeft.setText(activity.getResources().getString(R.string.gallery_personal));
            }
            Glide.with(activity).load(R.drawable.gallery_personal_image).centerCrop().into(holder.imgMenuItem);
        }
        if (position % 2 == 0) {
            holder.lnrRight.setVisibility(View.VISIBLE);
            holder.lnrLeft.setVisibility(View.GONE);
        } else {
            holder.lnrRight.setVisibility(View.GONE);
            holder.lnrLeft.setVisibility(View.VISIBLE);
        }
        holder.lnrMenuRoot.setTag(galleries.get(position));
        holder.lnrMenuRoot.setTag(R.id.lnrMenuRoot, position);
        holder.lnrMenuRoot.setOnClickListener(clickListener);
        holder.lnrMenuRoot.setTag(R.id.lnrMenuRoot, position);
    }
}
