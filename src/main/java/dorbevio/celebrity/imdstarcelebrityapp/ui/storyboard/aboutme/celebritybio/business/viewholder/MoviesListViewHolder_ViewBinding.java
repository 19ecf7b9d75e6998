/*
 * Binds and unbinds the moviename view of a MoviesListViewHolder for ButterKnife. The constructor
 * finds the required TextView in the row and assigns it, and unbind clears it.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.business.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.sarath.ask.R;

public class MoviesListViewHolder_ViewBinding implements Unbinder {
  private MoviesListViewHolder target;

  public MoviesListViewHolder_ViewBinding(MoviesListViewHolder target, View source) {
    this.target = target;

    target.moviename = Utils.findRequiredViewAsType(source, R.id.moviename, "field 'moviename'", TextView.class);
  }

  @Override
  public void unbind() {
    MoviesListViewHolder target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moviename = null;
  }
}
