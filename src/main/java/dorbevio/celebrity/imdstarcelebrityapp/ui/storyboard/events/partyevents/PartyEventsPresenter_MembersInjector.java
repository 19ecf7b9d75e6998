/*
 * Fills PartyEventsPresenter's retrofit, gson and okHttpClient fields from Dagger providers.
 * create builds an injector from the three providers. Each injectMembers call reads a value from
 * each provider and writes it to the presenter's package-visible fields. The asserts on null
 * providers only run when the JVM has assertions enabled.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.partyevents;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PartyEventsPresenter_MembersInjector implements MembersInjector<PartyEventsPresenter> {
    private final Provider<Retrofit> retrofitProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    public PartyEventsPresenter_MembersInjector(
            Provider<Retrofit> retrofitProvider,
            Provider<Gson> gsonProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
    }


    public static MembersInjector<PartyEventsPresenter> create(
            Provider<Retrofit> retrofitProvider,
            Provider<Gson> gsonProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        return new PartyEventsPresenter_MembersInjector(
                retrofitProvider, gsonProvider, okHttpClientProvider);
    }

    @Override
    public void injectMembers(PartyEventsPresenter instance) {
        // A null presenter is rejected before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider's get is called on every injection, so the provider's scope decides
        // whether instances are shared.
        instance.retrofit = retrofitProvider.get();
        instance.gson = gsonProvider.get();
        instance.okHttpClient = okHttpClientProvider.get();
    }
}
