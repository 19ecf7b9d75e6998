/*
 * Dagger member injector that sets the presenter's retrofit, gson and okHttpClient fields from
 * three providers. create builds one from the providers. injectMembers asks each provider for a
 * value on every call, so whether instances are shared depends on the providers.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.singlevideogallery;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SingleVideoGalleryPresenter_MembersInjector implements MembersInjector<SingleVideoGalleryPresenter> {
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> okHttpProvider;

    public SingleVideoGalleryPresenter_MembersInjector(
            Provider<Retrofit> retrofitProvider,
            Provider<Gson> gsonProvider,
            Provider<OkHttpClient> okHttpProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider surfaces
        // later, in injectMembers.
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert okHttpProvider != null;
        this.okHttpProvider = okHttpProvider;
    }

    public static MembersInjector<SingleVideoGalleryPresenter> create(
            Provider<Retrofit> retrofitProvider,
            Provider<Gson> gsonProvider,
            Provider<OkHttpClient> okHttpProvider) {
        return new SingleVideoGalleryPresenter_MembersInjector(retrofitProvider, gsonProvider, okHttpProvider);
    }

    @Override
    public void injectMembers(SingleVideoGalleryPresenter instance) {
        // Rejects a null presenter before touching any provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.retrofit = retrofitProvider.get();
        instance.gson = gsonProvider.get();
        instance.okHttpClient = okHttpProvider.get();
    }
}
