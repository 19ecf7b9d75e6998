/*
 * An EditText that, outside the layout editor, forces plain text input with each word capitalized
 * and uses the light Roboto face from a static cache shared by all instances.
 */
package dorbevio.celebrity.imdstarcelebrityapp.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class IMDEditText extends EditText {

    private static LruCache<String, Typeface> typefaceCache = new LruCache<String, Typeface>(12);

    public IMDEditText(final Context context) {
        super(context);

        if (!isInEditMode()) {
            applyTypeface();
        }
    }

    public IMDEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            applyTypeface();
        }
    }

    public void applyTypeface() {
        Typeface robotoBlack = typefaceCache.get("Roboto-Black");
        // Runs after the superclass constructor has read the attributes, so it replaces any
        // inputType given in XML; it is set on a cache hit as well as a miss.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        if (robotoBlack == null) {
            robotoBlack = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
            typefaceCache.put("Roboto-Black", robotoBlack);
        }

        setTypeface(robotoBlack);
    }
}
