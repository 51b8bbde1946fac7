package com.evsalix.xzy.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.evsalix.xzy.utils.StringUtil;

/**
 * A card number field that shows the digits in groups of four; getText() keeps the spaces.
 */
public class SpaceEditText extends EditText {

    /**
     * True only while afterTextChanged is writing the regrouped text back; it keeps that write
     * from starting another regrouping.
     */
    private boolean formatting;

    public SpaceEditText(Context context) {
        this(context, null);
    }

    public SpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit regroups the whole text, not just the changed range.
                String grouped = StringUtil.addSpaceByCredit(s.toString());
                // The replace calls this watcher again; the flag stops that inner call.
                if (!formatting && !grouped.equals(s.toString())) {
                    formatting = true;
                    // Replacing the full content regroups the digits after a paste or a delete in
                    // the middle as well.
                    s.replace(0, s.length(), grouped);
                    formatting = false;
                }
            }
        });
    }
}
