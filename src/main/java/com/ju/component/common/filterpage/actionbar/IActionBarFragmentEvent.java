/*
 * Callbacks from the action bar fragments to the host for focus arriving, focus leaving down to
 * the list, and the back key.
 */
package com.ju.component.common.filterpage.actionbar;

public interface IActionBarFragmentEvent {

    /**
     * 获取到焦点的回调
     */
    void onHeaderFragmentOnFocus();

    /**
     * 失去焦点到 ListView 的回调。
     */
    void onHeaderFragmentMissFocus();

    /**
     * 回退键事件的回调
     */
    void onHeaderBackKeyEvent();
}
