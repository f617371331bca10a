/*
 * Callbacks around a left-bar transition; stop receives the same timer flag that start received.
 */
package com.ju.component.member.page.sdk.browse.base;

/**
 * 监听过渡动画状态
 */
public interface BrowseTransitionListener {
    void onLeftbarTransitionStart(boolean startWithTimer);

    /**
     * @param startWithTimer  跟onLeftbarTransitionStart保持一致
     */
    void onLeftbarTransitionStop(boolean startWithTimer);
}
