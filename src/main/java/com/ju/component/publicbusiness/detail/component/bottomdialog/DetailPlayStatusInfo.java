/*
 * Mutable set of public flags that track playback state across preview end, errors, login,
 * purchase, and stream or Dolby switching. It also holds the video being bought and the
 * resolutions waiting for payment or login. Callers set fields directly, and reset returns the
 * shared ones to false, empty strings and -1, optionally keeping videoInfo.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog;

import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;

/**
 * <pre>
 *     desc   : 详情播放状态信息
 * </pre>
 */
public class DetailPlayStatusInfo {

    /**
     * 试看已结束标记
     */
    public boolean isPreviewEnd;

    /**
     * 播放已发生出错
     */
    public boolean isPlayError;

    /**
     * 用户账户限制观看错误
     */
    public boolean isAccountRestrictError;

    /**
     * 标记正在开通VIP中
     */
    public boolean isPaying;

    /**
     * 标记是否正在切换杜比,防止重复切换
     */
    public boolean isChangingDolbyAudio, isChangingDolbyVideo;

    /**
     * reset does not clear isSoundSetting or isImageSetting, so they keep their values across
     * resets until set by hand. isMiniPaying below behaves the same way.
     */
    public boolean isSoundSetting, isImageSetting;

    /**
     * 小窗口购买标记
     */
    public boolean isMiniPaying;

    /**
     * 详情购买标记
     */
    public boolean isDialogPaying;

    /**
     * 标记正在切换清晰度登陆中
     */
    public boolean isLogingForSwitchStream;

    /**
     * 标记正在切换清晰度购买中
     */
    public boolean isPayForSwitchStream;

    /**
     * 播放前标记正在登陆中
     */
    public boolean isLogingForPlay;

    /**
     * 是否需要购买
     */
    public boolean needPayForPlay;

    /**
     * 用于播放期间购买的视频信息
     */
    public BasePlayInfo videoInfo;

    /**
     * 是否需要登录后播放
     */
    public boolean needLoginForPlay;

    /**
     * 跳转到预约界面
     */
    public boolean isGotoAppointPage;

    /**
     * 跳转到收藏登陆界面
     */
    public boolean isGotoLoginCollect;

    public boolean isLogingForFavorite;

    /**
     * 是否试看中操作了暂停状态
     */
    public boolean isDialogPreviewPaused;

    /**
     * 切换分辨率时待购买的分辨率
     */
    public String mPayForResolution;

    /**
     * 切换分辨率时待登录的分辨率
     */
    public String mLoginForResolution;

    /**
     * Starts at -1, the same value reset restores, whereas the other fields default to false or
     * null.
     */
    public int mChangingHdrType = -1;

    /**
     * Full reset, the same as reset(true), so videoInfo is dropped as well.
     */
    public void reset() {
        reset(true);
    }

    /**
     * 重置共用参数
     */
    public void reset(boolean resetVideoInfo) {
        // Passing false keeps videoInfo. Both resolution fields become empty strings, not null, so
        // after a reset they read "" while a new object holds null.
        isPreviewEnd = false;
        isPlayError = false;
        isAccountRestrictError = false;
        isPaying = false;
        isDialogPaying = false;
        isLogingForSwitchStream = false;
        isPayForSwitchStream = false;
        isLogingForPlay = false;
        needPayForPlay = false;
        isGotoAppointPage = false;
        isGotoLoginCollect = false;
        isLogingForFavorite = false;
        isDialogPreviewPaused = false;
        mPayForResolution = "";
        mLoginForResolution = "";
        mChangingHdrType = -1;
        isChangingDolbyAudio = false;
        isChangingDolbyVideo = false;
        if (resetVideoInfo) {
            videoInfo = null;
        }
    }

    @Override
    public String toString() {
        // Lists only some fields, so flags such as isPayForSwitchStream or the Dolby flags do not
        // appear in logs.
        return "DetailPlayStatusInfo{" +
                "isPreviewEnd=" + isPreviewEnd +
                ", isPlayError=" + isPlayError +
                ", isAccountRestrictError=" + isAccountRestrictError +
                ", isPaying=" + isPaying +
                ", isLogingForSwitchStream=" + isLogingForSwitchStream +
                ", isLogingForPlay=" + isLogingForPlay +
                ", videoInfo=" + videoInfo +
                ", needPayForPlay=" + needPayForPlay +
                '}';
    }
}
