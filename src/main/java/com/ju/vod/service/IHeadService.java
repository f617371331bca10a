/*
 * Contract for querying the video's screen status, full screen included, and switching to full
 * screen.
 */
package com.ju.vod.service;

import com.ju.middleware.ui.playbottomview.bean.StatusManager;

public interface IHeadService {

    boolean isVideoFullScreen();

    StatusManager.ScreenStatus getVideoScreenStatus();
    
    void changeToFullScreen();
}
