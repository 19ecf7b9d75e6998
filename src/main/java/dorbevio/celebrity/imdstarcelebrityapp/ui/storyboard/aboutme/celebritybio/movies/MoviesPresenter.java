/*
 * Loads the movie list over Retrofit and passes results and taps to a MoviesView. inject must run
 * first, because it has the application's component fill in retrofit, gson and client, and
 * loadMovies reads retrofit. The request is sent asynchronously with the activity's locale code,
 * and the parsed body goes to onMoviesLoaded. onMovieClick turns a tapped row back into its movie
 * through the tag the row holder set.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.movies;

import android.view.View;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.model.SitterResponse2;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.AboutMeActivity;
import dorbevio.sarath.ask.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MoviesPresenter extends BasePresenter {

    Retrofit retrofit;
    Gson gson;
    OkHttpClient client;

    private AboutMeActivity activity;
    private MoviesView moviesView;

    MoviesPresenter(MoviesView view, AboutMeActivity activity) {
        super(view);
        this.moviesView = view;
        this.activity = activity;
    }

    void loadMovies() {

        ApiService apiService = retrofit.create(ApiService.class);

        // enqueue returns at once, and Retrofit on Android runs this callback on the main thread,
        // so the view can update widgets there.
        apiService.fetchMovieList(getLocaleCode(activity)).enqueue(new Callback<SitterResponse2>() {
            @Override
            public void onResponse(Call<SitterResponse2> call, Response<SitterResponse2> response) {
                try {
                    // body() is null for a non-success HTTP status, and the view then receives
                    // null.
                    SitterResponse2 sitter = response.body();
                    moviesView.onMoviesLoaded(sitter);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SitterResponse2> call, Throwable t) {

            }
        });
    }

    public void onMovieClick(View view) {
        if (view.getId() == R.id.moviename) {
            SitterResponse2.PostItem movie = (SitterResponse2.PostItem) view.getTag(R.id.moviename);
            moviesView.onMovieClicked(movie);
        }
    }

    public void inject(AboutMeActivity activity) {
        ((ImdCelebrityApp) activity.getApplication()).getAppComponent().inject(this);
    }
}
