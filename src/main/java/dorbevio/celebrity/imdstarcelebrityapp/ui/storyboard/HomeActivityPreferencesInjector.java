/*
 * Fills HomeActivity's SharedPreferences field from a provider; this injection has to run before
 * onCreate reads preferences.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivityPreferencesInjector implements MembersInjector<HomeActivity> {
	private final Provider<SharedPreferences> preferencesProvider;

	public HomeActivityPreferencesInjector(Provider<SharedPreferences> preferencesProvider) {
		assert preferencesProvider != null;
		this.preferencesProvider = preferencesProvider;
	}

	public static MembersInjector<HomeActivity> create(Provider<SharedPreferences> preferencesProvider) {
		return new HomeActivityPreferencesInjector(preferencesProvider);
	}

	@Override
	public void injectMembers(HomeActivity instance) {
		// A null target fails at once with an explicit message rather than at the field write.
		if (instance == null)
			throw new NullPointerException("Cannot inject members into a null reference");
		instance.preferences = preferencesProvider.get();
	}
}
