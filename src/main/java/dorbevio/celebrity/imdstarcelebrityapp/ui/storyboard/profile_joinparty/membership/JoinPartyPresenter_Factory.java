/*
 * A Dagger members injector for JoinPartyPresenter despite its name: it sets the presenter's
 * Retrofit, Gson and prefs fields from providers for the inject call in attachActivity. The
 * fragment's newPresenter builds the presenter itself.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.membership;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("ALL")
public final class JoinPartyPresenter_Factory implements MembersInjector<JoinPartyPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public JoinPartyPresenter_Factory(
          Provider<Retrofit> retrofitProvider,
          Provider<Gson> gsonProvider,
          Provider<SharedPreferences> prefsProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(JoinPartyPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
    instance.gson = gsonProvider.get();
    instance.prefs = prefsProvider.get();
  }

  public static MembersInjector<JoinPartyPresenter> create(
          Provider<Retrofit> retrofitProvider,
          Provider<Gson> gsonProvider,
          Provider<SharedPreferences> prefsProvider) {
    return new JoinPartyPresenter_Factory(retrofitProvider, gsonProvider, prefsProvider);
  }
}
