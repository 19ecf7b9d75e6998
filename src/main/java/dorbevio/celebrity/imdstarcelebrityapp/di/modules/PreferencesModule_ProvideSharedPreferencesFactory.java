/*
 * Dagger factory that returns the app's default SharedPreferences by calling
 * PreferencesModule.providePreferences on each get.
 */
package dorbevio.celebrity.imdstarcelebrityapp.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesModule_ProvideSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final PreferencesModule module;

  public PreferencesModule_ProvideSharedPreferencesFactory(
      PreferencesModule module) {
    // Runs only when assertions are enabled, so a null module otherwise fails inside get.
    assert module != null;
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // Throws NullPointerException with this message if providePreferences returns null.
    return Preconditions.checkNotNull(
        module.providePreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      PreferencesModule module) {
    return new PreferencesModule_ProvideSharedPreferencesFactory(module);
  }
}
