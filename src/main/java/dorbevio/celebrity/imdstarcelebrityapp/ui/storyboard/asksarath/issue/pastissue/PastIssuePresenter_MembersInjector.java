/*
 * Fills a PastIssuePresenter's retrofit, gson and preferences fields from three providers, with
 * one get() call each per injection.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PastIssuePresenter_MembersInjector implements MembersInjector<PastIssuePresenter> {
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    public PastIssuePresenter_MembersInjector(
            Provider<Retrofit> retrofitProvider,
            Provider<Gson> gsonProvider,
            Provider<SharedPreferences> preferencesProvider) {
        // These checks only run when Java assertions are enabled; otherwise a null provider fails
        // later, in injectMembers.
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<PastIssuePresenter> create(
            Provider<Retrofit> retrofitProvider,
            Provider<Gson> gsonProvider,
            Provider<SharedPreferences> preferencesProvider) {
        return new PastIssuePresenter_MembersInjector(retrofitProvider, gsonProvider, preferencesProvider);
    }

    @Override
    public void injectMembers(PastIssuePresenter instance) {
        // A null target fails at once with a NullPointerException, before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether repeated injections share one Retrofit, Gson or SharedPreferences instance
        // depends on how each provider is scoped.
        instance.retrofit = retrofitProvider.get();
        instance.gson = gsonProvider.get();
        instance.preferences = preferencesProvider.get();
    }
}
