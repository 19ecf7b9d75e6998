/*
 * Looks up a menu holder's three views by id into its fields, and clears them again on unbind.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.home.business.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextViewBold;
import dorbevio.sarath.ask.R;

public class MenuItemHolder_ViewBinding implements Unbinder {
  private MenuItemHolder target;

  /**
   * Each lookup fails with an error naming the field when the id is absent or the view has another
   * type; lnrMenuItem comes from the id lnrMenuRoot.
   */
  public MenuItemHolder_ViewBinding(MenuItemHolder target, View source) {
    this.target = target;

    target.imgMenuItem = Utils.findRequiredViewAsType(source, R.id.imgMenuItem, "field 'imgMenuItem'", ImageView.class);
    target.lblMenuItem = Utils.findRequiredViewAsType(source, R.id.lblMenuItem, "field 'lblMenuItem'", IMDTextViewBold.class);
    target.lnrMenuItem = Utils.findRequiredViewAsType(source, R.id.lnrMenuRoot, "field 'lnrMenuItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    MenuItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMenuItem = null;
    target.lblMenuItem = null;
    target.lnrMenuItem = null;
  }
}
