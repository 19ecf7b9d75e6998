/*
 * Feeds a RecyclerView of video gallery tiles: the item count comes from the supplied VideoGallery
 * list, and each tile view is inflated, sized to a third of the list's height and wrapped in a
 * VideoGalleryViewHolder that carries the activity and the shared click listener. Binding looks up
 * the item for a position and passes it, with the position, to the holder's bind method, which
 * sets the tile's content.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.business.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dorbevio.celebrity.imdstarcelebrityapp.model.VideoGallery;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.business.holder.VideoGalleryViewHolder;
import dorbevio.sarath.ask.R;

import java.util.List;

public class VideoGalleryAdapter extends RecyclerView.Adapter {

    private View.OnClickListener clickListener;
    /**
     * Read by getItemCount and bindHolder, so its size must match what the RecyclerView was last
     * told about.
     */
    private List<VideoGallery> items;
    private FragmentActivity activity;

    public VideoGalleryAdapter(FragmentActivity activity, List<VideoGallery> items, View.OnClickListener clickListener) {
        this.items = items;
        this.activity = activity;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public VideoGalleryViewHolder createHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_gallery_adapter, parent, false);

        // Each tile takes a third of the list height.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
        // The cast above assumes a GridLayoutManager supplies the item's layout params. Example: a
        // list measured 900 px tall gives 300 px tiles, and integer division drops any remainder,
        // so 901 px also gives 300.
        layoutParams.height = parent.getMeasuredHeight() / 3;
        itemView.setLayoutParams(layoutParams);
        // Every holder gets the same listener, so the listener tells tiles apart by the position
        // tag the holder puts on its root view.
        return new VideoGalleryViewHolder(itemView, activity, clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns VideoGalleryViewHolder
        // instances.
        bindHolder((VideoGalleryViewHolder) holder, position);
    }

    public void bindHolder(VideoGalleryViewHolder holder, int position) {
        VideoGallery item = items.get(position);
        // The holder is also passed to its own bind method as the first argument.
        holder.bind(holder, item, position);
    }

    @Override
    public VideoGalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
