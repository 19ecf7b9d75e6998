// Stand-in for previewseekbar 0.x (com.github.rubensousa:previewseekbar), which is not served (only 3.1.1 is, without PreviewSeekBarLayout).
package com.github.rubensousa.previewseekbar;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A SeekBar that hands its changes to any number of listeners, so that the app and the
 * surrounding PreviewSeekBarLayout can both follow it.
 */
public class PreviewSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {

    private final List<OnSeekBarChangeListener> listeners = new ArrayList<>();

    public PreviewSeekBar(Context context) {
        super(context);
        super.setOnSeekBarChangeListener(this);
    }

    public PreviewSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(this);
    }

    public PreviewSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnSeekBarChangeListener(this);
    }

    public void addOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        for (OnSeekBarChangeListener listener : new ArrayList<>(listeners)) {
            listener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        for (OnSeekBarChangeListener listener : new ArrayList<>(listeners)) {
            listener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        for (OnSeekBarChangeListener listener : new ArrayList<>(listeners)) {
            listener.onStopTrackingTouch(seekBar);
        }
    }
}
