package com.evsalix.xzy.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The current month as the sign-in calendar shows it.
 */
public class DateUtil {

    /** Weekday of this month's first day, Calendar style: 1 Sunday .. 7 Saturday. */
    public static int getFirstDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // Only the day changes, so year and month stay current and the weekday is that of the 1st.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /** e.g. 2024年05月 */
    public static String getCurrentYearAndMonth() {
        // SimpleDateFormat is not thread-safe, so a fresh one per call needs no sharing.
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(new Date());
    }
}
