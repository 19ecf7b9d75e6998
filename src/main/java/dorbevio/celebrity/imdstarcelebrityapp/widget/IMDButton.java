/*
 * A Button that, outside the layout editor, sets its typeface from fonts/Roboto-Light.ttf, loading
 * the asset once and reusing it through a cache shared by all instances.
 */
package dorbevio.celebrity.imdstarcelebrityapp.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.util.AttributeSet;
import android.widget.Button;

public class IMDButton extends Button {
	private static LruCache<String, Typeface> typefaceCache = new LruCache<String, Typeface>(12);

	public IMDButton(final Context context) {
		super(context);

		if (!isInEditMode()) {
			applyTypeface();
		}
	}

	public IMDButton(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		if (!isInEditMode()) {
			applyTypeface();
		}
	}

	public void applyTypeface() {
		// On a cache miss the asset is read and stored under the Roboto-Black key, so later
		// buttons skip the load.
		Typeface robotoBlack = typefaceCache.get("Roboto-Black");
		if (robotoBlack == null) {
			robotoBlack = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
			typefaceCache.put("Roboto-Black", robotoBlack);
		}
		setTypeface(robotoBlack);
	}
}
