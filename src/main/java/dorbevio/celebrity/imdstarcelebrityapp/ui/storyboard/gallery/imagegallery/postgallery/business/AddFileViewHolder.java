/*
 * Holds one file row of the post gallery list. Its constructor binds the image preview, the cancel
 * icon and the file-size label from the row view, so the adapter can fill them through these
 * fields.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.postgallery.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

class AddFileViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imgSelect)
    public ImageView imgSelect;

    @BindView(R.id.imgCancel)
    public ImageView imgCancel;

    @BindView(R.id.txtFileSize)
    public IMDTextView txtFileSize;

    AddFileViewHolder(View view) {

        super(view);
        ButterKnife.bind(this, view);

    }
}
