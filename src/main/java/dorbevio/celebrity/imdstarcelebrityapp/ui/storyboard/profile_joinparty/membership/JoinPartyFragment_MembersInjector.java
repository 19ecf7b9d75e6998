/*
 * Dagger members injector that sets JoinPartyFragment's prefs field from a provider, for the app
 * component's inject call in onViewCreated.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.membership;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class JoinPartyFragment_MembersInjector implements MembersInjector<JoinPartyFragment> {
  private final Provider<SharedPreferences> prefsProvider;

  public JoinPartyFragment_MembersInjector(Provider<SharedPreferences> prefsProvider) {
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<JoinPartyFragment> create(Provider<SharedPreferences> prefsProvider) {
    return new JoinPartyFragment_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(JoinPartyFragment instance) {
    // A null instance fails at once; each call takes the provider's current value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }
}
