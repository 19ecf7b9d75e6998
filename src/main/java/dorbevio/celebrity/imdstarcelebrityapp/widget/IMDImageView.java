/*
 * An image view that fills in a zero requested dimension from the drawable's aspect ratio, falling
 * back to normal ImageView measuring if the calculation throws.
 */
package dorbevio.celebrity.imdstarcelebrityapp.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Subclass of ImageView which, when one requested dimension is zero, derives
 * it from the other using the drawable's intrinsic aspect ratio.
 */
public class IMDImageView extends AppCompatImageView {
    /**
     * {@inheritDoc}
     */
    public IMDImageView(final Context context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     */
    public IMDImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * {@inheritDoc}
     */
    public IMDImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        try{
            final Drawable drawable = getDrawable();

            if (drawable == null) {
                // With no drawable the view takes no space at all, whatever the specs ask.
                setMeasuredDimension(0, 0);
            } else {
                final int intrinsicWidth = drawable.getIntrinsicWidth();
                final int intrinsicHeight = drawable.getIntrinsicHeight();

                // Only the sizes are read and the spec modes are ignored, so an UNSPECIFIED spec
                // with size 0 counts as a zero request.
                final int widthRequested = MeasureSpec.getSize(widthMeasureSpec);
                final int heightRequested = MeasureSpec.getSize(heightMeasureSpec);

                int finalWidth = widthRequested;
                int finalHeight = heightRequested;

                // If both sizes are zero nothing can be derived and the view measures 0 by 0.
                if (finalHeight != 0 || finalWidth != 0) {
                    if (finalHeight == 0) {
                        // Integer division truncates: width 300 with a 600x400 drawable gives 300
                        // * 400 / 600 = 200.
                        finalHeight = (widthRequested * intrinsicHeight) / intrinsicWidth;
                    } else if (finalWidth == 0) {
                        finalWidth = (heightRequested * intrinsicWidth) / intrinsicHeight;
                    }
                }

                setMeasuredDimension(finalWidth, finalHeight);
            }
        }catch (Exception e){
            // Reached for instance when an intrinsic dimension is 0, since the integer division
            // then throws ArithmeticException.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
