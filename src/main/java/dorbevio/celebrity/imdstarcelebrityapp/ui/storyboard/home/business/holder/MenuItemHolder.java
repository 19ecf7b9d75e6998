/*
 * Holds the label, icon and clickable root of one menu cell and fills them from a NameCount.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.home.business.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import dorbevio.celebrity.imdstarcelebrityapp.model.NameCount;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextViewBold;
import dorbevio.sarath.ask.R;

public class MenuItemHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.lblMenuItem)
  IMDTextViewBold lblMenuItem;

  @BindView(R.id.imgMenuItem)
  ImageView imgMenuItem;

  @BindView(R.id.lnrMenuRoot)
  LinearLayout lnrMenuItem;

  View.OnClickListener clickListener;

  public MenuItemHolder(View view, View.OnClickListener clickListener) {
    super(view);
    ButterKnife.bind(this, view);
    this.clickListener = clickListener;
  }

  public void bind(NameCount nameCount, int position) {

    // A null item changes nothing, so a recycled holder keeps its earlier values.
    if(nameCount!=null) {
      lblMenuItem.setText(nameCount.name);
      // Storing the position on the root lets the one shared click listener tell which cell was
      // tapped.
      lnrMenuItem.setTag(R.id.lblMenuItem, position);
      lnrMenuItem.setOnClickListener(clickListener);
      // count is used as a drawable resource id.
      imgMenuItem.setImageResource(nameCount.count);
    }
  }


}
