/*
 * Fills a GrievancesDetailsPresenter's retrofit, preferences and gson fields from three providers
 * held since construction; create is a factory equivalent to the constructor.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.grievancedetails;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GrievancesDetailsPresenter_MembersInjector
    implements MembersInjector<GrievancesDetailsPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public GrievancesDetailsPresenter_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    // These asserts run only when assertions are enabled, so otherwise a null provider fails
    // later, inside injectMembers.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<GrievancesDetailsPresenter> create(
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new GrievancesDetailsPresenter_MembersInjector(
        retrofitProvider, preferencesProvider, gsonProvider);
  }

  @Override
  public void injectMembers(GrievancesDetailsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider again, so whether two presenters share one instance depends on
    // each provider's scope.
    instance.retrofit = retrofitProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
  }
}
