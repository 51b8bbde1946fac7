/*
 * A confirmation dialog that the constructor fully prepares and shows: it inflates the layout,
 * turns off cancelling by the back key and by touches outside, wires the one button, and calls
 * show(). The button reads the listener only when clicked, so setting it through the chained
 * setter right after construction still takes effect.
 */
package com.evsalix.xzy.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.evsalix.xzy.R;

/**
 * Tells that the withdrawal was submitted. It shows itself when made; its button closes it and
 * calls the listener.
 */
public class WithdrawSuccessDialog extends Dialog {

    private WithdrawSuccessDialogListener listener;

    public interface WithdrawSuccessDialogListener {
        void success();
    }

    public WithdrawSuccessDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_withdraw_success);
        setCancelable(false);
        findViewById(R.id.withdraw_success_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // With no listener set, the button only closes the dialog.
                if (listener != null) {
                    listener.success();
                }
            }
        });
        show();
    }

    public WithdrawSuccessDialog setWithdrawSuccessDialogListener(WithdrawSuccessDialogListener listener) {
        this.listener = listener;
        return this;
    }
}
