/*
 * Member injector for SplashPresenter that holds one provider per dependency. On injectMembers, it
 * copies a value from each provider into the presenter's retrofit, sharedPreferences and gson
 * fields. create builds it from the same three providers.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.splash;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SplashPresenterInjector implements MembersInjector<SplashPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public SplashPresenterInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    // These asserts only check anything when Java assertions are enabled; otherwise a null
    // provider fails later, at injectMembers.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<SplashPresenter> create(
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    return new SplashPresenterInjector(retrofitProvider, sharedPreferencesProvider, gsonProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    // A null instance is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.gson = gsonProvider.get();
  }
}
