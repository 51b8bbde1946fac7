/*
 * A sign-in calendar panel that inflates a layout with a month title, a weekday grid and a date
 * grid. All three constructors run init, so the date adapter exists before setStatus can forward a
 * status list to it. The title is the current year and month plus a fixed suffix, computed once
 * when the view is built.
 */
package com.evsalix.xzy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsalix.xzy.R;
import com.evsalix.xzy.adapter.DateAdapter;
import com.evsalix.xzy.adapter.WeekAdapter;
import com.evsalix.xzy.utils.DateUtil;

import java.util.List;

public class SignDate extends LinearLayout {
    /**
     * Kept as a field because setStatus must reach the same adapter that the date grid shows.
     */
    private DateAdapter dateAdapter;

    public SignDate(Context context) {
        super(context);
        init();
    }

    public SignDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignDate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        View v = View.inflate(getContext(), R.layout.signdate_layout, this);
        TextView monthTv = (TextView) v.findViewById(R.id.month_tv);
        InnerGridView weekGridView = (InnerGridView) v.findViewById(R.id.week_grid_view);
        InnerGridView dateGridView = (InnerGridView) v.findViewById(R.id.date_grid_view);

        monthTv.setText(DateUtil.getCurrentYearAndMonth() + "签到");
        weekGridView.setAdapter(new WeekAdapter(getContext()));
        dateAdapter = new DateAdapter(getContext());
        dateGridView.setAdapter(dateAdapter);
    }
    /**
     * Only forwards the list; how the adapter maps entries to dates is decided in DateAdapter.
     */
    public void setStatus(List<Integer> status) {
        dateAdapter.setStatus(status);
    }
}
