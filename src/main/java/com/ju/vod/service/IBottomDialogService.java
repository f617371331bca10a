/*
 * Contract for the bottom menu over the player. It shows the screen bottom view for series or
 * single content at a position, and dismisses it at once or after a delay. It refreshes what the
 * menu shows, such as collect state, XDR state, speed, bubble text and episode index. It also
 * plays a chosen video source and reports the menu's show time, tab ids and visibility. Key events
 * are passed to it through handleKeyEvent.
 */
package com.ju.vod.service;

import android.view.KeyEvent;

import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;

import java.util.List;

public interface IBottomDialogService {

    void dismissMenu();

    void showScreenBottomView(boolean isSeries, int position);

    void showScreenBottomView(boolean isSeries, int position, StatusManager.PlaySetMoreStatus playSetMoreStatus);
    
    void showScreenClickView(boolean speedEnable);
    
    void updateCollectStatus(boolean isCollect);
    
    void refreshXDRState(int currentXdrStateType);
    
    void updateMorePageData(int position);
    
    void dismissMenuDelay();
    
    long getBottomDialogShowTime();
    
    void updateBubbleText();
    
    void onVoiceChangeSpeed(int what);
    
    boolean getSpeedChangeStatus();
    
    void setCanInsertLanguageTab(boolean canInsertLanguageTab);

    void setEpisodeIndex(int position, String from);

    List<Integer> getBottomTabIds();

    void playSelectVideo(VodContentDetailResp.VideoSourceItem item, int smallClarity);

    boolean isViewShow();

    boolean handleKeyEvent(KeyEvent event);
}
