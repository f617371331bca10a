/*
 * Video ad model extending AD with play URLs keyed by definition, per-URL details, and overlay and
 * end-screen fields. Like the image model, its lifecycle hooks wrap the ad and MediaInfo into an
 * ADEvent and send it on a ReportTask, but with its own show code. Duration reporting runs in
 * order. initDurationReportParameter records the start position and elapsed-clock time, and
 * upAdPlayPosition moves the position forward during playback. checkAdDurationReport then computes
 * the watched time and position, stores them on the ad and fires onEnd once.
 */
package com.ju.video.vendor.hisense.ad.models;

import android.content.Context;
import android.os.SystemClock;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.util.Tools;

import java.util.HashMap;
import java.util.Map;

public class Video extends AD {

    private static final String TAG = "VideoAD2";
    /**
     * Both maps are final and created with the object, so they can be cleared or refilled but
     * never replaced.
     */
    public final HashMap<String, String> urls = new HashMap<>(); // ad地址
    public final HashMap<String, UrlInfo> urlInfos = new HashMap<>(); // ad details地址
    public String minDur; // 广告最短播放时长
    public String unveilShowType; // 开屏类型
    public String unveilPic; // 片尾开屏图片URL地址
    public String unveilPicMd5; // 图片MD5
    public String unveilJumpType; // 片尾开屏时跳转类型
    public String miniAdUrl; // 贴片暂停广告显示浮层URL地址
    public String patchPic; // 浮层宣传图
    public String adContent; // Patch AD保存对象
    public String floatUrl; // 视频贴片广告标（文字）URL地址

    public int floatDur; // 视频贴片广告标（文字）显示时长
    private boolean isAlreadyReportAdEnd;
    private int mPlayStartPosition;
    /**
     * DurationReport
     */
    private long mShowStartTime;

    public int mPlayPosition;

    public Video() {
        resetAll();
    }

    @Override
    public void resetAll() {
        super.resetAll();
        // The null checks cover a call made before field initializers have run, which Java allows
        // when a superclass constructor calls this override.
        if (urls != null) {
            urls.clear();
        }
        if (urlInfos != null) {
            urlInfos.clear();
        }
    }

    /**
     * Merges the other ad's URL and detail maps into these without clearing first, so keys only
     * this ad had are kept. Null resets this ad, and passing itself does nothing.
     */
    public void set(Video ad) {
        if (ad != this) {
            if (ad == null) {
                resetAll();
                return;
            }
            super.set(ad);
            urls.putAll(ad.urls);
            urlInfos.putAll(ad.urlInfos);
        }
    }

    /**
     * One play URL is enough; urlInfos is not checked.
     */
    @Override
    public boolean hasDetail() {
        return (urls != null && urls.size() > 0);
    }

    /**
     * Returns null when no URL is stored for that definition.
     */
    public String getUrl(String definition) {
        return urls.get(definition);
    }

    /**
     * Unlike set, this replaces the whole map, and null leaves it empty.
     */
    public void putUrls(Map<String, String> urls) {
        this.urls.clear();
        if (urls != null) {
            this.urls.putAll(urls);
        }
    }

    public UrlInfo getUrlInfo(String definition) {
        return urlInfos.get(definition);
    }

    public void putUrlInfos(Map<String, UrlInfo> urlInfos) {
        this.urlInfos.clear();
        if (urlInfos != null) {
            this.urlInfos.putAll(urlInfos);
        }
    }


    /**
     * Must run before checkAdDurationReport, which returns early while mShowStartTime is still 0.
     * Start and current position both begin at the given value, so a report with no position
     * updates gives playPosition 0.
     */
    public void initDurationReportParameter(int mPlayStartPosition) {
        this.mPlayStartPosition = mPlayStartPosition;
        this.mPlayPosition = mPlayStartPosition;
        this.mShowStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * The position only moves forward. A smaller value is logged and ignored; for example, at
     * 15000 a call with 12000 leaves 15000.
     */
    public void upAdPlayPosition(int pos) {
        if(pos < mPlayPosition) {
            LogUtil.e(TAG, " checkAdDurationReport pos error! pos = ",pos,", mPlayPosition = ", mPlayPosition);
        } else {
            mPlayPosition = pos;
        }
    }

    /**
     * Reports the end at most once per ad object, because the flag is set before anything is sent
     * and nothing in this class clears it. For example, a start position of 2000, a last position
     * of 17000 and 15300 ms since init give playPosition 15000 and showDuration 15300. Both are
     * stored as strings before onEnd.
     */
    public void checkAdDurationReport(Context context, MediaInfo media, Map<String, String> params) {
        LogUtil.i(TAG, " checkAdDurationReport!");
        try {
            if (mShowStartTime <= 0) {
                LogUtil.e(TAG, " checkAdDurationReport mShowStartTime error!");
                return;
            }
            // Uses the monotonic elapsed clock, so wall-clock changes do not skew the duration. A
            // result of zero is rejected as well.
            long duration = SystemClock.elapsedRealtime()- mShowStartTime;
            if (duration <= 0) {
                LogUtil.e(TAG, " checkAdDurationReport duration error!");
                return;
            }
            if (isAlreadyReportAdEnd) {
                LogUtil.e(TAG, " checkAdDurationReport isAlreadyReportAdEnd!");
                return;
            }
            isAlreadyReportAdEnd = true;
            int playPosition = mPlayPosition - mPlayStartPosition;
            LogUtil.i(TAG, "checkAdDurationReport()" +
                    " mPlayPosition = ", mPlayPosition,
                    ", mPlayStartPosition = ", mPlayStartPosition,
                    ", Finally =======" +
                    " playPosition = ", playPosition,
                    ", duration = ", duration);
            setShowDuration(String.valueOf(duration));
            setPlayPosition(String.valueOf(playPosition));
            // A null map is replaced so the report keys can be added. A map supplied by the caller
            // is changed in place.
            if (params == null) {
                params = new HashMap<>();
            }

            // Adds a fixed extraMsg value to the end report.
            params.put("extraMsg", "VideoAD2_20250124");

            // 播放地址, 仅用于上报
            params.put("playUrl", "-1");

            onEnd(context, media, params);
        } catch (Throwable t) {
            LogUtil.e(TAG, t, "checkAdDurationReport() Throwable");
        }

    }

    /**
     * 上报广告事件
     */
    @Override
    public void onShow(Context ctx, MediaInfo media, Map<String, String> params) {
        LogUtil.d(TAG, "-- Video AD onShow()");
        if (media == null) {
            return;
        }

        // Show uses code 29 here, while enter, skip and end use the same 28, 30 and 31 as the
        // image model.
        ADEvent evt = new ADEvent(29, this, media, params);
        adReport(ctx, evt);
    }

    /**
     * 上报广告事件
     */
    @Override
    public void onEnter(Context ctx, MediaInfo media, Map<String, String> params) {
        LogUtil.d(TAG, "-- Video AD onEnter()");
        if (media == null) {
            return;
        }

        ADEvent evt = new ADEvent(28, this, media, params);
        adReport(ctx, evt);
    }

    /**
     * 上报广告事件
     */
    @Override
    public void onSkip(Context ctx, MediaInfo media, Map<String, String> params) {
        LogUtil.d(TAG, "-- Video AD onSkip()");
        if (media == null) {
            return;
        }

        ADEvent evt = new ADEvent(30, this, media, params);
        adReport(ctx, evt);
    }

    /**
     * 上报广告事件
     */
    @Override
    public void onEnd(Context ctx, MediaInfo media, Map<String, String> params) {
        LogUtil.d(TAG, "-- Video AD onEnd()");
        if (media == null) {
            return;
        }

        ADEvent evt = new ADEvent(31, this, media, params);
        adReport(ctx, evt);
    }

    /**
     * 上报广告事件
     */
    private void adReport(Context ctx, ADEvent evt) {
        new ReportTask(ctx, evt).exec();
    }

    /**
     * True only for ad types 44, 56 and 57.
     */
    public boolean isNeedSmallScreenPlay() {
        return (adType == 44 ||
                adType == 56 ||
                adType == 57);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Video{pkgName='");
        sb.append(pkgName);
        sb.append('\'');
        sb.append(", adCode='");
        sb.append(adCode);
        sb.append('\'');
        sb.append(", adId='");
        sb.append(adId);
        sb.append('\'');
        sb.append(", policyId='");
        sb.append(policyId);
        sb.append('\'');
        sb.append(", adType=");
        sb.append(adType);
        sb.append(", clickType=");
        sb.append(clickType);
        sb.append(", clickPkgName='");
        sb.append(clickPkgName);
        sb.append('\'');
        sb.append(", index=");
        sb.append(index);
        sb.append(", duration=");
        sb.append(duration);
        sb.append(", ts=");
        sb.append(ts);
        sb.append(", urlInfos=");
        sb.append(urlInfos);
        sb.append(", showDuration=");
        sb.append(showDuration);
        sb.append(", playPosition=");
        sb.append(playPosition);
        // clickPath and adContent are printed only in debug mode.
        if (Tools.isDebugMode()) {
            sb.append(", clickPath='");
            sb.append(clickPath);
            sb.append('\'');
            sb.append(", adContent=");
            sb.append(adContent);
        }
        sb.append('}');
        return sb.toString();
    }
}
