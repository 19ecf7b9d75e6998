package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.sarathevents;

import c.w;

import com.google.a.f;

import retrofit2.Retrofit;

/**
 * Sets the presenter's package-private retrofit, gson and httpClient from the three providers.
 * Those fields cannot be private for this reason.
 */
public final class EventsPresenter_MembersInjector implements b.a_2<EventsPresenter> {
    private final javax.a.a_2<Retrofit> retrofitProvider;

    private final javax.a.a_2<f> gsonProvider;

    private final javax.a.a_2<w> httpClientProvider;

    public EventsPresenter_MembersInjector(
            javax.a.a_2<Retrofit> retrofitProvider,
            javax.a.a_2<f> gsonProvider,
            javax.a.a_2<w> httpClientProvider) {
        // These checks run only with assertions enabled. Otherwise a null provider fails later,
        // when members are injected.
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert httpClientProvider != null;
        this.httpClientProvider = httpClientProvider;
    }

    public static b.a_2<EventsPresenter> create(
            javax.a.a_2<Retrofit> retrofitProvider,
            javax.a.a_2<f> gsonProvider,
            javax.a.a_2<w> httpClientProvider) {
        return new EventsPresenter_MembersInjector(retrofitProvider, gsonProvider, httpClientProvider);
    }

    @Override
    public void a(EventsPresenter instance) {
        // Rejects a null presenter with a NullPointerException before touching the providers.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.retrofit = retrofitProvider.a();
        instance.gson = gsonProvider.a();
        instance.httpClient = httpClientProvider.a();
    }
}
