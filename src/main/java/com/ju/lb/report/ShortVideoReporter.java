/*
 * Short-video scene reporter (scene 3 in ReporterFactory) that gates each of the five video
 * callbacks on LBDataManager.isAutoPlay(). When auto play is off, the call returns before
 * ShortVideoBaseReporter runs, so no timing state changes and no event is reported. Each callback
 * logs the flag value it read.
 */
package com.ju.lb.report;

import com.ju.api.context.IContextProvider;
import com.ju.lb.manager.LBDataManager;
import com.ju.lib.utils.log.LogUtil;

/**
 * Reporter of short-video scene.
 */
public class ShortVideoReporter extends ShortVideoBaseReporter {
    private final String TAG = "ShortVideoReporter";

    public ShortVideoReporter(IContextProvider contextProvider) {
        super(contextProvider);
    }

    @Override
    public void videoStart() {
        boolean autoPlay = LBDataManager.isAutoPlay();
        LogUtil.d(TAG, "videoStart-isAutoPlay : " + autoPlay);
        if (!autoPlay) {
            return;
        }
        super.videoStart();
    }


    @Override
    public void videoStop() {
        // The flag is read per call. If auto play is turned off after a start, this stop is
        // dropped, and the next videoStart resets the flags, so 278002 is never sent for that
        // play.
        boolean autoPlay = LBDataManager.isAutoPlay();
        LogUtil.d(TAG, "videoStop-isAutoPlay : " + autoPlay);
        if (!autoPlay) {
            return;
        }
        super.videoStop();
    }

    @Override
    public void videoFirstFrame() {
        boolean autoPlay = LBDataManager.isAutoPlay();
        LogUtil.d(TAG, "videoFirstFrame-isAutoPlay : " + autoPlay);
        if (!autoPlay) {
            return;
        }
        super.videoFirstFrame();
    }

    @Override
    public void videoBufferStart() {
        boolean autoPlay = LBDataManager.isAutoPlay();
        LogUtil.d(TAG, "videoBufferStart-isAutoPlay : " + autoPlay);
        if (!autoPlay) {
            return;
        }
        super.videoBufferStart();
    }

    @Override
    public void videoBufferEnd() {
        boolean autoPlay = LBDataManager.isAutoPlay();
        LogUtil.d(TAG, "videoBufferEnd-isAutoPlay : " + autoPlay);
        if (!autoPlay) {
            return;
        }
        super.videoBufferEnd();
    }
}
