/*
 * Dagger members injector that fills the holder's preferences field from a provider. create wraps
 * the provider, and each injectMembers call assigns the value the provider returns at that moment.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.business;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PastSuggestionViewHolder_MembersInjector
    implements MembersInjector<PastSuggestionViewHolder> {
  private final Provider<SharedPreferences> preferencesProvider;

  public PastSuggestionViewHolder_MembersInjector(
      Provider<SharedPreferences> preferencesProvider) {
    // This check runs only when JVM assertions are enabled.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<PastSuggestionViewHolder> create(
      Provider<SharedPreferences> preferencesProvider) {
    return new PastSuggestionViewHolder_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(PastSuggestionViewHolder instance) {
    // A null holder is rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = preferencesProvider.get();
  }
}
