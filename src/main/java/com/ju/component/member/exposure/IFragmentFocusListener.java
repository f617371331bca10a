package com.ju.component.member.exposure;

/**
 * Gets the window-focus and resumed states together in one callback.
 */
public interface IFragmentFocusListener {
    /**
     * @param windowHasFocus  是否在前台
     * @param activityResumed 是否可交互
     */
    void onActivityWindowFocusChanged(boolean windowHasFocus, boolean activityResumed);
}
