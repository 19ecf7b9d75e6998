/*
 * Connects each view field of SuggestionDetailsActivity to its view in a layout, and clears those
 * links again. The constructor must run before the activity touches any of the fields. unbind must
 * run at most once per binder, and after it every bound field is null.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.suggestiondetails;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDButton;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextViewBold;
import dorbevio.sarath.ask.R;

public class SuggestionDetailsActivity_ViewBinding implements Unbinder {
  private SuggestionDetailsActivity target;

  /**
   * Looks up each field's view by id under source and casts it to the field's type. A missing view
   * or a wrong type throws, with the quoted field name in the message, so the layout must hold all
   * fourteen ids.
   */
  public SuggestionDetailsActivity_ViewBinding(SuggestionDetailsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", IMDTextViewBold.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDesc'", IMDTextView.class);
    target.txtAuthorName = Utils.findRequiredViewAsType(source, R.id.txtAuthorName, "field 'txtAuthorName'", IMDTextView.class);
    target.txtPostDate = Utils.findRequiredViewAsType(source, R.id.txtPostDate, "field 'txtPostDate'", IMDTextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", IMDTextView.class);
    target.lnrUpdateButton = Utils.findRequiredViewAsType(source, R.id.lnrUpdateButton, "field 'lnrUpdateButton'", LinearLayout.class);
    target.btnStatusChange = Utils.findRequiredViewAsType(source, R.id.btnStatusChange, "field 'btnStatusChange'", IMDButton.class);
    target.cardComments = Utils.findRequiredViewAsType(source, R.id.cardComments, "field 'cardComments'", CardView.class);
    target.lnrComments = Utils.findRequiredViewAsType(source, R.id.lnrComments, "field 'lnrComments'", LinearLayout.class);
    target.txtCommentTitle = Utils.findRequiredViewAsType(source, R.id.txtCommentTitle, "field 'txtCommentTitle'", IMDTextViewBold.class);
    target.txtCommentDate = Utils.findRequiredViewAsType(source, R.id.txtCommentDate, "field 'txtCommentDate'", IMDTextView.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.txtComment, "field 'txtComment'", IMDTextView.class);
  }

  public void unbind() {
    SuggestionDetailsActivity target = this.target;
    // Clearing target before the fields means a second unbind fails at once with
    // IllegalStateException instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appbarLayout = null;
    target.txtTitle = null;
    target.txtDesc = null;
    target.txtAuthorName = null;
    target.txtPostDate = null;
    target.txtStatus = null;
    target.lnrUpdateButton = null;
    target.btnStatusChange = null;
    target.cardComments = null;
    target.lnrComments = null;
    target.txtCommentTitle = null;
    target.txtCommentDate = null;
    target.txtComment = null;
  }
}
