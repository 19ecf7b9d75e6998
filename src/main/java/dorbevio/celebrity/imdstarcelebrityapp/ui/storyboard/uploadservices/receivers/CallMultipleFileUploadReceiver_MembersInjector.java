/*
 * Supplies a CallMultipleFileUploadReceiver with its Retrofit instance and SharedPreferences. The
 * constructor keeps one provider for each, and injectMembers takes a value from each provider and
 * assigns it to the receiver's field.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.uploadservices.receivers;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CallMultipleFileUploadReceiver_MembersInjector
    implements MembersInjector<CallMultipleFileUploadReceiver> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CallMultipleFileUploadReceiver_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Checked only when assertions are enabled at run time.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<CallMultipleFileUploadReceiver> create(
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CallMultipleFileUploadReceiver_MembersInjector(
        retrofitProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(CallMultipleFileUploadReceiver instance) {
    // A null receiver is rejected before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are replaced on every call, so a receiver that is injected again gets fresh
    // provider results.
    instance.retrofit = retrofitProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

}
