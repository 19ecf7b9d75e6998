/*
 * A Dagger member injector for ProfileJoinPartyPresenter. It keeps a SharedPreferences provider,
 * and each injectMembers call writes one provided instance into the presenter's field. create is a
 * static factory that only calls the constructor.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter's only injected field, sharedPreferences.
 */
public final class ProfileJoinPartyPresenter_MembersInjector implements MembersInjector<ProfileJoinPartyPresenter> {
  /**
   * Set once in the constructor; whether get() returns a shared instance depends on the provider's
   * binding.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ProfileJoinPartyPresenter_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    // Java asserts run only when assertions are enabled, so a null provider may instead fail in
    // injectMembers.
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public void injectMembers(ProfileJoinPartyPresenter instance) {
    // A null presenter is refused with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a new get() on every injection.
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static MembersInjector<ProfileJoinPartyPresenter> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ProfileJoinPartyPresenter_MembersInjector(sharedPreferencesProvider);
  }
}
