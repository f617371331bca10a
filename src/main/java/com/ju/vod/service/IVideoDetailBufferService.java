/*
 * Contract for showing and hiding the detail buffering view, optionally for a given screen status,
 * and for reacting when the screen status switches.
 */
package com.ju.vod.service;

import com.ju.middleware.ui.playbottomview.bean.StatusManager;

public interface IVideoDetailBufferService {
    boolean showBuffer();

    boolean showBuffer(StatusManager.ScreenStatus screenStatus);

    void hideBuffer();
    
    void onSwitchScreenStatus(StatusManager.ScreenStatus screenStatus);
}
