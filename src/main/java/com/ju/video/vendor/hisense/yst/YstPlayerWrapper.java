/*
 * Reuses the generic URL player wrapper for the YST license; it adds no playback logic and only
 * decides how errors are reported and which license name it returns.
 */
package com.ju.video.vendor.hisense.yst;

import android.content.Context;
import android.widget.FrameLayout;

import com.ju.video.play.model.ErrorInfo;
import com.ju.video.stat.StatisticsManager;
import com.ju.video.vendor.hisense.url.AbsMedia;
import com.ju.video.vendor.hisense.url.UrlError;
import com.ju.video.vendor.hisense.url.UrlPlayerWrapper;
import com.ju.video.vendor.hisense.url.UrlVideoView;

public class YstPlayerWrapper extends UrlPlayerWrapper<String, AbsMedia, UrlVideoView, UrlVideoView, YstError> {
    private static final String TAG = "YstPlayerWrapper";

    public YstPlayerWrapper(Context context, FrameLayout fl, StatisticsManager sm) {
        super(context, fl, sm);
    }

    @Override
    protected ErrorInfo fixError(UrlError error) {
        // Rewraps the generic error as a YstError so the resulting ErrorInfo carries the YST tag
        // and code -4.
        return new YstError(error).translate();
    }

    @Override
    public String getLicense() {
        return "YST";
    }
}
