/*
 * Builds a two-button AlertDialog from a title and message, and the caller must call show(). Only
 * the positive button reaches the listener, which gets the request code back, so one listener can
 * tell several confirmations apart.
 */
package com.evsalix.xzy.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * OK/cancel dialog; OK hands the caller's request code back to its listener.
 */
public class SPConfirmDialog extends AlertDialog {

    public interface ConfirmDialogListener {
        void clickOk(int requestCode);
    }

    public SPConfirmDialog(Context context, String message, String title, final ConfirmDialogListener listener, final int requestCode) {
        super(context);
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener must not be null, because it is called here without a check.
                listener.clickOk(requestCode);
            }
        });
        // A null click listener means cancel just closes the dialog, with no callback.
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
    }
}
