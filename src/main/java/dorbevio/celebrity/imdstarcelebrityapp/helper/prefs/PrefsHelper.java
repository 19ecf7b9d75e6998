/*
 * Stores and reads int and string values in one private shared-preferences file, so a getter
 * returns what the setter of the same type wrote under the same key. Each method does nothing when
 * the context is null, and the getters then return 0 or an empty string.
 */
package dorbevio.celebrity.imdstarcelebrityapp.helper.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class PrefsHelper {


    public static void setIntValue(Context context, String key, int value) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("IMDPolitics", Context.MODE_PRIVATE);
            SharedPreferences.Editor sharedPreferencesEditor = preferences.edit();
            sharedPreferencesEditor.putInt(key, value);

            Log.d("Prefs", "setStringValue() called with: key = [" + key + "], value = [" + value + "]");
            // commit() writes to storage synchronously and blocks the caller until the write
            // finishes.
            sharedPreferencesEditor.commit();
        }
    }

    public static void setStringValue(Context context, String key, String value) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("IMDPolitics", Context.MODE_PRIVATE);
            SharedPreferences.Editor sharedPreferencesEditor = preferences.edit();
            sharedPreferencesEditor.putString(key, value);
            sharedPreferencesEditor.commit();
        }
    }


    public static int getIntValue(Context context, String key) {
        int value = 0;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("IMDPolitics", Context.MODE_PRIVATE);
            if (preferences != null) {
                // A missing key yields 0, the same value a null context gives, so callers cannot
                // tell a stored 0 from no value.
                value = preferences.getInt(key, 0);
                Log.d("Prefs", "getStringValue() value = [" + value + "]");
            }
        }
        return value;
    }

    public static String getStringValue(Context context, String key) {
        String value = "";
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("IMDPolitics", Context.MODE_PRIVATE);
            if (preferences != null) {
                // A missing key yields an empty string, matching the null-context result.
                value = preferences.getString(key, "");
               }
        }
        return value;
    }





}
