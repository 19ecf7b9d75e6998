package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.postissue.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;

public class ContentViewHolder extends RecyclerView.ViewHolder {

    @BindView
    ImageView imgSelect;

    @BindView
    IMDTextView txtFileSize;

    @BindView
    ImageView imgCancel;

    //-- ButterKnife
    public ContentViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }


}
