/*
 * Finds the news card holder's six views by id in the item view and assigns them to its fields.
 * Each lookup fails with a message naming the field if the view is missing or of another type.
 * unbind releases the views by setting the target and every field to null.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextViewBold;
import dorbevio.sarath.ask.R;

public class NewsViewHolder_ViewBinding implements Unbinder {
  private NewsViewHolder target;

  public NewsViewHolder_ViewBinding(NewsViewHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", IMDTextViewBold.class);
    target.txtPostDate = Utils.findRequiredViewAsType(source, R.id.txtPostDate, "field 'txtPostDate'", IMDTextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", IMDTextView.class);
    target.imgNews = Utils.findRequiredViewAsType(source, R.id.imgNews, "field 'imgNews'", ImageView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.imgType, "field 'imgType'", ImageView.class);
    target.cardNews = Utils.findRequiredViewAsType(source, R.id.cardNews, "field 'cardNews'", CardView.class);
  }

  @Override
  public void unbind() {
    NewsViewHolder target = this.target;
    // The target is cleared before the fields, so a repeat call throws; unbind must run at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtPostDate = null;
    target.txtDesc = null;
    target.imgNews = null;
    target.imgType = null;
    target.cardNews = null;
  }
}
