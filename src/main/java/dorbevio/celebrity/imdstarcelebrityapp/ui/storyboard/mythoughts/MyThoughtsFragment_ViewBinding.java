/*
 * Fills a thoughts fragment's five view fields from its inflated layout and sets them back to null
 * on unbind, so the fragment holds no view references once unbind has run.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.sarath.ask.R;

public class MyThoughtsFragment_ViewBinding implements Unbinder {
  private MyThoughtsFragment target;

  /**
   * Every lookup is required: a missing id or a view of another class raises an error that names
   * the field, so a layout change shows up here instead of as a later null.
   */
  public MyThoughtsFragment_ViewBinding(MyThoughtsFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh =
        Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.swipeLinearLayout =
        Utils.findRequiredViewAsType(source, R.id.swipeLinearLayout, "field 'swipeLinearLayout'", LinearLayout.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.fab, "field 'floatingActionButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    MyThoughtsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.swipeLinearLayout = null;
    target.floatingActionButton = null;
  }
}
