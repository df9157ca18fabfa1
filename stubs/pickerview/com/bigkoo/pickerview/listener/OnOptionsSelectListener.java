/*
 * Stand-in for Android-PickerView, which no registry serves here: told which option the user
 * confirmed. options1 is the index in the list given to setPicker; this stand-in has one level,
 * so options2 and options3 are always 0. v is the confirm button that was clicked.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
