/*
 * Row holder for an attached file. ButterKnife.bind fills the preview image, size label and cancel
 * icon from the inflated row, and ContentAdapter then sets their content and click handling on
 * every bind.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.postissue.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

public class ContentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imgSelect)
    ImageView imgSelect;

    @BindView(R.id.txtFileSize)
    IMDTextView txtFileSize;

    @BindView(R.id.imgCancel)
    ImageView imgCancel;

    //-- ButterKnife
    public ContentViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }


}
