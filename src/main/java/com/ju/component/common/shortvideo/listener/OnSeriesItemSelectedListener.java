/*
 * Notifies that a series item was selected, passing a show length ratio.
 */
package com.ju.component.common.shortvideo.listener;

public interface OnSeriesItemSelectedListener {
    void onSeriesItemSelected(int showLengthRatio);
}
