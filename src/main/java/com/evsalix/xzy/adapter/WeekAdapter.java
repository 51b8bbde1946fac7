/*
 * Feeds a grid the seven weekday labels as centred grey text views, one per position from 0 to 6,
 * reusing a passed-in view when there is one.
 */
package com.evsalix.xzy.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsalix.xzy.R;

/**
 * The sign-in calendar's weekday header, Sunday first like the date grid.
 */
public class WeekAdapter extends BaseAdapter {

    /**
     * The array index is the grid column, so position 0 must match the date grid's first column.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Context context;

    public WeekAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return WEEK.length;
    }

    @Override
    public Object getItem(int position) {
        return WEEK[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is, so gravity, colour and text are set again on every
        // call, not only when the view is created.
        TextView textView = convertView == null ? new TextView(context) : (TextView) convertView;
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(context.getResources().getColor(R.color.color_font_666));
        textView.setText(WEEK[position]);
        return textView;
    }
}
