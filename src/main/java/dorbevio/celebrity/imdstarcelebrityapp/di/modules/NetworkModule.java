/*
 * Builds the HTTP stack in dependency order. A 10 MiB disk cache lives under the app's cache
 * directory. An OkHttp client uses that cache and adds an Authkey header to each request. A
 * Retrofit instance wraps that client with a lenient Gson converter and the base URL passed to the
 * constructor. The generated factories call these methods in that chain.
 */
package dorbevio.celebrity.imdstarcelebrityapp.di.modules;

import android.app.Application;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    /**
     * Retrofit's builder rejects a base URL whose path does not end with '/', so it must end that
     * way for relative paths such as api.php.
     */
    String baseUrl;

    public NetworkModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    // Adds the API auth header to every outgoing request
    private static Response authInterceptor(Interceptor.Chain chain) throws IOException {
        // OkHttp requests are immutable, so the header goes on a rebuilt copy. addHeader keeps any
        // Authkey value already present rather than replacing it.
        Request request = chain.request().newBuilder()
                .addHeader("Authkey", "YOUR_AUTH_KEY")
                .build();
        return chain.proceed(request);
    }

    Cache provideCache(Application application) {
        // 10 * 1024 * 1024 = 10,485,760 bytes.
        int cacheSize = 10 * 1024 * 1024;
        return new Cache(application.getCacheDir(), cacheSize);
    }

    OkHttpClient provideOkHttpClient(Cache cache) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Registered as an application interceptor, so it runs once per call, including calls that
        // the cache answers.
        builder.addInterceptor(chain -> NetworkModule.authInterceptor(chain));
        builder.cache(cache);
        return builder.build();
    }

    Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient mode lets Gson accept malformed JSON, such as unquoted names, instead of
        // throwing.
        gsonBuilder.setLenient();
        // A Java field userName maps to the JSON key user_name.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        return gsonBuilder.create();
    }

    Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        // Calls provideGson directly, so this Retrofit gets its own Gson rather than one from
        // NetworkModule_ProvideGsonFactory.
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(provideGson()))
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .build();
    }
}
