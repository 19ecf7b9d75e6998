/*
 * Sets a thoughts presenter's Retrofit, Gson and SharedPreferences fields from three providers.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyThoughtsPresenter_MembersInjector implements MembersInjector<MyThoughtsPresenter> {
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * These null checks are assertions, so they run only with assertions enabled; otherwise a null
   * provider shows up at injectMembers.
   */
  public MyThoughtsPresenter_MembersInjector(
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

  public static MembersInjector<MyThoughtsPresenter> create(
      Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new MyThoughtsPresenter_MembersInjector(retrofitProvider, gsonProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(MyThoughtsPresenter instance) {
    // A null presenter is rejected at once; otherwise each provider is asked for a value, which is
    // written straight into the matching package-visible field and replaces anything already
    // there.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
    instance.gson = gsonProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
