/*
 * Connects the four view fields of MediaMentionsFragment to their views in an inflated layout and
 * clears them on unbind. Each lookup fails with an error naming the quoted field when an id is
 * missing from source or has another widget type. unbind nulls the fields, and a second call
 * throws because target is already cleared.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediamentions;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.sarath.ask.R;

public class MediaMentionsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private MediaMentionsFragment target;

  public MediaMentionsFragment_ViewBinding(MediaMentionsFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.swipeLinearLayout = Utils.findRequiredViewAsType(source, R.id.swipeLinearLayout, "field 'swipeLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MediaMentionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.swipeLinearLayout = null;
  }
}
