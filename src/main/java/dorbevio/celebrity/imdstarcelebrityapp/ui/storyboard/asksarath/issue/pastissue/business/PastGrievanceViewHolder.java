/*
 * Fills one grievance card: author name, title, description, a rounded status badge, the district
 * name and the tags that onCardClick reads. The badge color and the date shown depend on the
 * numeric status. Preferences are injected in the constructor only when an activity is given, and
 * without them getUserRole falls back to an empty role. bind catches null and number-format errors
 * and only prints them, leaving the rest of the card unbound.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.business;

import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.helper.DateFormatter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.LocaleHelper;
import dorbevio.celebrity.imdstarcelebrityapp.helper.StatusLabels;
import dorbevio.celebrity.imdstarcelebrityapp.model.GrievancesList;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextViewBold;
import dorbevio.sarath.ask.R;

public class PastGrievanceViewHolder extends RecyclerView.ViewHolder {

    /**
     * Null when the holder was built without an activity, since injection is skipped then.
     */
    SharedPreferences preferences;
    @BindView(R.id.cardRoot)
    CardView cardRoot;
    @BindView(R.id.txtTitle)
    IMDTextViewBold txtTitle;
    @BindView(R.id.txtDesc)
    IMDTextView txtDesc;
    @BindView(R.id.txtAuthorName)
    IMDTextViewBold txtAuthorName;
    @BindView(R.id.txtPostDate)
    IMDTextView txtPostDate;
    @BindView(R.id.txtStatus)
    IMDTextView txtStatus;
    @BindView(R.id.txtDistrict)
    IMDTextView txtDistrict;
    private View.OnClickListener clickListener;
    private FragmentActivity activity;
    /**
     * The saved language used for the status label; with a null activity it keeps its earlier
     * value, which is null at first.
     */
    private String locale;

    PastGrievanceViewHolder(View itemView, FragmentActivity activity, View.OnClickListener clickListener) {
        super(itemView);
        // Binding runs first so that every view field is set before bind uses it.
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        if (activity != null) {
            ImdCelebrityApp app = (ImdCelebrityApp) activity.getApplication();
            app.getAppComponent().inject(this);
        }
        this.clickListener = clickListener;
    }

    /**
     * Without preferences the role is empty, so the author name is shown.
     */
    String getUserRole() {
        if (preferences != null) {
            return preferences.getString("user_role_pref_key", "");
        }
        return "";
    }

    void bind(GrievancesList instance, int position) {
        // The match is case-insensitive, and any other role, including an empty one, shows the
        // author.
        if (getUserRole().equalsIgnoreCase("subscriber")) {
            txtAuthorName.setVisibility(View.GONE);
        } else {
            txtAuthorName.setVisibility(View.VISIBLE);
            txtAuthorName.setText(instance.name);
        }
        // A null or non-numeric status or district throws NumberFormatException, which is only
        // printed, like a NullPointerException.
        try {
            GradientDrawable drawable = new GradientDrawable();
            // The radius is in pixels, and a fresh drawable per bind keeps recycled holders from
            // sharing one badge.
            drawable.setCornerRadius(10f);
            // Each status shows the date of its own stage, falling back to the post date
            switch (Integer.parseInt(instance.status)) {
                case 0:
                    drawable.setColor(ContextCompat.getColor(activity, R.color.issues_open));
                    if (instance.registeredDate != null)
                        txtPostDate.setText(DateFormatter.
                                formatNumericDate(instance.registeredDate, LocaleHelper.getSavedLanguage(activity)));
                    else
                        txtPostDate.setText(DateFormatter.
                                formatDateFromDateTime(instance.postDate, LocaleHelper.getSavedLanguage(activity)));
                    break;
                case 1:
                    drawable.setColor(ContextCompat.getColor(activity, R.color.issues_inprogress));
                    if (instance.openDate != null)
                        txtPostDate.setText(DateFormatter.
                                formatNumericDate(instance.openDate, LocaleHelper.getSavedLanguage(activity)));
                    else
                        txtPostDate.setText(DateFormatter.
                                formatDateFromDateTime(instance.postDate, LocaleHelper.getSavedLanguage(activity)));
                    break;
                case 2:
                    drawable.setColor(ContextCompat.getColor(activity, R.color.issues_resolved));
                    if (instance.resolvedDate != null)
                        txtPostDate.setText(DateFormatter.
                                formatNumericDate(instance.resolvedDate, LocaleHelper.getSavedLanguage(activity)));
                    else
                        txtPostDate.setText(DateFormatter.
                                formatDateFromDateTime(instance.postDate, LocaleHelper.getSavedLanguage(activity)));
                    break;
                case 3:
                    drawable.setColor(ContextCompat.getColor(activity, R.color.issues_refused));
                    if (instance.suspendDate != null)
                        txtPostDate.setText(DateFormatter.
                                formatNumericDate(instance.suspendDate, LocaleHelper.getSavedLanguage(activity)));
                    else
                        txtPostDate.setText(DateFormatter.
                                formatDateFromDateTime(instance.postDate, LocaleHelper.getSavedLanguage(activity)));
                    break;
                // Any code other than 0 to 3 uses the post date and the same color as status 0.
                default:
                    txtPostDate.setText(DateFormatter.
                            formatDateFromDateTime(instance.postDate, LocaleHelper.getSavedLanguage(activity)));
                    drawable.setColor(ContextCompat.getColor(activity, R.color.issues_open));
                    break;
            }
            // If the parse or a date step throws, this and every later step are skipped, so a
            // recycled holder keeps the previous item's badge, text and click tags.
            txtStatus.setBackground(drawable);
            txtTitle.setText(instance.title);
            txtDesc.setText(instance.description);
            if (activity != null)
                locale = LocaleHelper.getSavedLanguage(activity);
            if (activity != null && instance.district != null) {
                // The array index is the district code plus one, so "0" reads entry 1 and "3"
                // reads entry 4. A code past the array's end throws
                // ArrayIndexOutOfBoundsException, which neither catch handles.
                int districtPosition = Integer.parseInt(instance.district) + 1;
                txtDistrict.setText(activity.getResources().getStringArray(R.array.district_en)[districtPosition]);
            } else
                txtDistrict.setText(activity.getResources().getStringArray(R.array.district_en)[1]);

            // The label is built from the raw status string, so it does not depend on the switch
            // above.
            txtStatus.setText(StatusLabels.getStatusLabel(instance.status, locale));
            cardRoot.setOnClickListener(clickListener);
            // onCardClick reads this item back from the plain tag and the position from the
            // cardRoot key.
            cardRoot.setTag(instance);
            cardRoot.setTag(R.id.cardRoot, position);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
