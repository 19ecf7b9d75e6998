/*
 * Fills an EventsPresenter's retrofit, gson and httpClient fields from three providers, calling
 * each provider's get on every injection. The constructor's asserts check for null providers only
 * when assertions are enabled. injectMembers throws NullPointerException for a null presenter.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.sarathevents;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EventsPresenter_MembersInjector implements MembersInjector<EventsPresenter> {
    private final Provider<Retrofit> retrofitProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<OkHttpClient> httpClientProvider;

    public EventsPresenter_MembersInjector(
            Provider<Retrofit> retrofitProvider,
            Provider<Gson> gsonProvider,
            Provider<OkHttpClient> httpClientProvider) {
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert httpClientProvider != null;
        this.httpClientProvider = httpClientProvider;
    }

    public static MembersInjector<EventsPresenter> create(
            Provider<Retrofit> retrofitProvider,
            Provider<Gson> gsonProvider,
            Provider<OkHttpClient> httpClientProvider) {
        return new EventsPresenter_MembersInjector(retrofitProvider, gsonProvider, httpClientProvider);
    }

    @Override
    public void injectMembers(EventsPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fields are assigned directly, so they must stay non-private in EventsPresenter.
        instance.retrofit = retrofitProvider.get();
        instance.gson = gsonProvider.get();
        instance.httpClient = httpClientProvider.get();
    }
}
