/*
 * Fills a SuggestionReplyDialogFragment's dependencies. The injector keeps one Provider each for
 * Retrofit, Gson and SharedPreferences. injectMembers asks each provider for a value and writes it
 * into the fragment's package-private field of the same type. create is a static factory that
 * builds the injector from the three providers.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.suggestionreplydialog;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SuggestionReplyDialogFragment_MembersInjector implements MembersInjector<SuggestionReplyDialogFragment> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public SuggestionReplyDialogFragment_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider,
      Provider<SharedPreferences> preferencesProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails only when injectMembers calls get.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SuggestionReplyDialogFragment> create(
      Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new SuggestionReplyDialogFragment_MembersInjector(
        retrofitProvider, gsonProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(SuggestionReplyDialogFragment instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
    instance.gson = gsonProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
