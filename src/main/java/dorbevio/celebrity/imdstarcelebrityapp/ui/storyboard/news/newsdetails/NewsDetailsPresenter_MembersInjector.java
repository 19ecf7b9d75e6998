/*
 * Dagger member injector for NewsDetailsPresenter. It keeps one provider each for Retrofit,
 * SharedPreferences and Gson. injectMembers assigns a value from each provider to the presenter's
 * package-private fields, in that order. It is reached from the presenter's attach.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newsdetails;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NewsDetailsPresenter_MembersInjector implements MembersInjector<NewsDetailsPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public NewsDetailsPresenter_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later in injectMembers.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public void injectMembers(NewsDetailsPresenter instance) {
    // A null presenter is rejected up front rather than failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.gson = gsonProvider.get();
  }

  /**
   * Static factory that matches the constructor's provider order.
   */
  public static MembersInjector<NewsDetailsPresenter> create(
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    return new NewsDetailsPresenter_MembersInjector(retrofitProvider, sharedPreferencesProvider, gsonProvider);
  }
}
