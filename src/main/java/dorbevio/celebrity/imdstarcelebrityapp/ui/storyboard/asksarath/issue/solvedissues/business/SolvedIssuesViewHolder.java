/*
 * Shows one solved grievance as a card with its title, description, author name, date and district
 * name. The constructor has ButterKnife fill the view fields. When an activity is given, it also
 * has the application's component inject the SharedPreferences field. bind reads the stored user
 * role from those preferences to decide whether the author name is shown. bind also tags the card
 * with the grievance and attaches the shared click listener.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.business;

import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.helper.DateFormatter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.LocaleHelper;
import dorbevio.celebrity.imdstarcelebrityapp.model.GrievancesList;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextViewBold;
import dorbevio.sarath.ask.R;

public class SolvedIssuesViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtTitle)
    IMDTextViewBold txtTitle;

    @BindView(R.id.txtDesc)
    IMDTextView txtDesc;
    @BindView(R.id.txtAuthorName)
    IMDTextViewBold txtAuthorName;
    @BindView(R.id.txtPostDate)
    IMDTextView txtPostDate;
    @BindView(R.id.cardRoot)
    CardView cardRoot;
    @BindView(R.id.txtDistrict)
    IMDTextView txtDistrict;
    @Inject
    SharedPreferences preferences;
    private View.OnClickListener clickListener;
    private FragmentActivity activity;

    SolvedIssuesViewHolder(View itemView, View.OnClickListener clickListener, FragmentActivity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;

        // Without an activity nothing is injected, so preferences stays null and getUserRole
        // returns an empty string, which does not match "subscriber".
        if(this.activity != null) {
            ((ImdCelebrityApp) activity.getApplication()).getAppComponent().inject(this);
        }

        this.clickListener = clickListener;
    }

    /**
     * Returns the role stored under user_role_pref_key. It gives an empty string when the key is
     * missing or preferences was never injected.
     */
    String getUserRole() {
        if (preferences != null) {
            return preferences.getString("user_role_pref_key", "");
        } else {
            return "";
        }
    }

    public void bind(GrievancesList articleList, int position) {
        txtTitle.setText(articleList.title);
        txtDesc.setText(articleList.description);

        // Subscribers see the author only when status is "2" or null; every other role always
        // sees it. The else branch resets visibility for recycled rows.
        if (getUserRole().equalsIgnoreCase("subscriber") &&
                articleList.status != null && !articleList.status.equalsIgnoreCase("2")) {
            txtAuthorName.setVisibility(View.GONE);
        } else {
            txtAuthorName.setVisibility(View.VISIBLE);
            txtAuthorName.setText(articleList.name);
        }

        // A null activity skips date formatting, leaving the text as it was last set.
        if (activity != null) {
            // resolvedDate wins when present; postDate is only a fallback.
            if (articleList.resolvedDate != null) {
                txtPostDate.setText(DateFormatter.formatNumericDate(articleList
                        .resolvedDate, LocaleHelper.getSavedLanguage(activity)));
            } else {
                txtPostDate.setText(DateFormatter.formatDateFromDateTime(articleList
                        .postDate, LocaleHelper.getSavedLanguage(activity)));
            }
        }

        // district must be decimal text, or parseInt throws. The lookup is shifted by one, so id
        // 0 reads entry 1 of district_en, and the id must stay below the array length minus one.
        if (activity != null && articleList.district != null) {
            // For example, "3" becomes 4 and shows district_en[4].
            int intValue = Integer.parseInt(articleList.district);
            intValue ++;
            txtDistrict.setText(activity.getResources().getStringArray(R.array.district_en)[intValue]);
        } else {
            // Clearing the text here stops a reused row from showing the previous grievance's
            // district.
            txtDistrict.setText("");
        }

        cardRoot.setOnClickListener(clickListener);
        // Only the grievance is tagged, under the cardRoot key, and no position is stored, unlike
        // the tags IssuesViewHolder sets.
        cardRoot.setTag(R.id.cardRoot, articleList);
    }
}
