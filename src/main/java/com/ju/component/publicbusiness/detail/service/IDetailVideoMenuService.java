/*
 * Contract for the playback video menu, close to the bottom dialog contract, but it also exposes
 * the speed-change status, the current play info and key event handling.
 */
package com.ju.component.publicbusiness.detail.service;

import android.view.KeyEvent;

import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;

import java.util.List;

public interface IDetailVideoMenuService {
    List<Integer> getBottomTabIds();

    void showScreenBottomView(boolean isShow, int viewId);

    void showScreenBottomView(boolean isShow, int viewId, StatusManager.PlaySetMoreStatus openPlaySetStatus);

    void updateCollectStatus(boolean status);

    boolean getSpeedChangeStatus();

    boolean isViewShow();

    void dismissMenu();

    BasePlayInfo getVideoInfo();

    void onVoiceChangeSpeed(int cmdBaseType);

    boolean handleKeyEvent(KeyEvent event);
}
