/*
 * Fills the retrofit, gson and client fields of a MoviesPresenter from Dagger providers. create
 * and the constructor only keep the three providers. Each injectMembers call asks every provider
 * for a value, so each provider's scope decides whether presenters share instances.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.movies;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MoviesPresenterFactory implements MembersInjector<MoviesPresenter> {
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<OkHttpClient> clientProvider;

  public MoviesPresenterFactory(Provider<Retrofit> retrofitProvider, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, in injectMembers.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<MoviesPresenter> create(Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider) {
    return new MoviesPresenterFactory(retrofitProvider, gsonProvider, clientProvider);
  }

  @Override
  public void injectMembers(MoviesPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
    instance.gson = gsonProvider.get();
    instance.client = clientProvider.get();
  }
}
