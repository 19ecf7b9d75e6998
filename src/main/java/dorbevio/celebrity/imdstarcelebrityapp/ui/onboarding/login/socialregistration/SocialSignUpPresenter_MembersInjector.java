/*
 * Fills a SocialSignUpPresenter's Retrofit, Gson and SharedPreferences fields from three
 * providers. create builds the injector, and injectMembers assigns the fields, calling each
 * provider's get on every injection.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.socialregistration;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SocialSignUpPresenter_MembersInjector implements MembersInjector<SocialSignUpPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public SocialSignUpPresenter_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider,
      Provider<SharedPreferences> preferencesProvider) {
    // These asserts act only when assertions are enabled; otherwise a null provider is stored and
    // fails later, in injectMembers.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SocialSignUpPresenter> create(
      Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new SocialSignUpPresenter_MembersInjector(retrofitProvider, gsonProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(SocialSignUpPresenter instance) {
    // A null instance throws here, before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
    instance.gson = gsonProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
