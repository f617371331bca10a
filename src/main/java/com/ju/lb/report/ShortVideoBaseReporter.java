/*
 * Turns player lifecycle callbacks into short-video log events. videoStart resets state, stamps
 * mTimeVideoStart with SystemClock.elapsedRealtime() and reports 278001. The first frame reports
 * the start-up time once as 278003 and enables buffer timing. Each buffer start/end pair then
 * reports a stall as 278004, and videoStop reports the play time once as 278002. Each report fills
 * a map through BaseReporter's fillCommonSrc and fillCommonData, adds its own fields and hands it
 * to LogReporter. Subclasses override the report methods to change the payload while keeping this
 * timing.
 */
package com.ju.lb.report;

import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.api.context.IContextProvider;
import com.ju.lb.scene.frame.IMediaIdProvider;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.carousel_tv.JumpToExternalAppLogInfo;
import com.ju.loginfo.carousel_tv.ShortVideoBufferEndLogInfo;
import com.ju.loginfo.carousel_tv.ShortVideoFullScreenLogInfo;
import com.ju.loginfo.carousel_tv.ShortVideoLaunchEndLogInfo;
import com.ju.loginfo.carousel_tv.ShortVideoPlayEndLogInfo;
import com.ju.loginfo.carousel_tv.ShortVideoPlayStartLogInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * the report logic of baseReporter in short-video scene.
 */
public class ShortVideoBaseReporter extends BaseReporter {
    private final String TAG = "ShortVideoBaseReporter";
    /**
     * A value of -1 after reset, or 0 before the first videoStart, means no play is being timed.
     * The stop and first-frame reports both require a positive value.
     */
    private long mTimeVideoStart;
    /**
     * Set only once the first frame has arrived. It goes back to -1 after each buffer end report,
     * so one buffer start can be reported only once.
     */
    private long mTimeVideoBufferStart;
    private boolean reported_280000_278002 = false;//是否上报了278002
    private boolean reported_280000_278003 = false;//是否上报了278003
    /**
     * Buffering before the first frame is not timed. That loading time is reported as 278003
     * instead.
     */
    private boolean canReportBuffer = false;

    public ShortVideoBaseReporter(IContextProvider contextProvider) {
        super(contextProvider);
    }

    /**
     * reset attr
     */
    private void reset() {
        // Reset is called only from videoStart, so each new play can send 278002 and 278003 once
        // again.
        this.reported_280000_278002 = false;
        this.reported_280000_278003 = false;
        this.canReportBuffer = false;
        this.mTimeVideoStart = -1;
        this.mTimeVideoBufferStart = -1;
    }

    @Override
    public void videoStart() {
        super.videoStart();
        // Reset runs before the timestamp is taken, so the -1 it writes to mTimeVideoStart is
        // replaced at once.
        reset();
        // 保存播放开始时间
        mTimeVideoStart = SystemClock.elapsedRealtime();
        // 上报1 开始播放
        report_280000_278001();
    }

    @Override
    public void videoStop() {
        super.videoStop();
        // Example: a start at 10000 ms and a stop at 25500 ms give 15500 ms, which is sent as
        // "15". A second stop reports nothing until the next videoStart.
        if (!reported_280000_278002 && mTimeVideoStart > 0) {
            reported_280000_278002 = true;
            // 上报2, 播放结束
            report_280000_278002(SystemClock.elapsedRealtime() - mTimeVideoStart);
        }
    }

    @Override
    public void videoFirstFrame() {
        super.videoFirstFrame();
        // Buffer timing is enabled on every first frame, even when 278003 was already sent for
        // this play.
        canReportBuffer = true;
        if (!reported_280000_278003 && mTimeVideoStart > 0) {
            reported_280000_278003 = true;
            // 开始播放前-开场白时长（渲染）
            report_280000_278003(SystemClock.elapsedRealtime() - mTimeVideoStart);
        }
    }

    @Override
    public void videoBufferStart() {
        super.videoBufferStart();
        // A buffer start before the first frame leaves mTimeVideoBufferStart unchanged. After a
        // reset or an earlier end that value is -1, so the matching end reports nothing.
        if (canReportBuffer)
            mTimeVideoBufferStart = SystemClock.elapsedRealtime();
    }

    @Override
    public void videoBufferEnd() {
        super.videoBufferEnd();
        // Example: a buffer start at 30000 ms and an end at 30750 ms report "750".
        if (mTimeVideoBufferStart > 0) {
            report_280000_278004(SystemClock.elapsedRealtime() - mTimeVideoBufferStart);
            mTimeVideoBufferStart = -1;
        }
    }

    @Override
    public void changeFullScreen(boolean full) {
        super.changeFullScreen(full);
        // Only entering full screen is reported. Leaving it sends nothing.
        if (full) {
            report_280000_278000();
        }
    }

    @Override
    public void linkTo(final String pkgName) {
        super.linkTo(pkgName);
        // isFullScreen, held by BaseReporter, picks the source event: 278000 when full screen,
        // otherwise the path through BaseReporter's report280000_277000.
        if (isFullScreen) {
            report_278000_277000(pkgName);
        } else {
            report_280000_277000(pkgName);
        }
    }

    /**************************************************************/

    /**
     * 视频播放
     */
    public void report_280000_278001() {
        Map<String, String> logData = new HashMap<>();
        fillCommonSrc(logData, "280000");
        fillCommonData(logData, "278001");
        logData.put(LogConstants.KEY_MEDIA_ID, getMediaId());
        logData.put(LogConstants.KEY_IS_ALL, getScreenFullFlag());
        LogReporter.getInstance().report(new ShortVideoPlayStartLogInfo.Builder().extraObjMethod(logData).build());
        LogUtil.d(TAG, "report_280000_278001-logData:", logData);
    }

    /**
     * 视频播放结束
     *
     * @param playTime 播放时长（毫秒）
     */
    public void report_280000_278002(long playTime) {
        Map logData = new HashMap<>();
        fillCommonSrc(logData, "280000");
        fillCommonData(logData, "278002");
        logData.put(LogConstants.KEY_MEDIA_ID, getMediaId());
        // Play time is sent in truncated whole seconds, while 278003 and 278004 send milliseconds.
        logData.put(LogConstants.KEY_DURATION, playTime / 1000 + "");
        logData.put(LogConstants.KEY_IS_ALL, getScreenFullFlag());
        LogReporter.getInstance().report(new ShortVideoPlayEndLogInfo.Builder().extraObjMethod(logData).build());
        LogUtil.d(TAG, "report_280000_278002-logData:", logData);
    }

    /**
     * 0 开场白时长
     *
     * @param time 单位毫秒
     */
    public void report_280000_278003(long time) {
        Map logData = new HashMap<>();
        fillCommonSrc(logData, "280000");
        fillCommonData(logData, "278003");
        logData.put(LogConstants.KEY_MEDIA_ID, getMediaId());
        logData.put(LogConstants.KEY_DURATION, time + "");
        logData.put(LogConstants.KEY_IS_ALL, getScreenFullFlag());
        LogReporter.getInstance().report(new ShortVideoLaunchEndLogInfo.Builder().extraObjMethod(logData).build());
        LogUtil.d(TAG, "report_280000_278003-logData:", logData);
    }

    /**
     * 2 缓存时长
     *
     * @param time 单位毫秒
     */
    public void report_280000_278004(long time) {
        Map logData = new HashMap<>();
        fillCommonSrc(logData, "280000");
        fillCommonData(logData, "278004");
        logData.put(LogConstants.KEY_MEDIA_ID, getMediaId());
        logData.put(LogConstants.KEY_DURATION, time + "");
        logData.put(LogConstants.KEY_IS_ALL, getScreenFullFlag());
        LogReporter.getInstance().report(new ShortVideoBufferEndLogInfo.Builder().extraObjMethod(logData).build());
        LogUtil.d(TAG, "report_280000_278004-logData:", logData);
    }

    /**
     * 视频全屏
     */
    public void report_280000_278000() {
        // This map carries only the source and event fields, with no media id or screen flag.
        HashMap<String, String> logData = new HashMap<>();
        fillCommonSrc(logData, "280000");
        fillCommonData(logData, "278000");
        LogReporter.getInstance().report(new ShortVideoFullScreenLogInfo.Builder().extraObjMethod(logData).build());
        LogUtil.d(TAG, "report_280000_278000-logData:", logData);
    }

    /**
     * 全屏时跳转外部应用
     *
     * @param url 包名，为空时使用本应用包名
     */
    public void report_278000_277000(String url) {
        Map logData = new HashMap<>();
        // The source code is put directly instead of through fillCommonSrc, so only this one
        // source field is set by this method.
        logData.put(LogConstants.KEY_SRC_EVENT_CODE, "278000");
        fillCommonData(logData, "277000");
        logData.put(LogConstants.KEY_IS_ALL, getScreenFullFlag());
        // A null or empty url falls back to this app's own package name, taken from the context
        // provider.
        logData.put(LogConstants.KEY_PACKAGE_NAME, TextUtils.isEmpty(url)?
                mContext.getContext().getPackageName():url);
        LogReporter.getInstance().report(new JumpToExternalAppLogInfo.Builder().extraObjMethod(logData).build());
        LogUtil.d(TAG, "report_278000_277000-logData:", logData);
    }

    /**
     * 非全屏时跳转外部应用
     *
     * @param url 包名
     */
    private void report_280000_277000(final String url) {
        // Delegates to BaseReporter's report280000_277000. Its name differs from this method's
        // only by the missing underscore.
        report280000_277000(url);
    }

    /**
     * Returns the id from mLBData when that object implements IMediaIdProvider. Null, an empty id
     * or any other data type gives "-1", so the media id value is never empty.
     */
    protected String getMediaId() {
        String mediaId = "";
        if (mLBData instanceof IMediaIdProvider) {
            mediaId = ((IMediaIdProvider) mLBData).getMediaId();
        }
        return TextUtils.isEmpty(mediaId)?"-1":mediaId;
    }
}
