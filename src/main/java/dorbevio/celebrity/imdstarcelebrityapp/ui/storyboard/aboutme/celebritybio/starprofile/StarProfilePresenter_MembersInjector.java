/*
 * Copies Retrofit, OkHttpClient and Gson values from three Dagger providers into a
 * StarProfilePresenter's package-visible fields. The providers are fixed at construction. Each
 * injectMembers call asks them for values again and replaces whatever the fields held.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.starprofile;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class StarProfilePresenter_MembersInjector
    implements MembersInjector<StarProfilePresenter> {
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<Gson> gsonProvider;

  public StarProfilePresenter_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    // Without enabled Java assertions these checks do nothing, and a null provider only fails
    // later inside injectMembers.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<StarProfilePresenter> create(
      Provider<Retrofit> retrofitProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new StarProfilePresenter_MembersInjector(retrofitProvider, clientProvider, gsonProvider);
  }

  @Override
  public void injectMembers(StarProfilePresenter instance) {
    // Null instances fail fast with a clear message instead of failing inside the field writes.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
    instance.client = clientProvider.get();
    instance.gson = gsonProvider.get();
  }
}
