/*
 * Dagger members injector that fills AchievementPresenter's retrofit, gson and preferences fields
 * from three providers each time injectMembers runs. The preferences field receives an
 * OkHttpClient. The providers are kept for the injector's lifetime and queried on every injection.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.achievements;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AchievementPresenter_MembersInjector implements MembersInjector<AchievementPresenter> {
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<OkHttpClient> preferencesProvider;

  public AchievementPresenter_MembersInjector(Provider<Retrofit> retrofitProvider, Provider<Gson> gsonProvider, Provider<OkHttpClient> preferencesProvider) {
    // These asserts run only when assertions are enabled.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AchievementPresenter> create(
      Provider<Retrofit> retrofitProvider, Provider<Gson> gsonProvider, Provider<OkHttpClient> preferencesProvider) {
    return new AchievementPresenter_MembersInjector(retrofitProvider, gsonProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(AchievementPresenter instance) {
    // A null instance fails before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment works because the presenter's fields are package-private in this package.
    instance.retrofit = retrofitProvider.get();
    instance.gson = gsonProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
