/*
 * Grid adapter for the sign-in calendar of the current month. Blank cells come first, then one
 * cell per day. setStatus takes cell positions, not day numbers, and those cells are drawn
 * selected, in white text on red.
 */
package com.evsalix.xzy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsalix.xzy.R;
import com.evsalix.xzy.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The sign-in calendar's days of this month. Cells before the first day are blank, so day d sits
 * at position getFirstDayOfMonth() - 2 + d; setStatus gives the positions of the signed days.
 */
public class DateAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Leading blank cells. If DateUtil.getFirstDayOfMonth() returns 3, there are 2 blanks and day
     * 1 sits at position 2.
     */
    private final int blanks;
    /**
     * The length of the current month, from 28 to 31.
     */
    private final int days;
    /**
     * Positions of signed cells. With 2 blanks, a signed day 5 is position 6.
     */
    private List<Integer> status = new ArrayList<>();

    public DateAdapter(Context context) {
        this.context = context;
        blanks = DateUtil.getFirstDayOfMonth() - 1;
        days = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public void setStatus(List<Integer> status) {
        // The list is kept by reference, not copied.
        this.status = status;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return blanks + days;
    }

    @Override
    public Object getItem(int position) {
        // Blank cells give null. Other cells give the day number: position 6 with 2 blanks gives
        // 5.
        return position < blanks ? null : position - blanks + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled TextViews get every property set again below, so no earlier cell's look carries
        // over.
        TextView textView = convertView == null ? new TextView(context) : (TextView) convertView;
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 12, 0, 12);
        textView.setText(position < blanks ? "" : String.valueOf(position - blanks + 1));
        // The position is boxed to an Integer and matched against the positions in status.
        boolean signed = status.contains(position);
        textView.setSelected(signed);
        textView.setTextColor(context.getResources().getColor(signed ? R.color.white : R.color.color_font_333));
        textView.setBackgroundColor(signed ? context.getResources().getColor(R.color.red) : Color.TRANSPARENT);
        return textView;
    }
}
