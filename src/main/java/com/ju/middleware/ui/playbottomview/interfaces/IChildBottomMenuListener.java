/*
 * Extends the player menu callbacks for children's content. It adds watch-duration choices checked
 * through a password verification callback, disabling of video and episode clicks, and eye-care
 * item clicks.
 */
package com.ju.middleware.ui.playbottomview.interfaces;

import android.view.View;

import com.ju.middleware.api.service.password.IPasswordService;

/**
 * 儿教
 */
public interface IChildBottomMenuListener extends IPlayerMenuListener {


    void watchDurationClick(int selectTime, IPasswordService.IVerifiedCallback listener, boolean isFullScreen, String tag);

    void disableVideoClick();

    void disableEpisodesClick();

    /**
     * 护眼护脑的 item 按钮点击回调
     */
    void safetyMenuClick(boolean togglePageStatus, int index, View view);

}
