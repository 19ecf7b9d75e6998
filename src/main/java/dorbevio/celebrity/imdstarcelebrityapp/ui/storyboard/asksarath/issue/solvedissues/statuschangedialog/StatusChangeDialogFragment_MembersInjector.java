/*
 * Fills the three injected fields of StatusChangeDialogFragment from Dagger providers. The
 * constructor, or the create factory that calls it, stores one provider per field. injectMembers
 * then reads one value from each provider and assigns it straight to the fragment.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.statuschangedialog;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class StatusChangeDialogFragment_MembersInjector implements MembersInjector<StatusChangeDialogFragment> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public StatusChangeDialogFragment_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, inside injectMembers.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Static factory taking the same arguments as the constructor.
   */
  public static MembersInjector<StatusChangeDialogFragment> create(
      Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new StatusChangeDialogFragment_MembersInjector(retrofitProvider, gsonProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(StatusChangeDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly, so they must stay non-private in the fragment; each injection
    // asks every provider again, and whether that returns a shared instance depends on the
    // provider's scope.
    instance.retrofit = retrofitProvider.get();
    instance.gson = gsonProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

}
