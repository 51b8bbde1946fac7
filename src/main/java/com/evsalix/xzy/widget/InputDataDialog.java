/*
 * A one-line text prompt whose constructor inflates the layout, wires both buttons and calls
 * show() itself. The dialog is therefore already visible when the caller gets it back. Setting the
 * listener afterwards still works, because the listener is only read when 确定 is tapped.
 */
package com.evsalix.xzy.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.evsalix.xzy.R;

/**
 * Asks for one line of text; the constructor shows it (callers never call show), and 确定 hands
 * the text to the listener.
 */
public class InputDataDialog extends AlertDialog {

    private InputDataDialogListener mListener;

    public InputDataDialog(Context context, String title) {
        super(context);
        setTitle(title);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_data, null, false);
        final EditText inputEt = (EditText) view.findViewById(R.id.input_data_et);
        setView(view);
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mListener != null) {
                    // The text is trimmed, so a blank entry arrives as an empty string. With no
                    // listener set, the tap just closes the dialog.
                    mListener.onSureClick(inputEt.getText().toString().trim());
                }
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
        show();
    }

    public void setInputDataDialogListener(InputDataDialogListener listener) {
        mListener = listener;
    }

    public interface InputDataDialogListener {
        void onSureClick(String input);
    }
}
