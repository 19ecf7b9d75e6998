/*
 * An EditText that, outside the layout editor, only swaps in the light Roboto face from
 * fonts/Roboto-Light.ttf; unlike IMDEditText it leaves the input type from XML untouched.
 */
package dorbevio.celebrity.imdstarcelebrityapp.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.util.AttributeSet;
import android.widget.EditText;

public class IMDEditTextNumber extends EditText {

    private static LruCache<String, Typeface> typefaceCache = new LruCache<String, Typeface>(12);

    public IMDEditTextNumber(final Context context) {
        super(context);

        if (!isInEditMode()) {
            applyTypeface();
        }
    }

    public IMDEditTextNumber(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            applyTypeface();
        }
    }

    public void applyTypeface() {
        // The static cache means the font asset is read once per class while the entry stays
        // cached, however many fields are created.
        Typeface robotoBlack = typefaceCache.get("Roboto-Black");
        if (robotoBlack == null) {
            robotoBlack = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
            typefaceCache.put("Roboto-Black", robotoBlack);
        }
        setTypeface(robotoBlack);
    }
}
