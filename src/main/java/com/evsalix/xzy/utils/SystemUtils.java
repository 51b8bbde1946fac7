package com.evsalix.xzy.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Input helpers: the cursor and the soft keyboard.
 */
public class SystemUtils {

    /** Puts the cursor after the text. */
    public static void setEtSelection(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    /** Hides the soft keyboard of the activity's window. */
    public static void hideIme(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view's window token still names the window.
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may give null, and then nothing is hidden.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
