/*
 * Reports that a view of the given type gained or lost focus.
 */
package com.ju.vod.data_manager;

public interface IFocusTypeChangeListener {
    void onFocusChange(int viewType, boolean focus);
}
