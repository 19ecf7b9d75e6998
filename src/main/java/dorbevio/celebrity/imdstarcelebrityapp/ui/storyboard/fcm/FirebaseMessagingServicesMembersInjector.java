/*
 * Dagger members injector that sets the preferences field of a FirebaseMessagingServices instance
 * from a SharedPreferences provider.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.fcm;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebaseMessagingServicesMembersInjector implements MembersInjector<FirebaseMessagingServices> {
	private final Provider<SharedPreferences> sharedPreferencesProvider;

	public FirebaseMessagingServicesMembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
		// The assert only fires when Java assertions are enabled.
		assert sharedPreferencesProvider != null;
		this.sharedPreferencesProvider = sharedPreferencesProvider;
	}

	public static MembersInjector<FirebaseMessagingServices> create(Provider<SharedPreferences> sharedPreferencesProvider) {
		return new FirebaseMessagingServicesMembersInjector(sharedPreferencesProvider);
	}

	@Override
	public void injectMembers(FirebaseMessagingServices instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// get() is called on every injection, so whether instances share one SharedPreferences
		// depends on the provider's scope.
		instance.preferences = sharedPreferencesProvider.get();
	}
}
