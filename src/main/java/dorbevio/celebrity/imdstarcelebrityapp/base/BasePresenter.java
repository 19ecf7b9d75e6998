/*
 * Base for presenters that keeps the BaseView it was built with and adds two helpers: one maps the
 * saved language to a locale code, the other reads a stream into text.
 */
package dorbevio.celebrity.imdstarcelebrityapp.base;

import android.content.Context;

import dorbevio.celebrity.imdstarcelebrityapp.helper.LocaleHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class BasePresenter {

    private final BaseView view;

    public BasePresenter(BaseView view) {
        this.view = view;
    }

    //map the saved language to a locale code
    public String getLocaleCode(Context context) {
        String languageCode = LocaleHelper.getSavedLanguage(context);
        String locale = "";
        // Only en and ta are told apart, ignoring case; any other saved code falls back to en_US,
        // so the result is en_US or ta_IN.
        if (languageCode.equalsIgnoreCase("en")) {
            locale = "en_US";
        } else if (languageCode.equalsIgnoreCase("ta")) {
            locale = "ta_IN";
        } else {
            locale = "en_US";
        }

        return locale;
    }

    public String readStream(InputStream in) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                // Each line gets CRLF appended, so the text ends with CRLF even if the input had
                // no final newline; after an IOException, whatever was read so far is returned.
                sb.append(line).append("\r\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


}
