/*
 * Looks up the seven views of AskSarathFragment in an inflated layout by id and assigns them to
 * its fields; unbind clears them again. findRequiredViewAsType fails when an id is missing or
 * belongs to a different view type, so the layout must contain all seven views. unbind drops the
 * target reference, so a second call throws IllegalStateException instead of clearing the fields
 * twice.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.sarath.ask.R;

public class AskSarathFragment_ViewBinding implements Unbinder {
  private AskSarathFragment target;

  public AskSarathFragment_ViewBinding(AskSarathFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.fab1 = Utils.findRequiredViewAsType(source, R.id.fab1, "field 'fab1'", FloatingActionButton.class);
    target.fab2 = Utils.findRequiredViewAsType(source, R.id.fab2, "field 'fab2'", FloatingActionButton.class);
    target.layoutPostIssue = Utils.findRequiredViewAsType(source, R.id.layoutPostIssue, "field 'layoutPostIssue'", LinearLayout.class);
    target.layoutPostSuggestion = Utils.findRequiredViewAsType(source, R.id.layoutPostSuggestion, "field 'layoutPostSuggestion'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so the field can be nulled before the views are
    // cleared.
    AskSarathFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the fragment from holding on to views from a layout that has
    // been unbound.
    target.tabLayout = null;
    target.viewPager = null;
    target.fab = null;
    target.fab1 = null;
    target.fab2 = null;
    target.layoutPostIssue = null;
    target.layoutPostSuggestion = null;
  }
}
