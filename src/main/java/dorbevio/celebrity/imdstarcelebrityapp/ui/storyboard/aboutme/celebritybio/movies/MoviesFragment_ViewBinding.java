/*
 * Binds and unbinds the fragment's progress bar and RecyclerView for ButterKnife. The constructor
 * finds both required views in the fragment's root view and assigns them to its fields. unbind
 * nulls them so the fragment stops referring to views of a destroyed layout, and a second unbind
 * throws because target was already cleared.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.movies;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.sarath.ask.R;

public class MoviesFragment_ViewBinding implements Unbinder {
  private MoviesFragment target;

  public MoviesFragment_ViewBinding(MoviesFragment target, View source) {
    this.target = target;

    target.movies_PrograssBar = Utils.findRequiredViewAsType(source, R.id.movie_progress_bar, "field 'movies_PrograssBar'", ProgressBar.class);
    target.movies_recycler_view = Utils.findRequiredViewAsType(source, R.id.movies_recyclerView, "field 'movies_recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoviesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.movies_PrograssBar = null;
    target.movies_recycler_view = null;
  }
}
