/*
 * Sets the Retrofit, SharedPreferences and Gson fields of a PostGalleryPresenter from three
 * providers; create builds the injector, and injectMembers does the assignment on each call.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.postgallery;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PostGalleryPresenter_MembersInjector implements MembersInjector<PostGalleryPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public PostGalleryPresenter_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    // These checks run only when Java assertions are enabled, so otherwise a null provider
    // surfaces later, when injectMembers calls get.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<PostGalleryPresenter> create(
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new PostGalleryPresenter_MembersInjector(retrofitProvider, preferencesProvider, gsonProvider);
  }

  @Override
  public void injectMembers(PostGalleryPresenter instance) {
    // A null presenter is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers anew, so whether two presenters share one instance depends
    // on the providers' scoping.
    instance.retrofit = retrofitProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
  }
}
