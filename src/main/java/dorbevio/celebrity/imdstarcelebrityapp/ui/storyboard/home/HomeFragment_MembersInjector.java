/*
 * Supplies HomeFragment's sharedPreferences field from a provider when dependency injection runs
 * on a fragment. The provider is queried again on each injectMembers call, so which instance
 * arrives depends on the provider's scope.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.home;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public HomeFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    // Java asserts only run when enabled, so a null provider can get past this check and fail
    // later at get().
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new HomeFragment_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // A null fragment is refused at once with a descriptive exception.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
