/*
 * Callback interface with one no-argument method, invoked when the arrow is clicked.
 */
package com.ju.component.search.unified.interfaces;

/**
 * 箭头点击事件
 *
 */

public interface OnArrowClickListener {
    void onArrowClick();
}
