/*
 * Holds the three views of one row, which ButterKnife looks up by id when the holder is built, so
 * the adapter can set them directly.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.postnews.business.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dorbevio.sarath.ask.R;

public class PostNewsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imgSelect)
    public ImageView imgSelect;

    @BindView(R.id.imgCancel)
    public ImageView imgCancel;

    @BindView(R.id.txtFileSize)
    public TextView txtFileSize;

    /**
     * Binding runs in the constructor, so the fields are set before any bind uses them.
     */
    public PostNewsViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
