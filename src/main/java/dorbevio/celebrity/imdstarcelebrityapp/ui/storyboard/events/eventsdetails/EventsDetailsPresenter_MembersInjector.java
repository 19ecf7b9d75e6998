/*
 * Fills an EventsDetailsPresenter's injected Retrofit, SharedPreferences and Gson fields from
 * three providers. create builds an injector, and injectMembers sets each field from its
 * provider's get, so how each provider is bound decides whether the presenter shares these
 * objects. The assert checks run only when assertions are enabled.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.eventsdetails;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EventsDetailsPresenter_MembersInjector implements MembersInjector<EventsDetailsPresenter> {
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    public EventsDetailsPresenter_MembersInjector(Provider<Retrofit> retrofitProvider,
                                                  Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    public static MembersInjector<EventsDetailsPresenter> create(Provider<Retrofit> retrofitProvider,
                                                                 Provider<SharedPreferences> preferencesProvider,
                                                                 Provider<Gson> gsonProvider) {
        return new EventsDetailsPresenter_MembersInjector(retrofitProvider, preferencesProvider,
                gsonProvider);
    }

    @Override
    public void injectMembers(EventsDetailsPresenter instance) {
        // A null presenter is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.retrofit = retrofitProvider.get();
        instance.preferences = preferencesProvider.get();
        instance.gson = gsonProvider.get();
    }

    private final Provider<Gson> gsonProvider;
}
