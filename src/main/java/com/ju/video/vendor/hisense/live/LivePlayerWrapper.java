/*
 * Adapts the generic URL player wrapper for live streams, with string-keyed media and URL video
 * views. It adds two things: how errors are reported and the "LIVE" license it answers to.
 */
package com.ju.video.vendor.hisense.live;

import android.content.Context;
import android.widget.FrameLayout;

import com.ju.video.play.model.ErrorInfo;
import com.ju.video.stat.StatisticsManager;
import com.ju.video.vendor.hisense.url.AbsMedia;
import com.ju.video.vendor.hisense.url.UrlError;
import com.ju.video.vendor.hisense.url.UrlPlayerWrapper;
import com.ju.video.vendor.hisense.url.UrlVideoView;

public class LivePlayerWrapper extends UrlPlayerWrapper<String, AbsMedia, UrlVideoView, UrlVideoView, LiveError> {
    private static final String TAG = "LivePlayerWrapper";

    public LivePlayerWrapper(Context context, FrameLayout container, StatisticsManager statisticsManager) {
        super(context, container, statisticsManager);
    }

    /**
     * Rewraps the generic error as a LiveError, so the ErrorInfo carries the "IFENG" tag and code
     * -4 while keeping the original what and extra codes.
     */
    @Override
    protected ErrorInfo fixError(UrlError error) {
        return new LiveError(error).translate();
    }

    @Override
    public String getLicense() {
        return "LIVE";
    }
}
