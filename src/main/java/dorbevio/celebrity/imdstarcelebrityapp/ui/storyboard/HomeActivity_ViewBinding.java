/*
 * Binds HomeActivity's view fields by looking up each layout id in the given root view and casting
 * the result to the field's type, and clears them again later. The constructor fills all eight
 * fields at once, and unbind sets every one of them back to null, once per binding object.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.sarath.ask.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has another type, so layout ids and field types must stay in step.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_sliding_menu, "field 'navigationView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.spinner_nav = Utils.findRequiredViewAsType(source, R.id.spinner_nav, "field 'spinner_nav'", Spinner.class);
    target.footer_item_2 = Utils.findRequiredViewAsType(source, R.id.footer_item_2, "field 'footer_item_2'", TextView.class);
    target.spinnerGallery = Utils.findRequiredViewAsType(source, R.id.spinner_gallery, "field 'spinnerGallery'", Spinner.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws because the first one nulled target; the local copy lets the fields
    // still be cleared after that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.drawerLayout = null;
    target.toolbar = null;
    target.appbarLayout = null;
    target.fab = null;
    target.spinner_nav = null;
    target.footer_item_2 = null;
    target.spinnerGallery = null;
  }
}
