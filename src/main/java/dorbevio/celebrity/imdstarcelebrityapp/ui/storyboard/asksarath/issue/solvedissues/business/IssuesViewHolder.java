/*
 * Shows one grievance as a card with its title, description, author name and a date. The
 * constructor has ButterKnife fill the view fields from the item layout. bind runs after
 * construction and again each time the row is reused. It also tags the card with the grievance and
 * its position and attaches the shared click listener, so the listener can tell which grievance
 * was tapped.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.business;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import dorbevio.celebrity.imdstarcelebrityapp.helper.DateFormatter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.LocaleHelper;
import dorbevio.celebrity.imdstarcelebrityapp.model.GrievancesList;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

public class IssuesViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtTitle)
    IMDTextView txtTitle;
    @BindView(R.id.txtDesc)
    IMDTextView txtDesc;
    @BindView(R.id.txtAuthorName)
    IMDTextView txtAuthorName;
    @BindView(R.id.txtPostDate)
    IMDTextView txtPostDate;
    @BindView(R.id.cardRootDistrictAdmin)
    CardView cardRoot;
    private View.OnClickListener clickListener;
    private FragmentActivity activity;

    IssuesViewHolder(View itemView, View.OnClickListener clickListener, FragmentActivity activity) {
        super(itemView);
        // Must come before any bind call, since the view fields stay null until ButterKnife fills
        // them.
        ButterKnife.bind(this, itemView);
        this.clickListener = clickListener;
        this.activity = activity;



    }

    public void bind(GrievancesList grievancesList, int position) {
        txtTitle.setText(grievancesList.title);
        txtDesc.setText(grievancesList.description);
        txtAuthorName.setText(grievancesList.name);

        // With a null activity no saved language can be read, so the date text is left alone and a
        // reused row keeps the date it last showed.
        if (activity != null) {
            // registeredDate wins when present; postDate is only a fallback, and each uses its own
            // formatter.
            if (grievancesList.registeredDate != null) {
                txtPostDate.setText(DateFormatter.formatNumericDate(grievancesList
                        .registeredDate, LocaleHelper.getSavedLanguage(activity)));
            } else {
                txtPostDate.setText(DateFormatter.formatDateFromDateTime(grievancesList
                        .postDate, LocaleHelper.getSavedLanguage(activity)));
            }
        }

        cardRoot.setTag(grievancesList);
        // Two separate tag slots are used: the plain tag carries the grievance and the tag keyed
        // by cardRootDistrictAdmin carries the adapter position.
        cardRoot.setTag(R.id.cardRootDistrictAdmin, position);
        cardRoot.setOnClickListener(clickListener);
    }
}
