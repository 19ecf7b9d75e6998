/*
 * Sets the presenter's retrofit, preferences and gson fields from three providers, calling get on
 * each provider every time injectMembers runs. The constructor's null checks are asserts, so they
 * run only when assertions are enabled. create is a static factory that takes the same three
 * providers.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.singlegallery;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SingleGalleryPresenter_MembersInjector implements MembersInjector<SingleGalleryPresenter>
{
    private final Provider<Retrofit> retrofitProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    private final Provider<Gson> gsonProvider;

    public SingleGalleryPresenter_MembersInjector(
            Provider<Retrofit> retrofitProvider,
            Provider<SharedPreferences> preferencesProvider,
            Provider<Gson> gsonProvider)
    {
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    public static MembersInjector<SingleGalleryPresenter> create(
            Provider<Retrofit> retrofitProvider,
            Provider<SharedPreferences> preferencesProvider,
            Provider<Gson> gsonProvider)
    {
        return new SingleGalleryPresenter_MembersInjector(retrofitProvider, preferencesProvider, gsonProvider);
    }

    @Override
    public void injectMembers(SingleGalleryPresenter instance)
    {
        // A null presenter is rejected before any field is set.
        if(instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.retrofit = retrofitProvider.get();
        instance.preferences = preferencesProvider.get();
        instance.gson = gsonProvider.get();
    }

}
