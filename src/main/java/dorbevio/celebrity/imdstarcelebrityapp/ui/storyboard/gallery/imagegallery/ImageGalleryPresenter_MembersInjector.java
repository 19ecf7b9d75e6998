/*
 * Fills the injected fields of an ImageGalleryPresenter from three providers: shared preferences,
 * Retrofit and Gson. create builds an injector from the providers, and injectMembers assigns one
 * value from each provider to the matching field of a given presenter.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ImageGalleryPresenter_MembersInjector implements MembersInjector<ImageGalleryPresenter> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<Gson> gsonProvider;

    public ImageGalleryPresenter_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Retrofit> retrofitProvider, Provider<Gson> gsonProvider) {
        // These null checks run only when Java assertions are enabled; otherwise a null provider
        // fails later, inside injectMembers.
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public void injectMembers(ImageGalleryPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.preferences = this.sharedPreferencesProvider.get();
            instance.retrofit = this.retrofitProvider.get();
            instance.gson = this.gsonProvider.get();
        }
    }

    public static MembersInjector<ImageGalleryPresenter> create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Retrofit> retrofitProvider, Provider<Gson> gsonProvider) {
        return new ImageGalleryPresenter_MembersInjector(sharedPreferencesProvider, retrofitProvider, gsonProvider);
    }
}
