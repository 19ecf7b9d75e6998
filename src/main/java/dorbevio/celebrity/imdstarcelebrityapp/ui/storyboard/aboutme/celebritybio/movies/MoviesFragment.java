/*
 * Shows the movie list screen. Once the view exists, onViewCreated builds the presenter and has it
 * injected through the hosting AboutMeActivity. It then gives the RecyclerView a vertical
 * LinearLayoutManager and starts the load. The presenter later calls onMoviesLoaded, which fits a
 * MoviesListAdapter and hides the progress bar. Row taps reach onClick, since the fragment itself
 * is the shared row listener, and are passed on to the presenter.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.movies;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.model.SitterResponse2;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.AboutMeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.business.adapter.MoviesListAdapter;
import dorbevio.sarath.ask.R;

import java.util.List;

public class MoviesFragment extends MvpFragment<MoviesPresenter> implements View.OnClickListener, MoviesView {

    private MoviesPresenter presenter;
    @BindView(R.id.movies_recyclerView)
    RecyclerView movies_recycler_view;
    @BindView(R.id.movie_progress_bar)
    ProgressBar movies_PrograssBar;

    protected MoviesPresenter createPresenter() {
        // Assumes the host is an AboutMeActivity; any other host throws ClassCastException.
        return new MoviesPresenter(this, (AboutMeActivity) getActivity());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onComplete() {

    }


    @Override
    public void onMovieClicked(SitterResponse2.PostItem movie) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.inflate_movies;
    }

    @Override
    public void onClick(View view) {
        presenter.onMovieClick(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
        // Injection must come before loadMovies, which reads the presenter's injected Retrofit.
        // With no activity attached nothing loads, and the progress bar stays shown.
        if (getActivity() != null) {
            presenter.inject((AboutMeActivity) getActivity());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            movies_recycler_view.setLayoutManager(layoutManager);
            presenter.loadMovies();
        }
    }

    @Override
    public void onMoviesLoaded(SitterResponse2 response) {
        List<SitterResponse2.PostItem> movies = response.sitter.response.postsList;
        // A null or empty list leaves the RecyclerView without an adapter, but the bar is still
        // hidden below.
        if (movies != null && movies.size() > 0) {
            if (getActivity() != null) {
                MoviesListAdapter moviesListAdapter = new MoviesListAdapter(getActivity(), movies, this);
                movies_recycler_view.setAdapter(moviesListAdapter);
            }
        }
        movies_PrograssBar.setVisibility(View.GONE);
    }
}
