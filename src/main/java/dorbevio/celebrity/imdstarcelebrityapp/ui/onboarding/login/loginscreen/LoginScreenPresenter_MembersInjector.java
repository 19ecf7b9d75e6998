/*
 * Fills LoginScreenPresenter's package-private retrofit, sharedPreferences and gson fields from
 * Dagger providers. create wraps the three providers. injectMembers asks each provider for a value
 * at the moment of injection, so a presenter receives whatever instance its provider returns at
 * that time.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.loginscreen;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;
import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginScreenPresenter_MembersInjector
    implements MembersInjector<LoginScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public LoginScreenPresenter_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    // Null providers are rejected here only when Java assertions are enabled; otherwise a null
    // provider fails later, when injectMembers calls get on it.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<LoginScreenPresenter> create(
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    return new LoginScreenPresenter_MembersInjector(
        retrofitProvider, sharedPreferencesProvider, gsonProvider);
  }

  @Override
  public void injectMembers(LoginScreenPresenter instance) {
    // A null presenter fails at once with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.gson = gsonProvider.get();
  }
}
