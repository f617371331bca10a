/*
 * Mutable status for a detail page's playback: login, payment, preview, error and page-jump flags,
 * plus the current play info. Callers set the public fields directly. Separate reset methods clear
 * separate groups of fields: reset handles the play flags, while the follow fields, the
 * interact-message fields and the appoint flag each have their own reset.
 */
package com.ju.component.common.shortvideo.entity;

import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;

public class DetailPlayStatusInfo {
    public String code;
    public String faceUrl;
    public boolean follow;
    public boolean isAccountRestrictError;
    public boolean isCallNoCinemaPage;
    public boolean isGotoAppointPage;
    public boolean isLoginForInteractMessage;
    public boolean isLoginForfollow;
    public boolean isLogingForPlay;
    public boolean isLogingForSwitchStream;
    public boolean isPayForSwitchStream;
    public boolean isPaying;
    public boolean isPlayError;
    public boolean isPreviewEnd;
    public boolean needLoginForPlay;
    public boolean needPayForPlay;
    public BasePlayInfo videoInfo;

    /**
     * Clears ten play flags. needLoginForPlay, isLoginForfollow, follow,
     * isLoginForInteractMessage, faceUrl and code are kept. Passing false also keeps videoInfo, so
     * only the flags start over.
     */
    public void reset(boolean shouldResetVideoInfo) {
        this.isPreviewEnd = false;
        this.isPlayError = false;
        this.isAccountRestrictError = false;
        this.isPaying = false;
        this.isLogingForSwitchStream = false;
        this.isPayForSwitchStream = false;
        this.isLogingForPlay = false;
        this.needPayForPlay = false;
        this.isCallNoCinemaPage = false;
        this.isGotoAppointPage = false;
        if (shouldResetVideoInfo) {
            this.videoInfo = null;
        }
    }

    /**
     * Same as reset(true), so videoInfo is set to null as well.
     */
    public void reset() {
        reset(true);
    }

    /**
     * needLoginForPlay is printed, but the switch-stream payment, cinema, appoint, follow and
     * interact fields are not.
     */
    public String toString() {
        return "DetailPlayStatusInfo{isPreviewEnd=" + this.isPreviewEnd + ", isPlayError=" + this.isPlayError + ", isAccountRestrictError=" + this.isAccountRestrictError + ", isPaying=" + this.isPaying + ", isLogingForSwitchStream=" + this.isLogingForSwitchStream + ", isLogingForPlay=" + this.isLogingForPlay + ", videoInfo=" + this.videoInfo + ", needPayForPlay=" + this.needPayForPlay + '}';
    }

    public void resetScreeningRoomData() {
        this.isLoginForfollow = false;
        this.follow = false;
    }

    public void resetDanmaRoomData() {
        this.isLoginForInteractMessage = false;
        // These become empty strings rather than null, so callers can read them without a null
        // check after this call.
        this.faceUrl = "";
        this.code = "";
    }

    /**
     * reset also clears this flag. This method is the narrow form that leaves every other field as
     * it is.
     */
    public void resetAppointData(){
        this.isGotoAppointPage = false;
    }
}
