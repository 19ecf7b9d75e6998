/*
 * Holds one list item's thumbnail image, cancel icon and file-size text; the constructor has
 * ButterKnife fill these fields from the item view, so they are ready as soon as the holder
 * exists.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.postthoughts.business.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dorbevio.sarath.ask.R;

public class PostMyThoughtsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imgSelect)
    public ImageView imgSelect;
    @BindView(R.id.imgCancel)
    public ImageView imgCancel;
    @BindView(R.id.txtFileSize)
    public TextView txtFileSize;

    public PostMyThoughtsViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
