package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import dorbevio.sarath.ask.R;

/**
 * LoadMoreViewHolderFooter
 * View holder for showing footer progress bar when fetching data for page size
 */
public class LoadMoreViewHolderFooter extends RecyclerView.ViewHolder {
    /**
     * Made indeterminate by MyThoughtsAdapter each time this footer row is bound.
     */
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    /**
     * The adapter builds this holder for null entries in its list, which mark where the next page
     * is loading.
     */
    LoadMoreViewHolderFooter(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
