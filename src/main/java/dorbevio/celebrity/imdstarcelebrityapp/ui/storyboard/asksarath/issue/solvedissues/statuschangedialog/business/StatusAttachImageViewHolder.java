/*
 * Holds the three views of one attached-image row, which ButterKnife looks up by id when the
 * holder is built, for SelectedImageAdapter to fill.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.statuschangedialog.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dorbevio.sarath.ask.R;

public class StatusAttachImageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imgSelect)
    public ImageView imgSelect;
    @BindView(R.id.imgCancel)
    public ImageView imgCancel;
    @BindView(R.id.txtFileSize)
    public TextView txtFileSize;

    public StatusAttachImageViewHolder(View itemView) {
        super(itemView);
        // Fills the annotated fields from itemView; they stay null if this call is skipped.
        ButterKnife.bind(this, itemView);
    }
}
