/*
 * Keeps per-program playback status: payment, login, Dolby switching, sound and image settings,
 * and the current play info. There is one instance per tvId, created lazily and held in a static
 * map that this class never prunes. Most values live in a shared DetailPlayStatusInfo that
 * getPlayStatusInfo hands out, while payment-needed and paying are also mirrored in private flags.
 * The queries OR both sources, so a flag set through either route counts until reset clears them.
 */
package com.ju.component.publicbusiness.detail.data;

import com.ju.component.publicbusiness.detail.component.bottomdialog.DetailPlayStatusInfo;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;

import java.util.HashMap;
import java.util.Map;

public class PlayStatusManager {
    public static final String TAG = "PlayStatusManager";
    private static final Map<Long, PlayStatusManager> sPlayManagerMap = new HashMap<>();

    private final DetailPlayStatusInfo mPlayStatusInfo = new DetailPlayStatusInfo();
    private boolean mNeedPayForPlay; //是否需要付费播放
    private boolean mPaying;

    /**
     * Synchronized so two threads asking for the same tvId get the same instance.
     */
    public static synchronized PlayStatusManager getInstance(long tvId) {
        PlayStatusManager manager = sPlayManagerMap.get(tvId);
        if (manager == null) {
            manager = new PlayStatusManager();
            sPlayManagerMap.put(tvId, manager);
        }
        return manager;
    }

    public DetailPlayStatusInfo getPlayStatusInfo() {
        return mPlayStatusInfo;
    }

    /**
     * 更新支付的状态
     */
    public void updatePayStatus(boolean paying, boolean isDialogPaying) {
        // mPaying is true if either kind of payment is in progress; for example,
        // updatePayStatus(false, true) makes isPaying and isDialogPaying true but
        // isFullScreenPaying false.
        mPaying = paying || isDialogPaying;
        mPlayStatusInfo.isPaying = paying;
        mPlayStatusInfo.isDialogPaying = isDialogPaying;
    }

    /**
     * 更新登录的状态
     */
    public void updateLoginStates(boolean logingForFavorite, boolean logingForSwitchStream) {
        mPlayStatusInfo.isLogingForFavorite = logingForFavorite;
        mPlayStatusInfo.isLogingForSwitchStream = logingForSwitchStream;
    }

    /**
     * 设置需要付费播放
     */
    public void setNeedPayForPlay(boolean isNeedPay) {
        mNeedPayForPlay = isNeedPay;
        mPlayStatusInfo.needPayForPlay = isNeedPay;
    }

    /**
     * 更新Dolby或者Dolby Vision的状态
     */
    public void updateDolbyChangeState(int hdrType, boolean changingDolbyAudio, boolean changingDolbyVideo) {
        mPlayStatusInfo.mChangingHdrType = hdrType;
        mPlayStatusInfo.isChangingDolbyAudio = changingDolbyAudio;
        mPlayStatusInfo.isChangingDolbyVideo = changingDolbyVideo;
    }

    /**
     * 是否需要付费才能播放
     */
    public boolean isNeedPayForPlay() {
        // True if set here or directly on the shared status object.
        return mPlayStatusInfo.needPayForPlay || mNeedPayForPlay;
    }

    public boolean isLogging() {
        return mPlayStatusInfo.isLogingForFavorite || mPlayStatusInfo.isLogingForSwitchStream;
    }

    /**
     * 是否正在支付
     */
    public boolean isPaying() {
        return mPlayStatusInfo.isPaying || mPlayStatusInfo.isDialogPaying || mPaying;
    }


    /**
     * 是否全屏正在支付
     */
    public boolean isFullScreenPaying() {
        // Full-screen paying requires some payment in progress and no dialog payment on the status
        // object.
        return (mPlayStatusInfo.isPaying || mPaying) && !mPlayStatusInfo.isDialogPaying;
    }

    /**
     * 是否Dialog正在支付
     */
    public boolean isDialogPaying() {
        return mPlayStatusInfo.isDialogPaying;
    }

    /**
     * 设置是否正在声音设置界面
     */
    public void setSoundSetting(boolean setting) {
        mPlayStatusInfo.isSoundSetting = setting;
    }

    public boolean isSoundSetting() {
        return mPlayStatusInfo.isSoundSetting;
    }


    /**
     * 设置是否正在画质设置界面
     */
    public void setImageSetting(boolean setting) {
        mPlayStatusInfo.isImageSetting = setting;
    }

    public boolean isImageSetting() {
        return mPlayStatusInfo.isImageSetting;
    }


    public void setPlayInfo(BasePlayInfo info) {
        mPlayStatusInfo.videoInfo = info;
    }

    public BasePlayInfo getPlayInfo() {
        return mPlayStatusInfo.videoInfo;
    }

    /**
     * 重置状态
     */
    public void reset(boolean reset) {
        // The private flags are cleared here, and the boolean is passed on to
        // DetailPlayStatusInfo.reset unchanged.
        mPlayStatusInfo.reset(reset);
        mNeedPayForPlay = false;
        mPaying = false;
    }

    public void clearVideoInfo() {
        // Drops only the play info and keeps all other status.
        mPlayStatusInfo.videoInfo = null;
    }
}
