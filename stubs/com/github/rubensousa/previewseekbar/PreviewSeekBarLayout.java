// Stand-in for previewseekbar 0.x (com.github.rubensousa:previewseekbar), which is not served (only 3.1.1 is, without PreviewSeekBarLayout).
package com.github.rubensousa.previewseekbar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

/**
 * Holds a PreviewSeekBar and a FrameLayout child that shows the preview. The preview frame is shown
 * while the user drags the seek bar and hidden when the drag ends or hidePreview is called.
 */
public class PreviewSeekBarLayout extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {

    private PreviewSeekBar seekBar;
    private FrameLayout previewFrameLayout;
    private int tintColor;
    private boolean tintSet;

    public PreviewSeekBarLayout(Context context) {
        super(context);
    }

    public PreviewSeekBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewSeekBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (previewFrameLayout == null && child instanceof FrameLayout) {
                previewFrameLayout = (FrameLayout) child;
            }
        }
        seekBar = findSeekBar(this);
        if (seekBar != null) {
            seekBar.addOnSeekBarChangeListener(this);
        }
        if (previewFrameLayout != null) {
            previewFrameLayout.setVisibility(View.INVISIBLE);
        }
        applyTint();
    }

    private static PreviewSeekBar findSeekBar(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof PreviewSeekBar) {
                return (PreviewSeekBar) child;
            }
            if (child instanceof ViewGroup) {
                PreviewSeekBar found = findSeekBar((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Colours the seek bar's progress and thumb and the preview frame's background.
     */
    public void setTintColorResource(int colorResource) {
        tintColor = ContextCompat.getColor(getContext(), colorResource);
        tintSet = true;
        applyTint();
    }

    private void applyTint() {
        if (!tintSet) {
            return;
        }
        if (seekBar != null) {
            if (seekBar.getProgressDrawable() != null) {
                seekBar.getProgressDrawable().setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
            }
            if (seekBar.getThumb() != null) {
                seekBar.getThumb().setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
            }
        }
        if (previewFrameLayout != null) {
            previewFrameLayout.setBackgroundColor(tintColor);
        }
    }

    /**
     * Only makes the frame visible; the library's layout animates the preview in and moves it to
     * follow the seek bar's thumb.
     */
    private void showPreview() {
        if (previewFrameLayout != null) {
            previewFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides at once, without the library's closing animation.
     */
    public void hidePreview() {
        if (previewFrameLayout != null) {
            previewFrameLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            showPreview();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        showPreview();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        hidePreview();
    }
}
