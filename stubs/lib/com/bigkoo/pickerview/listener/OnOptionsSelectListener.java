/*
 * Stand-in for com.bigkoo.pickerview.listener.OnOptionsSelectListener of Android-PickerView 4.x (not served by
 * the registry). Called members only.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called when the choice is confirmed (indexes of the levels; the app uses one level). */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
