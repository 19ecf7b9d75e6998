/*
 * Fills a SuggestionDetailsInjector's retrofit, preferences and gson fields from three providers,
 * acting as a Dagger members injector; create is a static shorthand for the constructor.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.suggestiondetails;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SuggestionDetailsFactory implements MembersInjector<SuggestionDetailsInjector> {
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<Gson> gsonProvider;

    public SuggestionDetailsFactory(Provider<Retrofit> retrofitProvider,Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
        // These null checks run only when Java assertions are enabled; otherwise a null provider
        // fails later, inside injectMembers.
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    public static MembersInjector<SuggestionDetailsInjector> create(Provider<Retrofit> retrofitProvider,Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
        return new SuggestionDetailsFactory(retrofitProvider,sharedPreferencesProvider, gsonProvider);
    }

    @Override
    public void injectMembers(SuggestionDetailsInjector instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call takes one value from every provider, in the order retrofit, preferences, gson;
        // whether values are shared between calls is up to the providers.
        instance.retrofit = retrofitProvider.get();
        instance.preferences = sharedPreferencesProvider.get();
        instance.gson= gsonProvider.get();
    }
}
