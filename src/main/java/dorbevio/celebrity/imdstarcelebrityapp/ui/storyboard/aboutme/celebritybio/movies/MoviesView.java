/*
 * Callbacks the movies presenter makes on its screen: the loaded response, and the movie behind a
 * tapped row.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.movies;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.SitterResponse2;

public interface MoviesView extends BaseView {
    void onMovieClicked(SitterResponse2.PostItem movie);

    void onMoviesLoaded(SitterResponse2 sitter);
}
