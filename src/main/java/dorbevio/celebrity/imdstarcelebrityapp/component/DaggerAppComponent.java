/*
 * Wires the app's shared network and storage objects behind NetComponent. The Builder collects
 * AppModule, NetworkModule and PreferencesModule, build() refuses to go on unless all three are
 * set, and the constructor hands the builder to initialize, which turns module factories into
 * Providers. The providers form a chain: Retrofit pulls OkHttpClient, which pulls okhttp3.Cache,
 * which pulls Application. Each link wrapped in DoubleCheck creates its object on the first get()
 * and reuses it for this component. The four NetComponent methods only call get(), so nothing is
 * created until it is first asked for.
 */
package dorbevio.celebrity.imdstarcelebrityapp.component;

import android.app.Application;
import android.content.SharedPreferences;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import dorbevio.celebrity.imdstarcelebrityapp.base.ToggleState;
import dorbevio.celebrity.imdstarcelebrityapp.di.modules.AppModule;
import dorbevio.celebrity.imdstarcelebrityapp.di.modules.AppModule_ProvideApplicationFactory;
import dorbevio.celebrity.imdstarcelebrityapp.di.modules.AppModule_ProvideBaseComponentFactory;
import dorbevio.celebrity.imdstarcelebrityapp.di.modules.NetworkModule;
import dorbevio.celebrity.imdstarcelebrityapp.di.modules.NetworkModule_ProvideCacheFactory;
import dorbevio.celebrity.imdstarcelebrityapp.di.modules.NetworkModule_ProvideGsonFactory;
import dorbevio.celebrity.imdstarcelebrityapp.di.modules.NetworkModule_ProvideOkHttpClientFactory;
import dorbevio.celebrity.imdstarcelebrityapp.di.modules.NetworkModule_ProvideRetrofitFactory;
import dorbevio.celebrity.imdstarcelebrityapp.di.modules.PreferencesModule;
import dorbevio.celebrity.imdstarcelebrityapp.di.modules.PreferencesModule_ProvideSharedPreferencesFactory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements NetComponent {
  private Provider<Application> applicationProvider;

  private Provider<okhttp3.Cache> clientProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<Gson> gsonProvider;

  private Provider<ToggleState> baseProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider field is read when it is passed to the next factory.
   * Assigning okHttpClientProvider before clientProvider would hand a null provider to the OkHttp
   * factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.applicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));

    // Provides the okhttp3.Cache and takes applicationProvider, so building the cache first
    // resolves the Application from AppModule.
    this.clientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideCacheFactory.create(builder.networkModule, applicationProvider));

    this.okHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule, clientProvider));

    this.retrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitFactory.create(
                builder.networkModule, okHttpClientProvider));

    // Unlike the other providers, this one is not wrapped in DoubleCheck. Each sharedPreferences()
    // call therefore goes back to the PreferencesModule factory instead of reusing a held result.
    this.sharedPreferencesProvider =
        PreferencesModule_ProvideSharedPreferencesFactory.create(builder.storageModule);

    this.gsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(builder.networkModule));

    this.baseProvider =
        DoubleCheck.provider(AppModule_ProvideBaseComponentFactory.create(builder.appModule));
  }

  @Override
  public Retrofit retrofit() {
    return retrofitProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    return okHttpClientProvider.get();
  }

  @Override
  public SharedPreferences sharedPreferences() {
    return sharedPreferencesProvider.get();
  }

  @Override
  public Gson gson() {
    return gsonProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private PreferencesModule storageModule;

    private Builder() {}

    public Builder setNetworkModule(NetworkModule networkModule) {
      // checkNotNull throws NullPointerException right away on a null module. A setter that is
      // never called leaves the field null, and build() catches that instead.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder setAppModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setStorageModule(PreferencesModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    /**
     * The checks run appModule, networkModule, storageModule in that order, so only the first
     * missing module is reported. For example, with neither AppModule nor NetworkModule set, the
     * message names AppModule.
     */
    public NetComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (storageModule == null) {
        throw new IllegalStateException(PreferencesModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }

}
