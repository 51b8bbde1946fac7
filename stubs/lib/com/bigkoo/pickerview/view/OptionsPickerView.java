/*
 * Stand-in for com.bigkoo.pickerview.view.OptionsPickerView of Android-PickerView 4.x (not served
 * by the registry). Called members only: show() lists the items (their toString()) in a dialog;
 * the submit button reports the highlighted index, cancel only closes; closing either way calls
 * the dismiss listener.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final String title;
    private final String submitText;
    private final String cancelText;
    private final OnOptionsSelectListener selectListener;
    private final OnOptionsSelectChangeListener changeListener;
    private OnDismissListener dismissListener;
    private List<T> items = new ArrayList<>();
    private int selected;

    /**
     * The library's constructor takes one PickerOptions object; this stub takes the builder's
     * settings one by one instead.
     */
    public OptionsPickerView(Context context, String title, String submitText, String cancelText, int selected,
                             OnOptionsSelectListener selectListener, OnOptionsSelectChangeListener changeListener) {
        this.context = context;
        this.title = title;
        this.submitText = submitText;
        this.cancelText = cancelText;
        this.selected = selected;
        this.selectListener = selectListener;
        this.changeListener = changeListener;
    }

    public void setPicker(List<T> items) {
        this.items = items;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public void show() {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        if (selected < 0 || selected >= names.length) {
            selected = 0;
        }
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(names, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        selected = which;
                        if (changeListener != null) {
                            // This fires once per tap on a row, with the second and third levels
                            // always 0; the library fires it as a wheel settles on an item.
                            changeListener.onOptionsSelectChanged(which, 0, 0);
                        }
                    }
                })
                .setNegativeButton(cancelText, null)
                .create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, submitText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (selectListener != null && items.size() > 0) {
                    selectListener.onOptionsSelect(selected, 0, 0, dialog.getListView());
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(OptionsPickerView.this);
                }
            }
        });
        dialog.show();
    }
}
