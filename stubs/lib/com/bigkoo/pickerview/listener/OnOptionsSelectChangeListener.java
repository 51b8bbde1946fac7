/*
 * Stand-in for com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener of Android-PickerView 4.x (not served by
 * the registry). Called members only.
 */
package com.bigkoo.pickerview.listener;

/** Called when the highlighted choice changes. */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
