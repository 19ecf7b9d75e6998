/*
 * Dagger member injector that sets the Retrofit, Gson and SharedPreferences fields of a
 * SuggestionInjector from three providers. It writes the package-private fields directly, which
 * works because it is in the same package.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SuggestionFactory implements MembersInjector<SuggestionInjector> {
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    public SuggestionFactory(Provider<Retrofit> retrofitProvider,
                             Provider<Gson> gsonProvider,
                             Provider<SharedPreferences> preferencesProvider) {
        // These assert statements run only when Java assertions are enabled. Otherwise a null
        // provider is stored and fails at get() during injection.
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<SuggestionInjector> create(
            Provider<Retrofit> retrofitProvider,
            Provider<Gson> gsonProvider,
            Provider<SharedPreferences> preferencesProvider) {
        return new SuggestionFactory(retrofitProvider, gsonProvider, preferencesProvider);
    }

    @Override
    public void injectMembers(SuggestionInjector instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the providers afresh; whether that yields shared instances depends
        // on how they are scoped.
        instance.retrofit = retrofitProvider.get();
        instance.gson = gsonProvider.get();
        instance.preferences = preferencesProvider.get();
    }
}
