/*
 * Collects error details for a failed playback and sends them as a play-error report through the
 * shared VODLogReportUtil instance. Setters fill the error code, message, ip, speed and ts id.
 * Each reportError call counts one more attempt and sends the current values along with the vendor
 * id taken from the license.
 */
package com.ju.video.play.model;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.stat.StatisticsManager;
import com.ju.video.stat.VODLogReportUtil;
import com.ju.video.util.Tools;
import com.ju.video.version.UnifiedSdkVersionManager;

import java.util.HashMap;

/**
 * 封装视频播放错误信息。
 */
public class LogInfo {

    private final static String TAG = "LogInfo";

    /**
     * 错误码。
     */
    private String errorCode;
    /**
     * 错误信息。
     */
    private String errorMessage;

    private String ip = "-1";

    private String speed = "-1";

    private String tsId = "-1";

    private String license;

    /**
     * 统计播放错误
     */
    private int retryCount;

    public LogInfo(String license) {
        this.license = license;
        // reset is private and called only here, so retryCount is never set back to 0 and keeps
        // growing across reports for the life of this object.
        reset();
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setTsId(String tsId) {
        this.tsId = tsId;
    }

    private void reset() {
        errorCode = "0";
        errorMessage = "0";
        ip = "-1";
        speed = "-1";
        tsId = "-1";
        retryCount = 0;
    }

    public void reportError(Context context, MediaInfo mediaInfo) {
        LogUtil.i(TAG, "logInfo reportError = ", this);
        // Incremented before use, so the first report carries retryCount "1", the second "2", and
        // so on, and ExceptionMsg is the vendor id followed by ",1", ",2" and so on.
        retryCount++;
        HashMap<String, String> mapParam = new HashMap<>();
        mapParam.put("retryCount", String.valueOf(retryCount));
        mapParam.put("ActionType", "1");
        mapParam.put("ExceptionCode", errorCode);
        mapParam.put("ExceptionMsg", Tools.getVendorId(license) + "," + retryCount);
        mapParam.put("exceptionInfo", errorMessage);
        mapParam.put("exceptionIp", ip);
        mapParam.put("exceptionSpeed", speed);
        mapParam.put("exceptionTsId", tsId);
        mapParam.put("eventType",
                "030");
        mapParam.put("eventPos", "002");
        mapParam.put("plugininfoversion", UnifiedSdkVersionManager.getInstance().getPluginInfoVersion());
        // Video info for mediaInfo is set on the shared reporter before either report call is
        // made.
        VODLogReportUtil.getInstance().setVideoInfo(StatisticsManager.getVideoInfo(mediaInfo));

        // The value returned by report030002 is stored under "seqid" in the same map, so
        // reportPlayError receives it along with every other entry.
        mapParam.put("seqid", VODLogReportUtil.getInstance().report030002(mapParam, context));
        VODLogReportUtil.getInstance().reportPlayError(mapParam, context);
    }

    @Override
    public String toString() {
        return "LogInfo{" +
                "errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", ip='" + ip + '\'' +
                ", speed='" + speed + '\'' +
                ", tsId='" + tsId + '\'' +
                ", license='" + license + '\'' +
                ", retryCount=" + retryCount +
                '}';
    }
}
