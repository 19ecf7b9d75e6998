/*
 * Chooses an app language, stores it in the default shared preferences, and rebuilds resources
 * with it. Both wrap methods read the stored language first, falling back to the device or given
 * language, and pass the result to applyLocale. applyLocale writes it back and then updates the
 * configuration by the API-24 or legacy route.
 */
package dorbevio.celebrity.imdstarcelebrityapp.helper;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleHelper {

    public static Context wrapWithDefaultLocale(Context context)
    {
        String language = getPersistedLanguage(context, Locale.getDefault().getLanguage());

        return applyLocale(context, language);
    }

    /**
     * The argument only acts as a fallback: if "ta" is stored, wrapWithLocale(context, "en") still
     * applies "ta"; switching needs applyLocale or persistLanguage.
     */
    public static Context wrapWithLocale(Context context, String language)
    {
        language = getPersistedLanguage(context, language);

        return applyLocale(context, language);
    }

    public static Context applyLocale(Context context, String language) {

        // Persisting first means the next wrap call reads this language back.
        persistLanguage(context, language);

        // From Android N callers must use the returned context, since only it carries the locale;
        // the legacy route changes the shared Resources and returns the same context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResourcesApi24(context, language);
        } else {
            return updateResourcesLegacy(context, language);
        }
    }

    public static String getSavedLanguage(Context context)
    {

        return getPersistedLanguage(context, Locale.getDefault().getLanguage());
    }

    public static String getPersistedLanguage(Context context, String defaultLanguage) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // This key must stay identical to the one written in persistLanguage.
        return preferences.getString("Locale.Helper.Selected.Language", defaultLanguage);
    }

    // the language code is persisted in shared preferences
    public static void persistLanguage(Context context, String language) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Locale.Helper.Selected.Language", language);
        // apply writes to disk asynchronously, but the in-memory preferences show the new value at
        // once.
        editor.apply();
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResourcesApi24(Context context, String language) {
        Locale locale = new Locale(language);
        // Locale.setDefault changes the process-wide default, so getSavedLanguage's fallback then
        // follows this language too.
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    private static Context updateResourcesLegacy(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

}
