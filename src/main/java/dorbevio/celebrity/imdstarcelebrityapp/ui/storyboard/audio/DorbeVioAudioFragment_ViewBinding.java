/*
 * Connects the fragment's view fields to the views in its layout. The constructor looks up each of
 * the eight views by id in the given root and assigns it to the matching field on the target
 * fragment. The lookup fails if a view is missing or has the wrong type. unbind nulls those fields
 * and drops the target, so the binding is used once: construct, then unbind.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.audio;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

public class DorbeVioAudioFragment_ViewBinding implements Unbinder {
  private DorbeVioAudioFragment target;

  public DorbeVioAudioFragment_ViewBinding(DorbeVioAudioFragment target, View source) {
    this.target = target;

    // The description string names the field in the failure message when this view is absent from
    // the layout.
    target.progressBuffering = Utils.findRequiredViewAsType(source, R.id.progressBuffer, "field 'progressBuffering'", ProgressBar.class);
    target.fabAudioPlay = Utils.findRequiredViewAsType(source, R.id.fabAudioPlay, "field 'fabAudioPlay'", FloatingActionButton.class);
    target.audioSeekbar = Utils.findRequiredViewAsType(source, R.id.audioSeekbar, "field 'audioSeekbar'", SeekBar.class);
    target.audioThump = Utils.findRequiredViewAsType(source, R.id.audioThump, "field 'audioThump'", ImageView.class);
    target.audioTitle = Utils.findRequiredViewAsType(source, R.id.audioTitle, "field 'audioTitle'", IMDTextView.class);
    target.currentDuration = Utils.findRequiredViewAsType(source, R.id.currentDuration, "field 'currentDuration'", IMDTextView.class);
    target.totalDuration = Utils.findRequiredViewAsType(source, R.id.totalDuration, "field 'totalDuration'", IMDTextView.class);
    target.volume = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volume'", ImageView.class);
  }

  @Override
  public void unbind() {
    DorbeVioAudioFragment target = this.target;
    // The target is cleared before the fields are, so a second unbind call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBuffering = null;
    target.fabAudioPlay = null;
    target.audioSeekbar = null;
    target.audioThump = null;
    target.audioTitle = null;
    target.currentDuration = null;
    target.totalDuration = null;
    target.volume = null;
  }
}
