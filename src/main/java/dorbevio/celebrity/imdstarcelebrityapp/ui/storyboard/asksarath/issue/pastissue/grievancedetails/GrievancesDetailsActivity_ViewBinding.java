/*
 * Binds the views of the grievance details screen to fields of a GrievancesDetailsActivity and
 * later clears them. The constructor looks up each field's view by its resource id inside the
 * given root view and casts it to the field's declared type, and unbind reverses that by nulling
 * the same fields. An instance holds the activity only from construction until the first unbind
 * call, so unbind can succeed only once.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.grievancedetails;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDButton;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextViewBold;
import dorbevio.sarath.ask.R;

/**
 * Implements Butter Knife's Unbinder so the owner can keep this object and release the views
 * through it when the screen goes away.
 */
public class GrievancesDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  private GrievancesDetailsActivity target;

  /**
   * source must contain a view for every id below, since lookups search by id inside it; the same
   * class therefore works with any root view that holds this layout.
   */
  public GrievancesDetailsActivity_ViewBinding(final GrievancesDetailsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is not found
    // in source or the found view is not of the given class, so a layout missing any of these
    // views stops construction at that line with the earlier fields already assigned.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'",
        Toolbar.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appbarLayout'",
        AppBarLayout.class);
    // Title and author name are bound as the bold text view type while the other text fields use
    // the regular one, so a layout that swaps them fails the type check here.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'",
        IMDTextViewBold.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'",
        IMDTextView.class);
    target.txtAuthorName = Utils.findRequiredViewAsType(source, R.id.txtAuthorName, "field 'txtAuthorName'",
        IMDTextViewBold.class);
    target.txtDistrict = Utils.findRequiredViewAsType(source, R.id.txtDistrict, "field 'txtDistrict'",
        IMDTextView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txtCategory, "field 'txtCategory'",
        IMDTextView.class);
    target.txtPostDate = Utils.findRequiredViewAsType(source, R.id.txtPostDate, "field 'txtPostDate'",
        IMDTextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'",
        IMDTextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'",
        ViewPager.class);
    target.imgAudioFile = Utils.findRequiredViewAsType(source, R.id.imgAudioFile, "field 'imgAudioFile'",
        ImageView.class);
    target.lnrUpdateButton = Utils.findRequiredViewAsType(source, R.id.lnrUpdateButton, "field 'lnrUpdateButton'",
        LinearLayout.class);
    target.btnStatusChange = Utils.findRequiredViewAsType(source, R.id.btnStatusChange, "field 'btnStatusChange'",
        IMDButton.class);
    target.cardViewPager = Utils.findRequiredViewAsType(source, R.id.cardViewPager, "field 'cardViewPager'",
        CardView.class);
    target.lnrClosedComments = Utils.findRequiredViewAsType(source, R.id.lnrClosedComments, "field 'lnrClosedComments'",
        LinearLayout.class);
    target.txtClosedComment = Utils.findRequiredViewAsType(source, R.id.txtClosedComment, "field 'txtClosedComment'",
        IMDTextView.class);
    target.imgDocFile = Utils.findRequiredViewAsType(source, R.id.imgDocFile, "field 'imgDocFile'",
        ImageView.class);
    target.lnrDocFile = Utils.findRequiredViewAsType(source, R.id.lnrDocFile, "field 'lnrDocFile'",
        LinearLayout.class);
    target.lnrAudioFile = Utils.findRequiredViewAsType(source, R.id.lnrAudioFile, "field 'lnrAudioFile'",
        LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'",
        ProgressBar.class);
    target.lnrInitiatedComments = Utils.findRequiredViewAsType(source, R.id.lnrInitiatedComments, "field 'lnrInitiatedComments'",
        LinearLayout.class);
    target.lnrRefusedComments = Utils.findRequiredViewAsType(source, R.id.lnrRefusedComments, "field 'lnrRefusedComments'",
        LinearLayout.class);
    target.txtRefusedComment = Utils.findRequiredViewAsType(source, R.id.txtRefusedComment, "field 'txtRefusedComment'",
        IMDTextView.class);
    target.txtInitiatedComment = Utils.findRequiredViewAsType(source, R.id.txtInitiatedComment, "field 'txtInitiatedComment'",
        IMDTextView.class);
    target.txtInitiatedCommentDate = Utils.findRequiredViewAsType(source, R.id.txtInitiatedCommentDate, "field 'txtInitiatedCommentDate'",
        IMDTextView.class);
    target.txtClosingCommentDate = Utils.findRequiredViewAsType(source, R.id.txtClosingCommentDate, "field 'txtClosingCommentDate'",
        IMDTextView.class);
    target.txtRefusedCommentDate = Utils.findRequiredViewAsType(source, R.id.txtRefusedCommentDate, "field 'txtRefusedCommentDate'",
        IMDTextView.class);
    // The comment root and the two horizontal lines are looked up as containers (LinearLayout and
    // FrameLayout), so the layout must declare those ids with these classes or subclasses of them.
    target.lnrRootComments = Utils.findRequiredViewAsType(source, R.id.lnrRootComments, "field 'lnrRootComments'",
        LinearLayout.class);
    target.viewHorizontalLineAboveSolved = Utils.findRequiredViewAsType(source, R.id.viewHorizontalLineAboveSolved, "field 'viewHorizontalLineAboveSolved'",
        FrameLayout.class);
    target.viewHorizontalLineAboveRefused = Utils.findRequiredViewAsType(source, R.id.viewHorizontalLineAboveRefused, "field 'viewHorizontalLineAboveRefused'",
        FrameLayout.class);
    // The three status images are bound last; the presenter's click dispatch refers to imgResolved
    // and imgInitiated by the same ids, but this class attaches no listeners itself.
    target.imgResolved = Utils.findRequiredViewAsType(source, R.id.imgResolved, "field 'imgResolved'",
        ImageView.class);
    target.imgInitiated = Utils.findRequiredViewAsType(source, R.id.imgInitiated, "field 'imgInitiated'",
        ImageView.class);
    target.imgRefused = Utils.findRequiredViewAsType(source, R.id.imgRefused, "field 'imgRefused'",
        ImageView.class);
  }

  /**
   * Clears the view references so the activity no longer points at the views after its layout is
   * discarded.
   */
  @Override
  public void unbind() {
    GrievancesDetailsActivity target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding no longer retains the activity, and any
    // later call is rejected by the check above.
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field added to one list must also
    // be added to the other.
    target.toolbar = null;
    target.appbarLayout = null;
    target.txtTitle = null;
    target.txtDesc = null;
    target.txtAuthorName = null;
    target.txtDistrict = null;
    target.txtCategory = null;
    target.txtPostDate = null;
    target.txtStatus = null;
    target.viewPager = null;
    target.imgAudioFile = null;
    target.lnrUpdateButton = null;
    target.btnStatusChange = null;
    target.cardViewPager = null;
    target.lnrClosedComments = null;
    target.txtClosedComment = null;
    target.imgDocFile = null;
    target.lnrDocFile = null;
    target.lnrAudioFile = null;
    target.progressBar = null;
    target.lnrInitiatedComments = null;
    target.lnrRefusedComments = null;
    target.txtRefusedComment = null;
    target.txtInitiatedComment = null;
    target.txtInitiatedCommentDate = null;
    target.txtClosingCommentDate = null;
    target.txtRefusedCommentDate = null;
    target.lnrRootComments = null;
    target.viewHorizontalLineAboveSolved = null;
    target.viewHorizontalLineAboveRefused = null;
    target.imgResolved = null;
    target.imgInitiated = null;
    target.imgRefused = null;
  }
}
