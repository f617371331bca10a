package com.ju.component.search.unified.interfaces;

import android.view.View;

/**
 * Reports a view gaining or losing focus, together with its index.
 */
public interface IFocusCallback {
    /**
     * 焦点变化回调
     *
     * @param view
     * @param hasFocus
     * @param index
     */
    void onFocusChange(View view, boolean hasFocus, int index);
}
