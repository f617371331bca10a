/*
 * Declares the callbacks the bottom menu makes into the player page. They cover resolution, speed,
 * crop, audio and picture settings, series and indicator selection, loop and picture-in-picture,
 * and language, live room, XDR and danmaku location. Sharing, favourites, dismissal and on or off
 * items are handled here too. It extends the voice interaction respond action, so an implementer
 * must also answer voice actions. The children's and education menu interfaces extend it.
 */
package com.ju.middleware.ui.playbottomview.interfaces;

import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.PlaySetInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.StarInfoPosition;

/**
 * 此协议所有 跟菜单栏相关的 播放器  或者  更换分辨率相关的 都需要调用此协议类中方法
 */
public interface IPlayerMenuListener extends VoiceAction.IRespondAction {

    // 分辨率选择
    void menuItemResolutionClick(String title);

    // 倍速选择
    void menuItemSpeedClick(int speedCode);

    // 画面裁切选择
    void menuItemPlayCropClick(Config.PlayCrop playCrop);

    // 声音回调设置
    void menuItemDolbyAudioClick(PlaySetInfo playSetInfo);

    // 画质
    void menuItemDolbyPicClick(PlaySetInfo switchButtonClickInfo);

    // 单集
    void menuItemSingleSetClick(boolean isSingleSet);

    // 选集
    void onSeriesClick(int index);

    // indicator
    void onItemSelect(int index);

    // 是否有播放权限
    boolean isHavePlayRights(BasePlayInfo curPlayingInfo);

    // 跳转支付界面
    void jumpToPay();

    /**
     * Returns a boolean, unlike the other menuItem click handlers, which return nothing.
     */
    boolean menuItemPlayLoopClick(boolean isLoopPlay);

    void menuItemTusouClick(StatusManager.PlaySetStatus mCurPlay);

    void setPip(boolean isPip);

    //设置语言
    void menuItemLanguagelick(LanguageInfo languageInfo);

    void menuItemLiveRoomClick(LiveRoomInfo liveRoomInfo);

    /**
     * Takes a boolean named type for the XDR choice, while getXDRState on BottomItemClickListener
     * reads the current state.
     */
    void menuItemXDRClick(boolean type);

    void menuItemDanmuLocationClick(int locationType);

    void unSelectCurBottomView();

    void closeScreenListen();
    // 中继服务
    void menuItemRelayServiceClick();

    // 菜单键点击
    void menuItemMenuKeyClick();

    // 分享
    void menuItemClickShare();

    // 微博分享
    void menuItemWeiboShareClick();

    /**
     * Shares its signature with updateCollectStatus on OnDataCallBackListener, so a class
     * implementing both answers them with one method.
     */
    void updateCollectStatus(boolean favorite);

    void dismissMenu();

    void showInteractMessage(String feeType,String contentType);

    /**
     * Receives the star position info with a tag string and the index of the active tab.
     */
    void onJustSeeHimClick(StarInfoPosition info,String tag,int activeTab);

    void dismissMenuDelay();

    void notSupportSkipHeader();

    void addPipFragment(TileShowBean pipBean);

    /**
     * Takes an integer type code and a float volume for the fitness video sound change.
     */
    void fitnessVideoVoiceChange(int type, float volume);

    // 开关类菜单项点击
    void itemOpenOrCloseClick(StatusManager.PlaySetStatus playSetStatus, boolean isOpen, int position);

    /**
     * 设置画面尺寸
     */
    void menuItemDisplaySizeClick(Config.DisplaySize displaySize);

}
