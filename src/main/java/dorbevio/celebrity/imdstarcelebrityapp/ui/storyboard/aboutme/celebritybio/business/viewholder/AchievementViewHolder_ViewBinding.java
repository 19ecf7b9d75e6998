/*
 * Binds and unbinds the views of an AchievementViewHolder for ButterKnife, which finds this class
 * by the holder's name when ButterKnife.bind is called. The constructor looks up the required
 * achievement_name TextView in the row and assigns it to the holder's field.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.business.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.sarath.ask.R;

public class AchievementViewHolder_ViewBinding implements Unbinder {
  private AchievementViewHolder target;

  public AchievementViewHolder_ViewBinding(AchievementViewHolder target, View source) {
    this.target = target;

    target.achievement_name = Utils.findRequiredViewAsType(source, R.id.achievement_name, "field 'achievement_name'", TextView.class);
  }

  @Override
  public void unbind() {
    AchievementViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.achievement_name = null;
  }
}
