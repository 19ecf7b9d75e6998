/*
 * Connects DialogAudioRecorderFragment's three view fields to the views of an inflated layout and
 * clears them again. The constructor looks up each id with ButterKnife's
 * Utils.findRequiredViewAsType, which throws with a message naming the field when a view is
 * missing or of another type.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.postissue.dialogrecorder;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Chronometer;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

public class DialogAudioRecorderFragment_ViewBinding implements Unbinder {
  private DialogAudioRecorderFragment target;

  public DialogAudioRecorderFragment_ViewBinding(DialogAudioRecorderFragment target,
      View source) {
    this.target = target;

    target.txtStartPause = Utils.findRequiredViewAsType(source, R.id.txtStartPause, "field 'txtStartPause'", IMDTextView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    target.fabConfirm = Utils.findRequiredViewAsType(source, R.id.fabConfirm, "field 'fabConfirm'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    DialogAudioRecorderFragment target = this.target;
    // Clearing target first makes a second unbind() fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtStartPause = null;
    target.chronometer = null;
    target.fabConfirm = null;
  }
}
