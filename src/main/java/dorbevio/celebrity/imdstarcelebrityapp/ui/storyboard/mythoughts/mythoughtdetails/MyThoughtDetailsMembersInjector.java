/*
 * Dagger members injector that fills the retrofit, preferences and gson fields of a
 * MyThoughtsDetailsPresenter from three providers passed in at construction. The create factory
 * builds it, and each injectMembers call pulls one value from each provider and writes it straight
 * into the presenter's fields.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.mythoughtdetails;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;
import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyThoughtDetailsMembersInjector
    implements MembersInjector<MyThoughtsDetailsPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public MyThoughtDetailsMembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and only fails with a NullPointerException when injectMembers calls get on it.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<MyThoughtsDetailsPresenter> create(
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    return new MyThoughtDetailsMembersInjector(
        retrofitProvider, sharedPreferencesProvider, gsonProvider);
  }

  @Override
  public void injectMembers(MyThoughtsDetailsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three providers are independent, so the order of these assignments does not matter.
    instance.retrofit = retrofitProvider.get();
    instance.preferences = sharedPreferencesProvider.get();
    instance.gson = gsonProvider.get();
  }
}
