/*
 * A Button that, outside the layout editor, sets its typeface from fonts/Roboto-Bold.ttf, loaded
 * once and then kept in a static cache.
 */
package dorbevio.celebrity.imdstarcelebrityapp.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.util.AttributeSet;
import android.widget.Button;

public class IMDButtonBold extends Button {

    /**
     * Separate from the caches of the other widgets, so the Roboto-Black key here holds the bold
     * face and does not meet their entries.
     */
    private static LruCache<String, Typeface> typefaceCache = new LruCache<String, Typeface>(12);

    public IMDButtonBold(final Context context) {
        super(context);

        if (!isInEditMode()) {
            applyTypeface();
        }
    }

    public IMDButtonBold(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            applyTypeface();
        }
    }


    public void applyTypeface() {
        Typeface robotoBlack = typefaceCache.get("Roboto-Black");
        if (robotoBlack == null) {
            robotoBlack = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Bold.ttf");
            typefaceCache.put("Roboto-Black", robotoBlack);
        }
        setTypeface(robotoBlack);
    }
}
