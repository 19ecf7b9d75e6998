/*
 * Supplies a UserProfileFragment with its SharedPreferences: the provider is kept at construction,
 * and each injectMembers call takes a value from it and writes it straight into the fragment's
 * preferences field.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.myprofile;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileFragment_MembersInjector implements MembersInjector<UserProfileFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UserProfileFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<UserProfileFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UserProfileFragment_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(UserProfileFragment instance) {
    // A null fragment is rejected with an exception before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = sharedPreferencesProvider.get();
  }

}
