/*
 * Fills in the four network and storage dependencies of a UserProfilePresenter. The constructor
 * keeps one provider per dependency. injectMembers asks each provider for a value and writes it
 * directly into the presenter's fields, which is why those fields cannot be private.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.myprofile;

import android.content.SharedPreferences;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserProfilePresenter_MembersInjector implements MembersInjector<UserProfilePresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UserProfilePresenter_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, when injectMembers calls get on it.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<UserProfilePresenter> create(
      Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UserProfilePresenter_MembersInjector(
        retrofitProvider, gsonProvider, okHttpClientProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(UserProfilePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get runs at injection time, so the presenter keeps whatever instances the providers
    // hand out at that moment.
    instance.retrofit = retrofitProvider.get();
    instance.gson = gsonProvider.get();
    instance.okHttpClient = okHttpClientProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

}
