/*
 * Mutable holder for one ad: its license, type, media type and playback state, the pause, skip and
 * click permissions, timing values, and reporting and creative fields. reset writes the defaults:
 * license LICENSE_EMPTY, -1 for type, media type, duration, position and adType, and state 14. set
 * copies every field from another instance. The state and media-type predicates pass the raw codes
 * to Tools, and toString adds the more detailed fields only in debug mode.
 */
package com.ju.video.play.model;

import android.text.TextUtils;

import com.ju.video.util.Tools;

public final class ADInfo {
    public String license;
    public int type = -1;
    public int mediaType = -1;
    /**
     * Same start value that reset uses; the no-arg constructor calls reset anyway.
     */
    public int state = 14;
    // 是否可以暂停
    public boolean canPause;
    // 是否可以跳过
    public boolean canSkip;
    public int canSkipTime;
    public boolean canEnter; // 是否可以点击进入
    // 广告时长
    public int duration;
    public int position;
    public boolean reported;
    public String floatUrl;
    public int floatDur;
    public String miniAdUrl;
    public int adType;
    public String adContent;
    public String adReason;
    public String adCode;

    public ADInfo() {
        reset();
    }

    /**
     * Field initializers run before set, and a null argument falls back to reset, so every field
     * ends up either copied or defaulted.
     */
    public ADInfo(ADInfo ad) {
        set(ad);
    }

    public void reset() {
        license = BaseConstants.LICENSE_EMPTY;
        type = -1;
        mediaType = -1;
        state = 14;
        canPause = false;
        canSkip = false;
        canSkipTime = 0;
        canEnter = false;
        duration = -1;
        position = -1;
        reported = false;
        floatUrl = null;
        floatDur = 0;
        miniAdUrl = null;
        adType = -1;
        adContent = null;
        adCode = null;
        adReason = "AD_REASON_UNKNOWN";
    }

    /**
     * Assigns each of the eighteen fields in turn; a new field has to be added here, in reset and
     * in toString to keep copies complete.
     */
    public void set(ADInfo ad) {
        if (ad == this) {
            return;
        }
        if (ad == null) {
            reset();
            return;
        }
        license = ad.license;
        type = ad.type;
        mediaType = ad.mediaType;
        state = ad.state;
        canPause = ad.canPause;
        canSkipTime = ad.canSkipTime;
        canSkip = ad.canSkip;
        canEnter = ad.canEnter;
        duration = ad.duration;
        position = ad.position;
        reported = ad.reported;
        floatUrl = ad.floatUrl;
        floatDur = ad.floatDur;
        miniAdUrl = ad.miniAdUrl;
        adType = ad.adType;
        adContent = ad.adContent;
        adReason = ad.adReason;
        adCode = ad.adCode;
    }

    public boolean isPlayingState() {
        return Tools.isADPlayingState(state);
    }

    public boolean isPlaybackState() {
        return Tools.isADPlaybackState(state);
    }

    public boolean isNotPlaybackState() {
        return Tools.isADNotPlaybackState(state);
    }

    public boolean isVideo() {
        return Tools.isVideoAD(mediaType);
    }

    public boolean isHisenseAD() {
        // True only for license "PATCH"; TextUtils.equals returns false for a null license instead
        // of throwing.
        return TextUtils.equals(license, BaseConstants.LICENSE_PATCH);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ADInfo{")
                .append("license=").append(license)
                .append(", type=").append(Tools.getADTypeString(type))
                .append(", mediaType=").append(Tools.getADMediaTypeString(mediaType))
                .append(", state=").append(Tools.getADStateString(state))
                .append(", canPause=").append(canPause)
                .append(", canSkip=").append(canSkip)
                .append(", canSkipTime=").append(canSkipTime)
                .append(", canEnter=").append(canEnter)
                .append(", duration=").append(duration)
                .append(", position=").append(position)
                .append(", floatDur=").append(floatDur)
                .append(", adCode=").append(adCode)
                .append(", adType=").append(adType);

        // Release builds log only the fields above; the reason, reporting flag, URLs and content
        // are appended only when Tools reports debug mode.
        if (Tools.isDebugMode()) {
            sb.append(", adReason=").append(adReason)
                    .append(", reported=").append(reported)
                    .append(", floatUrl=").append(floatUrl)
                    .append(", miniAdUrl=").append(miniAdUrl)
                    .append(", adContent=").append(adContent);
        }
        sb.append('}');
        return sb.toString();
    }
}
