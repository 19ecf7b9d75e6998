/*
 * Fills the retrofit, gson and prefs fields of a NewsPresenter from three providers, calling get()
 * on each provider every time injectMembers runs. create is a static shortcut for the constructor.
 * The constructor's null checks are asserts, so they run only when Java assertions are enabled.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NewsPresenterFactory implements MembersInjector<NewsPresenter>
{
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<SharedPreferences> prefsProvider;

    public NewsPresenterFactory(
            Provider<Retrofit> retrofitProvider,
            Provider<Gson> gsonProvider,
            Provider<SharedPreferences> prefsProvider)
    {
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public void injectMembers(NewsPresenter instance)
    {
        if (instance == null)
        {
            // A null presenter fails at once with a clear message, before any field is written.
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        instance.retrofit = retrofitProvider.get();
        instance.gson = gsonProvider.get();
        instance.prefs = prefsProvider.get();
    }

    public static MembersInjector<NewsPresenter> create(
            Provider<Retrofit> retrofitProvider,
            Provider<Gson> gsonProvider,
            Provider<SharedPreferences> prefsProvider)
    {
        return new NewsPresenterFactory(retrofitProvider, gsonProvider, prefsProvider);
    }
}
