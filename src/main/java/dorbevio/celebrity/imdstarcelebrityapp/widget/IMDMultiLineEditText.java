/*
 * An EditText that, outside the layout editor, loads Roboto-Light from the app's assets on first
 * use, keeps it in a static per-class LruCache and applies it in both constructors.
 */
package dorbevio.celebrity.imdstarcelebrityapp.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Like IMDEditTextNumber it keeps the input type from XML, and it always allows several lines of
 * text (setSingleLine(false) adds the multi-line flag to a text input type).
 */
public class IMDMultiLineEditText extends EditText {

    /**
     * Holds up to 12 entries, but only the Roboto-Light key is ever put, so the asset is read once
     * and later instances reuse that Typeface.
     */
    private static LruCache<String, Typeface> typefaceCache = new LruCache<String, Typeface>(12);

    public IMDMultiLineEditText(final Context context) {
        super(context);
        setSingleLine(false);

        // isInEditMode is true in the layout editor's preview, so asset loading is skipped there
        // and the preview uses the default font.
        if (!isInEditMode()) {
            applyTypeface();
        }
    }

    public IMDMultiLineEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(false);

        if (!isInEditMode()) {
            applyTypeface();
        }
    }

    public void applyTypeface() {
        Typeface robotoLight = typefaceCache.get("Roboto-Light");
        if (robotoLight == null) {
            robotoLight = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
            typefaceCache.put("Roboto-Light", robotoLight);
        }
        setTypeface(robotoLight);
    }
}
