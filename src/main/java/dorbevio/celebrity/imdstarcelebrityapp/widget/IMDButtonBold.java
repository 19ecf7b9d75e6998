package dorbevio.celebrity.imdstarcelebrityapp.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.e.g;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Keeps its own static typefaceCache, so it reuses the key "Roboto-Black" for Roboto-Bold.ttf
 * without clashing with IMDButton.
 */
public class IMDButtonBold extends Button {

    private static g<String, Typeface> typefaceCache = new g<String, Typeface>(12);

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
        Typeface robotoBlack = typefaceCache.a("Roboto-Black");
        // The bold file is read only on the first call; later instances take the cached typeface.
        if (robotoBlack == null) {
            robotoBlack = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Bold.ttf");
            typefaceCache.a("Roboto-Black", robotoBlack);
        }
        setTypeface(robotoBlack);
    }
}
