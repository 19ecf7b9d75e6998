/*
 * Wraps the application object to hand out its default SharedPreferences.
 */
package dorbevio.celebrity.imdstarcelebrityapp.di.modules;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;

public class PreferencesModule {

    private final ImdCelebrityApp app;

    public PreferencesModule(ImdCelebrityApp app) {
        this.app = app;
    }

    SharedPreferences providePreferences() {
        // Reads the app's default preferences file.
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

}
