/*
 * Shows one suggestion with its title, HTML description, author, date, colored status badge and
 * latest staff comment, and lets an editor open a reply dialog. onCreate sets up the toolbar,
 * builds a SuggestionDetailsInjector presenter and attaches it so its dependencies are injected.
 * It then reads the launch extras. They hold either a parcelled suggestion that is bound straight
 * away, or a post id that the presenter fetches and hands back through showSuggestion. Both paths
 * end in bindSuggestion, which records the id so that a finished reply can trigger a reload. The
 * fromNotification flag is set only on the fetch path, and it makes back and up navigation open
 * HomeActivity.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.suggestiondetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpActivity;
import dorbevio.celebrity.imdstarcelebrityapp.helper.DateFormatter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.LocaleHelper;
import dorbevio.celebrity.imdstarcelebrityapp.model.RegistrationStatus;
import dorbevio.celebrity.imdstarcelebrityapp.model.GrievancesList;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.suggestionreplydialog.ReplyListener;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.suggestionreplydialog.SuggestionReplyDialogFragment;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDButton;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextViewBold;
import dorbevio.sarath.ask.R;

public class SuggestionDetailsActivity extends MvpActivity implements View.OnClickListener,SuggestionDetailsView, ReplyListener {
    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.txtTitle)
    IMDTextViewBold txtTitle;

    @BindView(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    @BindView(R.id.txtDescription)
    IMDTextView txtDesc;
    @BindView(R.id.txtAuthorName)
    IMDTextView txtAuthorName;
    @BindView(R.id.txtPostDate)
    IMDTextView txtPostDate;
    @BindView(R.id.txtStatus)
    IMDTextView txtStatus;
    @BindView(R.id.lnrUpdateButton)
    LinearLayout lnrUpdateButton;
    @BindView(R.id.btnStatusChange)
    IMDButton btnStatusChange;
    @BindView(R.id.cardComments)
    CardView cardComments;
    @BindView(R.id.lnrComments)
    LinearLayout lnrComments;
    @BindView(R.id.txtCommentTitle)
    IMDTextViewBold txtCommentTitle;
    @BindView(R.id.txtCommentDate)
    IMDTextView txtCommentDate;
    @BindView(R.id.txtComment)
    IMDTextView txtComment;
    /**
     * Saved language code, filled in by bindSuggestion and used to word the status text.
     */
    private String languageCode="";

    /**
     * Suggestion currently on screen; each successful load replaces it, and it is passed on to the
     * reply dialog.
     */
    private GrievancesList suggestion;
    /**
     * Launch extras, kept because bindSuggestion writes the latest suggestion back into them and
     * onBackPressed broadcasts them.
     */
    private Bundle intentExtras;
    /**
     * Id that onReplyResult uses to refetch; it stays null until one of the two launch paths sets
     * it.
     */
    private String suggestionId;
    private SuggestionDetailsInjector detailsPresenter;

    /**
     * True only when the activity was opened for a notification post of type Grievance or
     * compliant; it decides where back and up navigation go.
     */
    boolean fromNotification;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrapWithDefaultLocale(newBase));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.suggestion_details_activity;
    }
    /**
     * Must run after detailsPresenter is attached, because the notification branch loads over the
     * injected Retrofit. If "grivances_from" is present, that branch wins over the notification
     * extras. Only the presence of that key matters, not its value.
     */
    public void readIntentData(){
        btnStatusChange.setOnClickListener(this);
        intentExtras=getIntent().getExtras();
        if (intentExtras != null && intentExtras.containsKey("grivances_from")) {
            if(intentExtras.containsKey("suggestion_details")) {
                suggestion = intentExtras.getParcelable("suggestion_details");
                bindSuggestion(suggestion);
            }
        }else if(intentExtras != null && intentExtras.containsKey("notification_post_id") &&
                intentExtras.containsKey("notification_post_type")){
            // opened from a notification: load the post by its id
            String postType=intentExtras.getString("notification_post_type");
            // The type match ignores case, so "grievance" or "COMPLIANT" also load; any other type
            // leaves the screen unfilled and fromNotification false.
            if(postType.equalsIgnoreCase("Grievance") ||
                    postType.equalsIgnoreCase("compliant")) {
                fromNotification=true;
                suggestionId = intentExtras.getString("notification_post_id");
                String postId = intentExtras.getString("notification_post_id");
                detailsPresenter.loadSuggestion(postId);
            }
        }
    }

    @Override
    public void onComplete() {

    }
    /**
     * Colors a rounded background behind txtStatus from the numeric status: 0 and unknown numbers
     * use the open color, 1 and 2 the resolved color, 3 the refused color. A status of "2" gives
     * the resolved color. A null or non-numeric status, or a missing suggestion, is caught and
     * leaves the badge as it was.
     */
    public void updateStatusBadge() {
        try {
            GradientDrawable shape = new GradientDrawable();
            // The radius is in pixels, so the rounding does not scale with screen density.
            shape.setCornerRadius(10);
            int color;
            switch (Integer.parseInt(suggestion.status)){
                case 0://open
                    color= android.support.v4.content.ContextCompat.getColor(this, R.color.issues_open);
                    break;
                case 1:
                    color= android.support.v4.content.ContextCompat.getColor(this,R.color.issues_resolved);
                    break;
                case 2:
                    color= android.support.v4.content.ContextCompat.getColor(this,R.color.issues_resolved);
                    break;
                case 3://refuse
                    color= android.support.v4.content.ContextCompat.getColor(this, R.color.issues_refused);
                    break;
                default:
                    color= android.support.v4.content.ContextCompat.getColor(this, R.color.issues_open);
            }
            shape.setColor(color);

            txtStatus.setBackground(shape);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        detailsPresenter.handleClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar is used right after this call, so the bound views must already be in place
        // when super.onCreate returns.
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_white_black_24dp);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setSubtitle("");
        // This is a second presenter instance, separate from the one createPresenter returns; this
        // one is attached and used by every method here.
        detailsPresenter= newPresenter();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the notification path, up navigation starts HomeActivity and leaves this
                // activity open; otherwise it just closes.
                if (fromNotification){
                    Intent intent=new Intent(SuggestionDetailsActivity.this,HomeActivity.class);
                    startActivity(intent);
                }else{
                    finish();
                }

            }
        });

        // Gives the presenter this activity and triggers its injection; the parcel path in
        // readIntentData needs this as well, because bindSuggestion reads the user role through
        // the presenter.
        detailsPresenter.attachActivity(this);

        readIntentData();
    }

    @Override
    public void showReplyDialog() {
        Bundle bundle=new Bundle();
        // The dialog receives the current suggestion under the same key that the launch extras
        // use.
        bundle.putParcelable("suggestion_details",suggestion);
        SuggestionReplyDialogFragment suggestionReplyDialogFragment= new SuggestionReplyDialogFragment();
        suggestionReplyDialogFragment.setArguments(bundle);
        // 1: dialog without a title
        suggestionReplyDialogFragment.setStyle(1, 0);
        suggestionReplyDialogFragment.show(getSupportFragmentManager(),"SuggestionReplyDialogFragment");
    }


    @Override
    public void onReplyResult(Intent data) {

        // The reply result itself is ignored; the suggestion is refetched so that status and
        // comment reflect the reply. Nothing happens while no id is known.
        if (suggestionId!=null) {
            detailsPresenter.loadSuggestion(suggestionId);
        }

    }

    /**
     * Shows at most one comment. A non-empty suspend comment wins over an acknowledgement comment,
     * and each is dated from suspendDate or openDate in the saved language. With neither comment
     * the card is hidden, and a null date leaves the date view as it was.
     */
    public void updateCommentSection(){
        if(suggestion != null && suggestion.suspendComment != null && !suggestion.suspendComment.equalsIgnoreCase("")){
            txtCommentTitle.setText(getString(R.string.suggestion_suspended_comment));
            cardComments.setVisibility(View.VISIBLE);
            txtComment.setText(suggestion.suspendComment);
            if(suggestion.suspendDate != null) {
                txtCommentDate.setText(DateFormatter.formatNumericDate(suggestion.suspendDate, LocaleHelper.getSavedLanguage(getApplicationContext())));
            }
        } else if(suggestion != null && suggestion.initiatedComment != null && !suggestion.initiatedComment.equalsIgnoreCase("")){
            txtCommentTitle.setText(getString(R.string.suggestion_acknowledged_comment));
            cardComments.setVisibility(View.VISIBLE);
            txtComment.setText(suggestion.initiatedComment);
            if(suggestion.openDate != null) {
                txtCommentDate.setText(DateFormatter.formatNumericDate(suggestion.openDate, LocaleHelper.getSavedLanguage(getApplicationContext())));
            }
        }else{
            cardComments.setVisibility(View.GONE);
        }
    }

    private void  bindSuggestion(GrievancesList suggestion){
        if (suggestion!=null) {
            // Writing the suggestion back keeps the extras that onBackPressed broadcasts in step
            // with the latest loaded copy.
            intentExtras.putParcelable("suggestion_details", suggestion);
            // Recording the id here lets onReplyResult reload even when the suggestion arrived as
            // a parcel.
            this.suggestionId=suggestion.grievanceId;

            // The update button shows only for role "editor" in any letter case and status exactly
            // "0"; role "Editor" with status "1" hides it.
            lnrUpdateButton.setVisibility(detailsPresenter.getUserRole().equalsIgnoreCase("editor") &&
                    suggestion != null && suggestion.status != null &&
                    suggestion.status.equalsIgnoreCase("0") ? View.VISIBLE : View.GONE);

            txtTitle.setText(suggestion.title);
            // The description is rendered as HTML, so tags in it become formatting rather than
            // literal text.
            txtDesc.setText(Html.fromHtml(suggestion.description));
            txtAuthorName.setText(suggestion.name);
            if (suggestion.postDate!=null)
                txtPostDate.setText(DateFormatter.formatNumericDate(suggestion.postDate,detailsPresenter.getLanguage()));

            languageCode= LocaleHelper.getSavedLanguage(SuggestionDetailsActivity.this);
            txtStatus.setText(RegistrationStatus.statusText(suggestion.status,languageCode));

            updateStatusBadge();
            updateCommentSection();
        }
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
    protected SuggestionDetailsInjector newPresenter() {
        return new SuggestionDetailsInjector(this);
    }
    @Override
    public void showSuggestion(GrievancesList suggestion) {
        // A null result keeps whatever is already on screen.
        if (suggestion != null) {
            this.suggestion=suggestion;
            bindSuggestion(this.suggestion);
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first, so this activity is already finishing when HomeActivity is started or
        // the broadcast is sent.
        super.onBackPressed();

        if (fromNotification){
            Intent intent=new Intent(this,HomeActivity.class);
            startActivity(intent);
        }else {
            // Outside the notification path, the extras, including the latest suggestion written
            // by bindSuggestion, go out as a broadcast; with no extras nothing is sent.
            Intent action = new Intent("dorbevio.celebrity.imdstarcelebrityapp.ACTION_NEWS_DETAILS_CHANGED");
            if (intentExtras != null) {
                action.putExtras(intentExtras);
                sendBroadcast(action);
            }
            finish();
        }
    }
}
