/*
 * ButterKnife binding that, when constructed, looks up the list, the progress bar and the title
 * view by id and assigns them to the fragment's fields. unbind does nothing, so the references
 * stay set.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.achievements;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.sarath.ask.R;

public class AchievementFragment_ViewBinding implements Unbinder {
  private AchievementFragment target;

  public AchievementFragment_ViewBinding(AchievementFragment source, View view) {
    this.target = source;

    // Throws if the layout lacks the id or the view has another type; the field name appears in
    // the message.
    source.achieve_recyclerView = Utils.findRequiredViewAsType(view, R.id.achieve_recyclerView, "field 'achieve_recyclerView'", RecyclerView.class);
    source.achieve_prograss_bar = Utils.findRequiredViewAsType(view, R.id.achieve_progress_bar, "field 'achieve_prograss_bar'", ProgressBar.class);
    source.lblTitle = Utils.findRequiredViewAsType(view, R.id.txtTitle, "field 'lblTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
