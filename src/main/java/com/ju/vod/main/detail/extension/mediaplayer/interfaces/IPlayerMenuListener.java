/*
 * Callback contract through which a player menu hands user choices back to its host, one method
 * per action, each carrying the chosen value such as a display size, speed position, clarity
 * string, language or series position. Because it extends VoiceAction.IRespondAction, the same
 * implementer also answers voice actions. Besides item clicks it covers dismissing the menu at
 * once or with a delay, picture-in-picture, interaction messages and a fitness volume change. Of
 * the methods declared here, only two return a value.
 */
package com.ju.vod.main.detail.extension.mediaplayer.interfaces;

import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.PlaySetInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.StarInfoPosition;

public interface IPlayerMenuListener extends VoiceAction.IRespondAction {
    void itemOpenOrCloseClick(StatusManager.PlaySetStatus status, boolean isOpen, int type);

    void updateCollectStatus(boolean result);

    void menuItemDisplaySizeClick(Config.DisplaySize size);

    void menuItemDanmuLocationClick(int position);

    void menuItemXDRClick(boolean opened);

    void menuItemMenuKeyClick();

    void menuItemSpeedClick(int position);

    void menuItemWeiboShareClick();

    void menuItemDolbyPicClick(PlaySetInfo playSetInfo);

    void menuItemDolbyAudioClick(PlaySetInfo playSetInfo);


    void menuItemPlayCropClick(Config.PlayCrop playCrop);

    void menuItemTusouClick(StatusManager.PlaySetStatus status);

    void menuItemRelayServiceClick();

    void onSeriesClick(int position);

    void onItemSelect(int position);

    void menuItemResolutionClick(String clarity);

    /**
     * Returns a boolean to the menu for the loop toggle, unlike the plain click callbacks.
     */
    boolean menuItemPlayLoopClick(boolean start);

    void dismissMenu();

    void menuItemLiveRoomClick(LiveRoomInfo liveRoomInfo);

    void dismissMenuDelay();

    void jumpToPay();

    void addPipFragment(TileShowBean data);

    void setPip(boolean pip);

    /**
     * A query rather than a notification: the host answers for the given play info.
     */
    boolean isHavePlayRights(BasePlayInfo playInfo);

    void notSupportSkipHeader();

    void menuItemLanguagelick(LanguageInfo info);

    void onJustSeeHimClick(StarInfoPosition info, String playId);

    /**
     * 泳道里面显示 交互信息
     *
     * @param interactType     事件类型
     * @param interactMessage  消息
     */
    void showInteractMessage(String interactType, String interactMessage);

    /**
     * 健身视频中的，设置节拍声音的静音改变
     */
    void fitnessVideoVoiceChange(int supportDanceMode, float volume);

}
