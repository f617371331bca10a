/*
 * Plays AD media through the shared UrlPlayerWrapper flow under the license "AD". Errors from the
 * base class are rewrapped as ADVideoError before they are translated, and needCheckPreview
 * returns true.
 */
package com.ju.video.vendor.hisense.advideo;

import android.content.Context;
import android.widget.FrameLayout;

import com.ju.video.play.model.ErrorInfo;
import com.ju.video.stat.StatisticsManager;
import com.ju.video.vendor.hisense.url.AbsMedia;
import com.ju.video.vendor.hisense.url.UrlError;
import com.ju.video.vendor.hisense.url.UrlPlayerWrapper;
import com.ju.video.vendor.hisense.url.UrlVideoView;

public class ADVideoPlayerWrapper extends UrlPlayerWrapper<String, AbsMedia, UrlVideoView, UrlVideoView, ADVideoError> {

    private static final String TAG = "ADVideoPlayerWrapper";

    public ADVideoPlayerWrapper(Context context, FrameLayout container, StatisticsManager statManager) {
        super(context, container, statManager);
    }

    @Override
    protected ErrorInfo fixError(UrlError urlError) {
        return new ADVideoError(urlError).translate();
    }

    @Override
    public String getLicense() {
        return "AD";
    }

    @Override
    protected boolean needCheckPreview() {
        return true;
    }
}
