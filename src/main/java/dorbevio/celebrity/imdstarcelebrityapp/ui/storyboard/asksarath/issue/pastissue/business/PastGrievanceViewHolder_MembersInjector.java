/*
 * Sets a PastGrievanceViewHolder's preferences field from a provider, with one get() call per
 * injection.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.business;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PastGrievanceViewHolder_MembersInjector implements MembersInjector<PastGrievanceViewHolder> {
    private final Provider<SharedPreferences> preferencesProvider;

    public PastGrievanceViewHolder_MembersInjector(
            Provider<SharedPreferences> preferencesProvider) {
        // Only checked when Java assertions are enabled.
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<PastGrievanceViewHolder> create(
            Provider<SharedPreferences> preferencesProvider) {
        return new PastGrievanceViewHolder_MembersInjector(preferencesProvider);
    }

    @Override
    public void injectMembers(PastGrievanceViewHolder instance) {
        // A null holder fails at once, before the provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // This is the only field set here; the holder's view fields come from its view binding.
        instance.preferences = preferencesProvider.get();
    }
}
