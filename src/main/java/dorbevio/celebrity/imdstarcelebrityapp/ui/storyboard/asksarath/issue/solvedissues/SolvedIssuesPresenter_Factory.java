/*
 * Fills SolvedIssuesPresenter's @Inject fields through Dagger's MembersInjector interface. create
 * builds an injector over three Providers, and injectMembers asks each Provider for a value on
 * every call. A null presenter is rejected with a NullPointerException. The constructor's null
 * checks on providers run only when Java assertions are enabled.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SolvedIssuesPresenter_Factory
    implements MembersInjector<SolvedIssuesPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public SolvedIssuesPresenter_Factory(
      Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider,
      Provider<SharedPreferences> preferencesProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SolvedIssuesPresenter> create(
      Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new SolvedIssuesPresenter_Factory(
        retrofitProvider, gsonProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(SolvedIssuesPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field is assigned directly, which is why the presenter's @Inject fields are
    // package-private.
    instance.retrofit = retrofitProvider.get();
    instance.gson = gsonProvider.get();
    instance.preferences = preferencesProvider.get();
  }

}
