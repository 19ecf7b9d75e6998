/*
 * Fills a MediaMentionsPresenter's injected Retrofit, Gson and SharedPreferences fields from
 * Dagger providers. create builds an injector around the providers, and every injectMembers call
 * asks each provider again, so whether instances are shared depends on the providers' scopes.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediamentions;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MediaMentionsPresenter_Factory implements MembersInjector<MediaMentionsPresenter> {
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public MediaMentionsPresenter_Factory(Provider<Retrofit> retrofitProvider,
                                          Provider<Gson> gsonProvider,
                                          Provider<SharedPreferences> sharedPreferencesProvider) {
        // Checked only when assertions are enabled; a null provider otherwise fails later, in
        // injectMembers.
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static MembersInjector<MediaMentionsPresenter> create(
            Provider<Retrofit> retrofitProvider,
            Provider<Gson> gsonProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        return new MediaMentionsPresenter_Factory(
                retrofitProvider, gsonProvider, sharedPreferencesProvider);
    }

    @Override
    public void injectMembers(MediaMentionsPresenter instance) {
        // A null instance is rejected with an explicit NullPointerException before any provider is
        // called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.retrofit = retrofitProvider.get();
        instance.gson = gsonProvider.get();
        instance.sharedPreferences = sharedPreferencesProvider.get();
    }
}
