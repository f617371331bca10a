/*
 * Uses the shared URL player for the KID_URL license and changes only two things: the license name
 * and error translation. In translation, each UrlError from the base player is rewrapped as a
 * KidUrlError so that it reports under the KID_URL label.
 */
package com.ju.video.vendor.hisense.kidurl;

import android.content.Context;
import android.widget.FrameLayout;

import com.ju.video.play.model.ErrorInfo;
import com.ju.video.stat.StatisticsManager;
import com.ju.video.vendor.hisense.url.AbsMedia;
import com.ju.video.vendor.hisense.url.UrlError;
import com.ju.video.vendor.hisense.url.UrlPlayerWrapper;
import com.ju.video.vendor.hisense.url.UrlVideoView;

public class KidUrlPlayerWrapper extends UrlPlayerWrapper<String, AbsMedia, UrlVideoView, UrlVideoView, KidUrlError> {
    private static final String TAG = "KidUrlPlayerWrapper";

    public KidUrlPlayerWrapper(Context context, FrameLayout frameLayout, StatisticsManager statisticsManager) {
        super(context, frameLayout, statisticsManager);
    }

    @Override
    protected ErrorInfo fixError(UrlError urlError) {
        // A new KidUrlError is made for each error and is dropped once translate has produced the
        // ErrorInfo.
        return new KidUrlError(urlError).translate();
    }

    @Override
    public String getLicense() {
        return "KID_URL";
    }
}
