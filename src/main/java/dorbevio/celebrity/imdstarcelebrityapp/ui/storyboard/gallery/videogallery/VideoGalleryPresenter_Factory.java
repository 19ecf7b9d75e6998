/*
 * Fills a VideoGalleryPresenter's Retrofit, Gson and OkHttpClient fields from three providers when
 * injectMembers is called on an existing instance.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class VideoGalleryPresenter_Factory implements MembersInjector<VideoGalleryPresenter> {

    private final Provider<Retrofit> retrofitProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public VideoGalleryPresenter_Factory(Provider<Retrofit> retrofitProvider,
                                         Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider
        // passes here and fails later in injectMembers.
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static MembersInjector<VideoGalleryPresenter> create(Provider<Retrofit> retrofitProvider,
                                                                Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
        return new VideoGalleryPresenter_Factory(retrofitProvider, gsonProvider, okHttpClientProvider);
    }

    @Override
    public void injectMembers(VideoGalleryPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get on every provider, so whether presenters share these objects
        // depends on how the providers are scoped.
        instance.retrofit = retrofitProvider.get();
        instance.gson = gsonProvider.get();
        instance.okHttpClient = okHttpClientProvider.get();
    }
}
