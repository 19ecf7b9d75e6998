/*
 * Fills the retrofit, client and gson fields of a PoliticianPresenter from three Dagger providers.
 * create and the constructor only store the providers. injectMembers asks each provider for a
 * value on every call and overwrites the fields.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.politician;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PoliticianPresenter_MembersInjector
    implements MembersInjector<PoliticianPresenter> {
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<Gson> gsonProvider;

  public PoliticianPresenter_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    // These asserts check only when Java assertions are enabled. Otherwise a null provider is kept
    // and fails with NullPointerException inside injectMembers.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<PoliticianPresenter> create(
      Provider<Retrofit> retrofitProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new PoliticianPresenter_MembersInjector(retrofitProvider, clientProvider, gsonProvider);
  }

  @Override
  public void injectMembers(PoliticianPresenter instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
    instance.client = clientProvider.get();
    instance.gson = gsonProvider.get();
  }
}
