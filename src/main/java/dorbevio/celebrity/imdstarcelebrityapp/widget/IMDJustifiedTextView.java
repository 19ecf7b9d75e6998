/*
 * A text view that, outside the layout editor, applies the light Roboto face from a static cache;
 * it offers only the XML inflation constructor.
 */
package dorbevio.celebrity.imdstarcelebrityapp.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class IMDJustifiedTextView extends AppCompatTextView {
    private static LruCache<String, Typeface> typefaceCache = new LruCache<>(12);

    public IMDJustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            applyTypeface();
        }
    }

    public void applyTypeface() {
        // Keyed Roboto-Justified in this class's own cache, so the asset fonts/Roboto-Light.ttf is
        // loaded once and shared across instances.
        Typeface robotoJustified = typefaceCache.get("Roboto-Justified");
        if (robotoJustified == null) {
            robotoJustified = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
            this.typefaceCache.put("Roboto-Justified", robotoJustified);
        }
        setTypeface(robotoJustified);
    }
}
