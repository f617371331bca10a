/*
 * Calls a detail host activity offers: closing the current fragment, creation time and
 * loading-overlay state.
 */
package com.ju.vod.main.detail.ui;

public interface IJuDetailActivityView {

    boolean finishCurrentFragment();

    long getCreateTime();

    void loadMiguLoading();

    boolean isMiguLoadingShow();
}
