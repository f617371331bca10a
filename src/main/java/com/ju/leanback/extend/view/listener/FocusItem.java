/*
 * Pairs a view with an extra focus-change callback of OptFocusChangeListener in two public fields
 * that the constructor sets.
 */
package com.ju.leanback.extend.view.listener;

import android.view.View;

public class FocusItem {

    public OptFocusChangeListener.ExtraFocusChangeListener listener;

    public View view;


    public FocusItem(View view, OptFocusChangeListener.ExtraFocusChangeListener listener) {
        this.view = view;
        this.listener = listener;
    }

}
