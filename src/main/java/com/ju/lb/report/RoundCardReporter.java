/*
 * Reports playback of a material-type carousel card. It reuses the timing logic of
 * ShortVideoBaseReporter, but only while LBDataManager.isAutoPlay() is true. With auto play off,
 * each of the five video callbacks returns before any timer or flag changes. Its report overrides
 * replace the base payload: fillCommonKV adds the tile's original and type code, media, video and
 * vendor ids from LBRoundCardData, and a fixed isall of "0", instead of getMediaId and the live
 * screen flag. Full screen changes and jumps to other apps send nothing here.
 */
package com.ju.lb.report;

import com.ju.api.context.IContextProvider;
import com.ju.lb.manager.LBDataManager;
import com.ju.lb.scene.roundcard.LBRoundCardData;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.carousel_tv.ShortVideoBufferEndLogInfo;
import com.ju.loginfo.carousel_tv.ShortVideoLaunchEndLogInfo;
import com.ju.loginfo.carousel_tv.ShortVideoPlayEndLogInfo;
import com.ju.loginfo.carousel_tv.ShortVideoPlayStartLogInfo;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.HashMap;
import java.util.Map;

/**
 * 素材类型轮播卡
 **/
public class RoundCardReporter extends ShortVideoBaseReporter {
    private final String TAG = "RoundCardReporter";

    public RoundCardReporter(IContextProvider contextProvider) {
        super(contextProvider);
    }

    @Override
    public void videoStart() {
        // Auto play is read again on each callback rather than once per play. Start, stop, first
        // frame and buffer events therefore each decide on their own whether they are passed on.
        boolean autoPlay = LBDataManager.isAutoPlay();
        if (!autoPlay) {
            return;
        }
        super.videoStart();
    }


    @Override
    public void videoStop() {
        boolean autoPlay = LBDataManager.isAutoPlay();
        if (!autoPlay) {
            return;
        }
        super.videoStop();
    }

    @Override
    public void videoFirstFrame() {
        boolean autoPlay = LBDataManager.isAutoPlay();
        if (!autoPlay) {
            return;
        }
        super.videoFirstFrame();
    }

    @Override
    public void videoBufferStart() {
        boolean autoPlay = LBDataManager.isAutoPlay();
        if (!autoPlay) {
            return;
        }
        super.videoBufferStart();
    }

    @Override
    public void videoBufferEnd() {
        boolean autoPlay = LBDataManager.isAutoPlay();
        if (!autoPlay) {
            return;
        }
        super.videoBufferEnd();
    }

    //开始播放时日志上报
    //开始播放
    @Override
    public void report_280000_278001() {
        Map<String, String> logData = new HashMap<>();
        fillCommonSrc(logData, "280000");
        fillCommonData(logData, "278001");
        fillCommonKV(logData);
        // At play start the duration is always sent as "-1". The real play time comes later with
        // 278002.
        logData.put(LogConstants.KEY_DURATION, "-1");
        LogReporter.getInstance().report(new ShortVideoPlayStartLogInfo.Builder().extraObjMethod(logData).build());
        LogUtil.d(TAG, "report_280000_278001-logData:", logData);
    }

    /**
     * A null mLBLogData or null dataTile leaves out original and media type code. Media and video
     * ids are added only when greater than 0, so an id of 0 or less leaves its key out entirely
     * rather than sending "-1". Vendor id is added only when mLBData is an LBRoundCardData.
     */
    private void fillCommonKV(Map<String, String> logData) {
        if (mLBLogData != null) {
            DataTile dataTile = mLBLogData.dataTile;
            if (dataTile != null) {
                logData.put(LogConstants.KEY_ORIGINAL, dataTile.original + "");
                logData.put(LogConstants.KEY_MEDIA_TYPE_CODE, dataTile.typeCode);
            }
        }
        // This is always "0" whatever the screen state, because getScreenFullFlag is not consulted
        // here.
        logData.put(LogConstants.KEY_IS_ALL, "0");
        if (mLBData instanceof LBRoundCardData) {
            if (((LBRoundCardData) mLBData).mMediaId > 0) {
                logData.put(LogConstants.KEY_MEDIA_ID, ((LBRoundCardData) mLBData).mMediaId + "");
            }

            if (((LBRoundCardData) mLBData).mVideoId > 0) {
                logData.put(LogConstants.KEY_VIDEO_ID, ((LBRoundCardData) mLBData).mVideoId + "");
            }
            logData.put(LogConstants.KEY_VENDOR_ID, mLBData.getVendorId());
        }
    }

    //播放结束时日志上报
    //正常结束
    @Override
    public void report_280000_278002(long duration) {
        Map logData = new HashMap<>();
        fillCommonSrc(logData, "280000");
        fillCommonData(logData, "278002");
        fillCommonKV(logData);
        // Milliseconds become whole seconds by integer division, truncating the fraction. For
        // example, 2999 ms is sent as "2" and 999 ms as "0".
        logData.put(LogConstants.KEY_DURATION, duration / 1000 + "");
        LogReporter.getInstance().report(new ShortVideoPlayEndLogInfo.Builder().extraObjMethod(logData).build());
        LogUtil.d(TAG, "report_280000_278002-logData:", logData);
    }


    //上报0 开场白时长
    @Override
    public void report_280000_278003(long duration) {
        // Unlike 278002, this report keeps the duration in milliseconds.
        Map logData = new HashMap<>();
        fillCommonSrc(logData, "280000");
        fillCommonData(logData, "278003");
        fillCommonKV(logData);
        logData.put(LogConstants.KEY_DURATION, duration + "");// 开始播放前-开场白时长（渲染）
        LogReporter.getInstance().report(new ShortVideoLaunchEndLogInfo.Builder().extraObjMethod(logData).build());
        LogUtil.d(TAG, "report_280000_278003-logData:", logData);
    }


    // 上报2 缓存时长
    @Override
    public void report_280000_278004(long duration) {
        // The stall time comes from the base class's buffer start/end pair and is also sent in
        // milliseconds.
        Map logData = new HashMap<>();
        fillCommonSrc(logData, "280000");
        fillCommonData(logData, "278004");
        fillCommonKV(logData);
        logData.put(LogConstants.KEY_DURATION, duration + "");// 卡顿时长
        LogReporter.getInstance().report(new ShortVideoBufferEndLogInfo.Builder().extraObjMethod(logData).build());
        LogUtil.d(TAG, "report_280000_278004-logData:", logData);
    }

    /**
     * Because super is not called, neither ShortVideoBaseReporter's 278000 report nor
     * BaseReporter's own full screen handling runs for this scene.
     */
    @Override
    public void changeFullScreen(boolean full) {
        //此场景不上报全屏
    }

    /**
     * Because super is not called, BaseReporter's linkTo handling is skipped as well as the 277000
     * report.
     */
    @Override
    public void linkTo(final String pkgName) {
        // 跳转不需要上报
    }
}
