/*
 * Stand-in for com.bigkoo.pickerview.listener.OnDismissListener of Android-PickerView 4.x (not served by
 * the registry). Called members only.
 */
package com.bigkoo.pickerview.listener;

/** Called when the picker closes; o is the picker. */
public interface OnDismissListener {
    void onDismiss(Object o);
}
