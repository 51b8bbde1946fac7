package com.evsalix.xzy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid that does not scroll: it takes the height of all its rows, for use inside other views.
 */
public class InnerGridView extends GridView {

    public InnerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Mode bits take the spec's top two bits, so >> 2 is the largest AT_MOST size, making the
        // grid measure every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
