/*
 * Holds the loading footer row of the news list. The constructor binds the layout's progress bar
 * into the public field, and the adapter sets that bar to indeterminate whenever it binds a
 * footer.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import dorbevio.sarath.ask.R;

public class LoadMoreViewHolderFooter extends RecyclerView.ViewHolder {
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    public LoadMoreViewHolderFooter(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
