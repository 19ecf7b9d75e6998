/*
 * Dagger factory that builds the OkHttp Cache. On each get it pulls the Application from its
 * provider and hands it to NetworkModule.provideCache.
 */
package dorbevio.celebrity.imdstarcelebrityapp.di.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;

public final class NetworkModule_ProvideCacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  public NetworkModule_ProvideCacheFactory(
      NetworkModule module, Provider<Application> applicationProvider) {
    // Both asserts run only with assertions enabled. Otherwise null arguments fail later, in get.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // The Application is resolved on every get, and each call builds a new Cache object. A null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCache(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(NetworkModule module, Provider<Application> applicationProvider) {
    return new NetworkModule_ProvideCacheFactory(module, applicationProvider);
  }
}
