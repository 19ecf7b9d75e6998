/*
 * Fills the SharedPreferences field of an AskSarathFragment through a Dagger MembersInjector. Each
 * injectMembers call asks the Provider again, and a null fragment throws NullPointerException.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskSarathFragmentInjector implements MembersInjector<AskSarathFragment> {
  private final Provider<SharedPreferences> preferencesProvider;

  public AskSarathFragmentInjector(Provider<SharedPreferences> preferencesProvider) {
    // This check runs only when Java assertions are enabled.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AskSarathFragment> create(Provider<SharedPreferences> preferencesProvider) {
    return new AskSarathFragmentInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(AskSarathFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = preferencesProvider.get();
  }
}
