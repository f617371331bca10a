/*
 * Adapts the generic URL player wrapper for OVP content. Before playback it inspects the media's
 * union play parameters. When they mark a live stream push, it clears the play parameters instead
 * of running the base fix-up. Errors are rewrapped as OvpError so they carry the OVP tag.
 */
package com.ju.video.vendor.hisense.ovp;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.stat.StatisticsManager;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.url.AbsMedia;
import com.ju.video.vendor.hisense.url.UrlError;
import com.ju.video.vendor.hisense.url.UrlPlayerWrapper;
import com.ju.video.vendor.hisense.url.UrlVideoView;

public class OvpPlayerWrapper extends UrlPlayerWrapper<String, AbsMedia, UrlVideoView, UrlVideoView, OvpError> {
    private static final String TAG = "OvpPlayerWrapper";

    public OvpPlayerWrapper(Context context, FrameLayout container, StatisticsManager statisticsManager) {
        super(context, container, statisticsManager);
    }

    @Override
    protected void fixPlayParam(MediaInfo mediaInfo) {
        // With no media or an empty union params string, the base fix-up is skipped as well, so
        // the play parameters stay exactly as given.
        if (mediaInfo == null || TextUtils.isEmpty(mediaInfo.unionPlayParams)) {
            LogUtil.i(TAG, " fixMedia mPlayParams is null wont fix params ");
            return;
        }
        // The union params string is parsed by Tools.parseJsonParam on every call. Only its
        // live-push flag decides whether the parameters are cleared or handed to the base class.
        if (Tools.parseJsonParam(mediaInfo.unionPlayParams).isLiveStreamPush()) {
            // 直播推流时将播放参数置空
            mediaInfo.playParams = "";
            LogUtil.i(TAG, "fixPlayParam live url stream ",mediaInfo);
        } else {
            super.fixPlayParam(mediaInfo);
        }

    }

    @Override
    protected ErrorInfo fixError(UrlError error) {
        return new OvpError(error).translate();
    }

    @Override
    public String getLicense() {
        return "OVP";
    }
}
