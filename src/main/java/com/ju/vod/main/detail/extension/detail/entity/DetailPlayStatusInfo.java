/*
 * Holds the detail page's mutable playback, login, payment and dialog flags together with the
 * video being played. Callers read and write the public fields directly. The reset methods clear
 * different groups of them: reset(boolean) clears the playback, login and payment group, and can
 * keep videoInfo. The follow, interaction-message and appointment flags each have their own
 * narrower reset.
 */
package com.ju.vod.main.detail.extension.detail.entity;

import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;

public class DetailPlayStatusInfo {

    /**
     * 试看完毕
     */
    public boolean isPreviewEnd;

    /**
     * 报错
     */
    public boolean isPlayError;

    /**
     * 账号限制
     */
    public boolean isAccountRestrictError;

    /**
     * 是否正在支付
     */
    public boolean isPaying;

    /**
     * 是否为切换清晰度而登录的
     */
    public boolean isLogingForSwitchStream;

    /**
     * 是否为用切换清晰度而支付的
     */
    public boolean isPayForSwitchStream;

    /**
     * 是否为浮层而登录的
     */
    public boolean isLogingForFloat;

    /**
     * 是否为播放而登录的
     */
    public boolean isLogingForPlay;

    /**
     * 用户是否关注了影院
     */
    public boolean follow;

    /**
     * 当前播放的视频信息
     */
    public BasePlayInfo videoInfo;

    /**
     * 播放是否需要支付
     */
    public boolean needPayForPlay;

    public boolean isLoginForfollow;

    public boolean isLoginForInteractMessage;
    public String code;
    public String faceUrl;

    public boolean isCallNoCinemaPage;

    public boolean isGotoLoginCollect;
    public boolean isGotoAppointPage;

    public boolean isLogin;

    public boolean isPayFromDialog;
    public boolean isDialogPaySuccess;

    public boolean isDialogPreviewPaused;

    /**
     * Every boolean starts false, and videoInfo, code and faceUrl start null.
     */
    public DetailPlayStatusInfo() {
    }

    /**
     * Full reset, which also drops videoInfo.
     */
    public void reset() {
        reset(true);
    }

    /**
     * Pass false to keep the current videoInfo while clearing the status flags. This reset leaves
     * follow, isLoginForfollow, isLoginForInteractMessage, code, faceUrl and isDialogPaySuccess
     * untouched.
     */
    public void reset(boolean isNeedResetVideoInfo) {
        isPreviewEnd = false;
        isPlayError = false;
        isAccountRestrictError = false;
        isPaying = false;
        isLogingForSwitchStream = false;
        isPayForSwitchStream = false;
        isLogingForFloat = false;
        isLogingForPlay = false;
        needPayForPlay = false;
        isCallNoCinemaPage = false;
        isGotoAppointPage = false;
        isGotoLoginCollect = false;
        isLogin = false;
        isPayFromDialog = false;
        isDialogPreviewPaused = false;
        if (isNeedResetVideoInfo) {
            videoInfo = null;
        }
    }

    @Override
    public String toString() {
        // Prints only a subset of the fields, so log lines built from it do not show the dialog,
        // follow or interaction state.
        return "DetailPlayStatusInfo{" +
                "isPreviewEnd=" + isPreviewEnd +
                ", isPlayError=" + isPlayError +
                ", isAccountRestrictError=" + isAccountRestrictError +
                ", isPaying=" + isPaying +
                ", isLogingForSwitchStream=" + isLogingForSwitchStream +
                ", isLogingForPlay=" + isLogingForPlay +
                ", videoInfo=" + videoInfo +
                ", needPayForPlay=" + needPayForPlay +
                ", isLogin=" + isLogin +
                '}';
    }


    public void resetScreeningRoomData() {
        isLoginForfollow = false;
        follow = false;
    }

    /**
     * Sets code and faceUrl to empty strings rather than null, so callers reading them after this
     * reset get non-null values.
     */
    public void resetDanmaRoomData() {
        isLoginForInteractMessage = false;
        faceUrl = "";
        code = "";
    }

    public void resetAppointData() {
        isGotoAppointPage = false;
    }

}
