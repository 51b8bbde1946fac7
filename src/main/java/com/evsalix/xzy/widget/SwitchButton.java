/*
 * Passes context and attributes straight to SwitchCompat and adds no behaviour of its own.
 */
package com.evsalix.xzy.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * An on/off switch.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
