/*
 * Member injector that sets SplashActivity's sharedPreferences field from a provider; create is a
 * factory for the same object.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.splash;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivityInjector implements MembersInjector<SplashActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SplashActivityInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SplashActivityInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Rejects null before touching any field. Each call asks the provider again, so the instance
    // received depends on the provider's scope.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
