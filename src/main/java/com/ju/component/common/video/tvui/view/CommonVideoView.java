/*
 * Keeps one HIVideoView per Activity in a static map and creates it on first lookup. destroy
 * releases that view and removes the entry, so the map stops holding the Activity.
 */
package com.ju.component.common.video.tvui.view;

import android.app.Activity;

import com.ju.video.play.HIVideoView;

import java.util.HashMap;
import java.util.Map;

public class CommonVideoView {

    private final String TAG = "CommonVideoView";

    private final static int TIME_PLAY_DELAY = 1500;

    /**
     * Static, so each Activity and its view stay referenced until destroy removes them. The
     * HashMap has no locking, so callers must stay on one thread.
     */
    private static Map<Activity, HIVideoView> mHIVideoViewMap = new HashMap<>();

    public CommonVideoView() { }

    public static void destroy(Activity activity) {
        HIVideoView hiVideoView = retrieveHIVideoView(activity);
        if (hiVideoView != null) {
            hiVideoView.release();
        }
        mHIVideoViewMap.remove(activity);
    }

    /**
     * Returns the cached view for this Activity, or builds one with the Activity as its context
     * and stores it, so later calls get the same instance.
     */
    private static HIVideoView retrieveHIVideoView(Activity activity) {
        HIVideoView hiVideoView;
        if (!mHIVideoViewMap.containsKey(activity)) {
            hiVideoView = new HIVideoView(activity);
            mHIVideoViewMap.put(activity, hiVideoView);
        } else {
            hiVideoView = mHIVideoViewMap.get(activity);
        }
        return hiVideoView;
    }
}
