/*
 * Fills the three injected fields of a MediaDetailsPresenter from Dagger providers. create wraps
 * the providers in a new injector, and each injectMembers call asks every provider for a value
 * again, so whether instances are shared depends on the providers' scopes.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediadetails;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MediaDetailsPresenter_Factory implements MembersInjector<MediaDetailsPresenter> {
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<Gson> gsonProvider;

    public MediaDetailsPresenter_Factory(Provider<Retrofit> retrofitProvider,
                                         Provider<SharedPreferences> sharedPreferencesProvider,
                                         Provider<Gson> gsonProvider) {
        // These null checks run only when the JVM has assertions enabled; otherwise a null
        // provider surfaces later as a NullPointerException inside injectMembers.
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    public static MembersInjector<MediaDetailsPresenter> create(
            Provider<Retrofit> retrofitProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<Gson> gsonProvider) {
        return new MediaDetailsPresenter_Factory(
                retrofitProvider, sharedPreferencesProvider, gsonProvider);
    }

    @Override
    public void injectMembers(MediaDetailsPresenter instance) {
        // Injecting into null fails at once with an explicit message, before any provider is
        // asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.retrofit = retrofitProvider.get();
        instance.sharedPreferences = sharedPreferencesProvider.get();
        instance.gson = gsonProvider.get();
    }
}
