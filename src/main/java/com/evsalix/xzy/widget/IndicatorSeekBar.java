/*
 * Wraps SeekBar's change listener: the overloaded setOnSeekBarChangeListener installs an adapter
 * that forwards all three events to the custom listener. The float progress is the int widened, so
 * both are equal, and fromUser is dropped, so drags and setProgress calls look alike.
 */
package com.evsalix.xzy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar that reports its progress to an OnIndicatorSeekBarChangeListener, with the progress
 * also as a float.
 */
public class IndicatorSeekBar extends SeekBar {

    public interface OnIndicatorSeekBarChangeListener {
        void onProgressChanged(SeekBar seekBar, int progress, float progressFloat);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    public IndicatorSeekBar(Context context) {
        super(context);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This is an overload, not an override, so a later call to the inherited setter replaces this
     * adapter. The listener must not be null.
     */
    public void setOnSeekBarChangeListener(final OnIndicatorSeekBarChangeListener listener) {
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The same int goes in both progress slots, so progressFloat carries no fraction.
                listener.onProgressChanged(seekBar, progress, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(seekBar);
            }
        });
    }
}
