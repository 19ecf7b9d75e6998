/*
 * A TextView that, outside the layout editor, sets Roboto-Bold from the assets folder in both
 * constructors, reading the font file only on a cache miss.
 */
package dorbevio.celebrity.imdstarcelebrityapp.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Keeps its own static typefaceCache, like IMDButtonBold, so every instance shares Roboto-Bold.ttf.
 */
public class IMDTextViewBold extends TextView {

    /**
     * Separate from IMDTextView's cache; it only ever holds Roboto-Bold, so its capacity of 12 is
     * never reached.
     */
    private static LruCache<String, Typeface> typefaceCache = new LruCache<String, Typeface>(12);

    public IMDTextViewBold(final Context context) {
        super(context);

        if (!isInEditMode()) {
            applyTypeface();
        }
    }

    public IMDTextViewBold(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            applyTypeface();
        }
    }

    public void applyTypeface() {
        // The key must match the one put below, or every call would read the asset again.
        Typeface typeface = typefaceCache.get("Roboto-Bold");
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Bold.ttf");
            typefaceCache.put("Roboto-Bold", typeface);
        }
        setTypeface(typeface);
    }
}
