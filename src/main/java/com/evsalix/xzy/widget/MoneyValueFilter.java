package com.evsalix.xzy.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an amount field hold only a money value: digits, then at most one point and two decimals.
 */
public class MoneyValueFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Checks the whole text after the edit: "12.3" plus "4" gives "12.34" (kept); one more
        // digit is rejected.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Rejecting the edit (returning "") keeps the field as it was.
        return result.matches("(\\d+(\\.\\d{0,2})?)?") ? null : "";
    }
}
