/*
 * Sets the SharedPreferences field of a SolvedIssuesViewHolder. injectMembers takes a value from
 * the Provider on each call and assigns it to preferences, and it rejects a null holder with
 * NullPointerException. create is a static shortcut for the constructor.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.business;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SolvedIssuesViewHolder_MembersInjector implements MembersInjector<SolvedIssuesViewHolder> {
  private final Provider<SharedPreferences> provider;

  public SolvedIssuesViewHolder_MembersInjector(Provider<SharedPreferences> provider) {
    // This check runs only when Java assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<SolvedIssuesViewHolder> create(Provider<SharedPreferences> provider) {
    return new SolvedIssuesViewHolder_MembersInjector(provider);
  }

  @Override
  public void injectMembers(SolvedIssuesViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = provider.get();
  }
}
