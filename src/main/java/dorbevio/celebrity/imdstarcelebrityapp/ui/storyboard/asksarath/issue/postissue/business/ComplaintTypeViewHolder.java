/*
 * Row holder for a category chip. ButterKnife.bind fills txtCategory from the inflated row, so the
 * row layout must contain that id.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.postissue.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

public class ComplaintTypeViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtCategory)
    IMDTextView txtCategory;
    //-- ButterKnife
    public ComplaintTypeViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }


}
