/*
 * Fills HomeFragmentInjector's retrofit and sharedPreferences fields from two providers when the
 * presenter's constructor calls into the application's injection component. Both fields are
 * package-private, which lets this class in the same package assign them directly. Each
 * injectMembers call asks both providers again.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.home;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HomePresenter_MembersInjector implements MembersInjector<HomeFragmentInjector> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public HomePresenter_MembersInjector(
          Provider<Retrofit> retrofitProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider shows up at
    // injection time.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<HomeFragmentInjector> create(
      Provider<Retrofit> retrofitProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new HomePresenter_MembersInjector(retrofitProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(HomeFragmentInjector instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // updateFcmToken needs both of these fields to be filled.
    instance.retrofit = retrofitProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
