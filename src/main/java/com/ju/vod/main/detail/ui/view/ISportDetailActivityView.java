/*
 * Contract for a sport detail screen: creation time and loading-overlay control.
 */
package com.ju.vod.main.detail.ui.view;

public interface ISportDetailActivityView {
    long getCreateTime();

    void loadMiguLoading();

    boolean isMiguLoadingShow();
}
