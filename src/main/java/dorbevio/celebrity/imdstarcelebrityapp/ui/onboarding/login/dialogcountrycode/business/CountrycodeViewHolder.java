/*
 * Holds the views of one country row (the code text, the name text and the clickable root layout),
 * looked up once when the holder is created.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.dialogcountrycode.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

public class CountrycodeViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtCountryCode)
    IMDTextView txtCountryCode;
    @BindView(R.id.txtCountryName)
    IMDTextView txtCountryName;
    @BindView(R.id.lnrRoot)
    LinearLayout lnrRoot;

    public CountrycodeViewHolder(View itemView) {
        super(itemView);
        // Binding in the constructor lets the adapter set the texts right after creation, with no
        // further view lookups.
        ButterKnife.bind(this, itemView);
    }
}
