/*
 * Callback a pause view uses to report that it was clicked.
 */
package com.ju.vod.component.pauseview;

public interface IPlayerPauseService {
    void onViewClick();
}
