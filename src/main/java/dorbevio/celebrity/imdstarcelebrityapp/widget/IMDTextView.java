/*
 * A TextView whose constructors apply Roboto-Light from the app's assets, except in the layout
 * editor. applyTypeface looks the font up in the static cache first and reads the asset only on a
 * miss.
 */
package dorbevio.celebrity.imdstarcelebrityapp.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The static typefaceCache belongs to this class alone, so the font asset is read once and shared
 * by all its instances.
 */
public class IMDTextView extends TextView {

    private static LruCache<String, Typeface> typefaceCache = new LruCache<String, Typeface>(12);

    public IMDTextView(final Context context) {
        super(context);

        // Skipped in the layout editor, so previews render with the default font.
        if (!isInEditMode()) {
            applyTypeface();
        }
    }

    public IMDTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            applyTypeface();
        }
    }

    /**
     * Public, so it can be called again to restore this font after another setTypeface.
     */
    public void applyTypeface() {
        Typeface typeface = typefaceCache.get("Roboto-Light");
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
            typefaceCache.put("Roboto-Light", typeface);
        }
        setTypeface(typeface);
    }
}
