/*
 * Binds one suggestion record into a card row in the list of past suggestions. The constructor
 * first binds the views, then fills the preferences field through the application component, and
 * the adapter then calls bindSuggestion for each row. The stored role decides whether the
 * submitter's name is shown. The numeric status picks the badge colour and which date appears. The
 * card carries the shared click listener plus the row position and the record as tags, so one
 * listener can tell which row was tapped.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.business;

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
import dorbevio.celebrity.imdstarcelebrityapp.model.GrievancesList;
import dorbevio.celebrity.imdstarcelebrityapp.model.RegistrationStatus;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextViewBold;
import dorbevio.sarath.ask.R;

import javax.inject.Inject;

public class PastSuggestionViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.txtTitle)
  IMDTextViewBold txtTitle;
  @BindView(R.id.txtDescription)
  IMDTextView txtDesc;
  @BindView(R.id.txtPostDate)
  IMDTextView txtPostDate;
  /**
   * Filled only by injection in the constructor, so it stays null when the holder is built without
   * an activity.
   */
  @Inject
  SharedPreferences preferences;
  @BindView(R.id.cardRoot)
  CardView cardRoot;
  @BindView(R.id.txtStatus)
  IMDTextView txtStatus;
  @BindView(R.id.txtName)
  IMDTextViewBold txtName;
  private View.OnClickListener clickListener;
  private FragmentActivity activity;

  PastSuggestionViewHolder(View itemView, FragmentActivity activity,
      View.OnClickListener clickListener) {
    super(itemView);
    // Must run before bindSuggestion, because every view field is assigned here.
    ButterKnife.bind(this, itemView);
    this.activity = activity;
    // Injection is skipped without an activity, which leaves preferences null and makes every row
    // behave as a non-editor row.
    if (activity != null) {
      ((ImdCelebrityApp) (activity.getApplication())).getAppComponent().inject(this);
    }

    this.clickListener = clickListener;
  }

  /**
   * Returns an empty string when preferences is missing or the key is absent, so callers can
   * compare without a null check.
   */
  String getUserRole() {
    if (preferences != null) {
      return preferences.getString("user_role_pref_key", "");
    } else {
      return "";
    }
  }

  void bindSuggestion(GrievancesList suggestionList, int position) {
    // The match ignores case, so "Editor" and "EDITOR" also show the name; any other role hides it
    // with GONE, which frees its space in the layout.
    if (getUserRole().equalsIgnoreCase("editor")) {
      txtName.setVisibility(View.VISIBLE);
      txtName.setText(suggestionList.name);
    } else {
      txtName.setVisibility(View.GONE);
    }
    txtTitle.setText(suggestionList.title);
    txtDesc.setText(suggestionList.description);
    // Sets a default date from postDate; the status switch below overwrites it for codes 0 to 3.
    txtPostDate.setText(
        DateFormatter.formatDateFromDateTime(suggestionList.postDate,
            LocaleHelper.getSavedLanguage(activity)));
    cardRoot.setOnClickListener(clickListener);
    // The keyed tag holds the position and the unkeyed tag holds the record, and both ride on the
    // same view for the shared click listener.
    cardRoot.setTag(R.id.cardRoot, position);
    cardRoot.setTag(suggestionList);
    try {
      GradientDrawable bgShape = new GradientDrawable();
      bgShape.setCornerRadius(10f);
      // The status arrives as a string. A value such as "2" selects the resolved colour and shows
      // resolvedDate when it is present. A non-numeric value such as "x" throws
      // NumberFormatException, which skips the badge entirely and keeps the postDate text from
      // above.
      switch (Integer.parseInt(suggestionList.status)) {
        // Each numbered case shows its own date field in numeric form when that field is non-null,
        // and otherwise falls back to the formatted postDate.
        case 0:
          bgShape.setColor(ContextCompat.getColor(activity, R.color.issues_open));
          if (suggestionList.registeredDate != null) {
            txtPostDate.setText(DateFormatter.formatNumericDate(suggestionList.registeredDate, LocaleHelper
                .getSavedLanguage(activity)));
          } else {
            txtPostDate.setText(
                DateFormatter.formatDateFromDateTime(suggestionList.postDate,
                    LocaleHelper.getSavedLanguage(activity)));
          }
          break;
        case 1:
          bgShape.setColor(ContextCompat.getColor(activity, R.color.issues_resolved));
          if (suggestionList.openDate != null) {
            txtPostDate.setText(DateFormatter.formatNumericDate(suggestionList.openDate,
                LocaleHelper.getSavedLanguage(activity)));
          } else {
            txtPostDate.setText(
                DateFormatter.formatDateFromDateTime(suggestionList.postDate,
                    LocaleHelper.getSavedLanguage(activity)));
          }
          break;
        case 2:
          bgShape.setColor(ContextCompat.getColor(activity, R.color.issues_resolved));
          if (suggestionList.resolvedDate != null) {
            txtPostDate.setText(DateFormatter.formatNumericDate(suggestionList.resolvedDate,
                LocaleHelper.getSavedLanguage(activity)));
          } else {
            txtPostDate.setText(
                DateFormatter.formatDateFromDateTime(suggestionList.postDate,
                    LocaleHelper.getSavedLanguage(activity)));
          }
          break;
        case 3:
          bgShape.setColor(ContextCompat.getColor(activity, R.color.issues_refused));
          if (suggestionList.suspendDate != null) {
            txtPostDate.setText(DateFormatter.formatNumericDate(suggestionList.suspendDate,
                LocaleHelper.getSavedLanguage(activity)));
          } else {
            txtPostDate.setText(
                DateFormatter.formatDateFromDateTime(suggestionList.postDate,
                    LocaleHelper.getSavedLanguage(activity)));
          }
          break;
        // Any other code, for example 7, uses the open colour and the post date.
        default:
          txtPostDate.setText(
              DateFormatter.formatDateFromDateTime(suggestionList.postDate,
                  LocaleHelper.getSavedLanguage(activity)));
          bgShape.setColor(ContextCompat.getColor(activity, R.color.issues_open));
          break;
      }
      txtStatus.setBackground(bgShape);
      // The status label is set only when an activity is present.
      if (activity != null)
        txtStatus.setText(RegistrationStatus.statusText(suggestionList.status,
            LocaleHelper.getSavedLanguage(activity)));
    } catch (NullPointerException e) {
      e.printStackTrace();
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
  }
}
