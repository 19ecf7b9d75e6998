/*
 * Dagger factory that supplies a ToggleState by delegating to AppModule on every get.
 */
package dorbevio.celebrity.imdstarcelebrityapp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dorbevio.celebrity.imdstarcelebrityapp.base.ToggleState;

public final class AppModule_ProvideBaseComponentFactory
    implements Factory<ToggleState> {
  private final AppModule module;

  public AppModule_ProvideBaseComponentFactory(AppModule module) {
    // Runs only with assertions enabled, so a null module otherwise surfaces in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public ToggleState get() {
    // Each get calls provideBaseComponent again, so each call yields a new ToggleState. A null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideBaseComponent(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ToggleState> create(
      AppModule module) {
    return new AppModule_ProvideBaseComponentFactory(module);
  }
}
