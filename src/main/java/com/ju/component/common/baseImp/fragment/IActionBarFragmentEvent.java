/*
 * Callbacks a header fragment uses to tell its host about focus leaving, focus arriving and the
 * back key.
 */
package com.ju.component.common.baseImp.fragment;

public interface IActionBarFragmentEvent {
    void onHeaderFragmentMissFocus();

    void onHeaderFragmentOnFocus();

    void onHeaderBackKeyEvent();
}
