/*
 * Drives an external logging service through broadcasts. Start and end broadcasts bracket a
 * capture, and upload broadcasts ask the service to upload logs under a module and a name. Each
 * name joins device, app, event and policy fields with underscores, plus a UTC time. The event and
 * error names also include the public IP, found by a blocking HTTP request each time a name is
 * built, so those upload methods wait on the network before broadcasting.
 */
package com.ju.video.stat.logcat;

import android.content.Context;
import android.content.Intent;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.BaseErrorInfo;
import com.ju.video.play.model.BaseTools;
import com.ju.video.play.model.KeyInfo;
import com.ju.video.stat.Tools;
import com.ju.video.stat.event.Event;
import com.ju.video.util.CommonTools;

import org.json.JSONObject;

public class LoggerUtil {

    private static final String TAG = LoggerUtil.class.getSimpleName();
    private static final String SERVICE_ACTION = "hisense.intent.action.LOGGER_SERVICE_UNIFIED";
    /**
     * Intent extra keys added to play error uploads when the key info's license matches one fixed
     * value.
     */
    public static final String VIDEO_QIYI_VID = "vid";
    public static final String VIDEO_QIYI_TVID = "tvid";
    public static final String VIDEO_QIYI_DRM = "drm";
    public static final String VIDEO_QIYI_ALBUMID = "albumid";
    public static final String VIDEO_QIYI_POSITION = "position";
    public static final String VIDEO_QIYI_VIP = "vip";
    public static final String VIDEO_QIYI_RESOLUTION = "resolution";

    /**
     * Broadcasts the start action through CommonTools with no extras.
     */
    public final static void loggerStart(Context context) {
        LogUtil.i(TAG, "start logger: ", context);
        CommonTools.sendBroadcast(context, new Intent("hisense.intent.action.LOGGER_START"));
    }

    public final static void loggerEnd(Context context) {
        LogUtil.i(TAG, "end logger: ", context);
        CommonTools.sendBroadcast(context, new Intent("hisense.intent.action.LOGGER_END"));
    }

    /**
     * Uploads under module "player_stat". The name is built before broadcasting and includes a
     * network IP lookup.
     */
    public final static void loggerUploadEvent(Context context, Event event, ReportPolicy policy) {
        String name = getEventFileName(event, policy);

        LogUtil.e(TAG, "upload logger: ", name);

        Intent intent = new Intent("hisense.intent.action.LOGGER_UPLOAD");
        intent.putExtra("module", "player_stat");
        intent.putExtra("name", name);
        CommonTools.sendBroadcast(context, intent);
    }

    /**
     * Builds the name from the given eventCode, so the play error and loading codes share this
     * method. Extra playback details are attached only when keyInfo is non-null and its license
     * equals the fixed license string.
     */
    public final static void loggerUploadPlayError(Context context, BaseErrorInfo error, ReportPolicy policy , KeyInfo keyInfo ,String eventCode) {
        String name = getPlayErrorFileName(error, policy ,eventCode);

        LogUtil.e(TAG, "upload play error logger: ", name);

        Intent intent = new Intent("hisense.intent.action.LOGGER_UPLOAD");
        intent.putExtra("module", "player_stat");
        intent.putExtra("name", name);
        if (keyInfo != null) {
            if(keyInfo.license.equals("IQIYI")) {
                intent.putExtra(VIDEO_QIYI_ALBUMID, keyInfo.getExtra("QiyiAlbumId"));
                intent.putExtra(VIDEO_QIYI_VIP, keyInfo.isVip);
                intent.putExtra(VIDEO_QIYI_VID, keyInfo.getExtra("QiyiVid"));
                intent.putExtra(VIDEO_QIYI_TVID, keyInfo.getExtra("QiyiTvId"));
                intent.putExtra(VIDEO_QIYI_POSITION, keyInfo.position);
                // BaseTools converts the raw DRM extra before it is attached. The resolution extra
                // that follows is always a fixed default rather than a value read from keyInfo.
                intent.putExtra(VIDEO_QIYI_DRM, BaseTools.getQiyiDrmType(keyInfo.getExtra("QiyiDrm")));

                //default
                intent.putExtra(VIDEO_QIYI_RESOLUTION , "41");
            }
        }

        CommonTools.sendBroadcast(context, intent);
    }

    /**
     * Uses module "other_error" and a name carrying the fixed code 299009.
     */
    public final static void loggerUploadOtherError(Context context, BaseErrorInfo error, ReportPolicy policy) {
        String name = getOtherErrorFileName(error, policy);

        LogUtil.e(TAG, "upload other error logger: ", name);

        Intent intent = new Intent("hisense.intent.action.LOGGER_UPLOAD");
        intent.putExtra("module", "other_error");
        intent.putExtra("name", name);
        CommonTools.sendBroadcast(context, intent);
    }

    /**
     * The name carries the fixed key 299011 and the caller's eventCode side by side, and no IP
     * lookup is made here.
     */
    public final static void loggerUploadBuyedButPreview(Context context, String eventCode, ReportPolicy policy, KeyInfo keyInfo) {
        String key = "299011";
        String name = getBuyedButPreviewFileName(keyInfo, eventCode, policy, key);
        LogUtil.e(TAG, "upload buyed but preview logger: ", name);
        Intent intent = new Intent("hisense.intent.action.LOGGER_UPLOAD");
        intent.putExtra("module", "buyed_but_preview");
        intent.putExtra("name", name);
        CommonTools.sendBroadcast(context, intent);
    }

    /**
     * Fields in order: device id, IP, app version, device version, device message, event code,
     * play type, network type, event duration, the policy's low and high limits, report count and
     * expiry, UTC time, 1 or 0 for ad, and vendor id.
     */
    private static final String getEventFileName(Event event, ReportPolicy policy) {
        StringBuilder sb = new StringBuilder();
        sb.append(event.deviceId)
            .append("_")
            .append(getIP())
            .append("_")

            .append(event.appVersion)
            .append("_")
            .append(event.deviceVersion)
            .append("_")
            .append(event.deviceMessage)
            .append("_")

            .append(event.getEventCode())
            .append("_")
            .append(event.playType)
            .append("_")
            .append(event.networkType)
            .append("_")
            .append(event.eventDuration)
            .append("_")

            // report rule
            .append(policy.limitLow)
            .append("_")
            .append(policy.limitHigh)
            .append("_")
            .append(policy.reportCount)
            .append("_")
            .append(policy.expireTime)
            .append("_")

            // event time
            .append(Tools.getUTCTime())
            .append("_")

            // is ad
            .append(event.isAD ? "1" : "0")
            .append("_")

            // venderId
            .append(event.venderId);

        return sb.toString();
    }

    /**
     * Passes the play or loading event code straight through to the shared error name format.
     */
    private static final String getPlayErrorFileName(BaseErrorInfo error, ReportPolicy policy, String eventCode) {
        return getErrorFileName(error, policy, eventCode);
    }

    private static final String getOtherErrorFileName(BaseErrorInfo error, ReportPolicy policy) {
        String eventCode = "299009";
        return getErrorFileName(error, policy, eventCode);
    }

    /**
     * Fields in order: device id, app version, device message, key, license, event code, program
     * id, episode id and UTC time.
     */
    private static final String getBuyedButPreviewFileName(KeyInfo info, String eventCode, ReportPolicy policy, String key) {
        StringBuilder sb = new StringBuilder();
        sb.append(Tools.getDeviceId())
            .append("_")

            .append(Tools.getAppVersion())
            .append("_")
            .append(Tools.getDeviceMessage())
            .append("_")

            .append(key)
            .append("_")
            .append(info.license)
            .append("_")
            .append(eventCode)
            .append("_")
            .append(info.programId)
            .append("_")
            .append(info.episodeId)
            .append("_")

            // event time
            .append(Tools.getUTCTime());

        return sb.toString();
    }

    /**
     * Fields in order: device id, IP, app version, device version, device message, event code, the
     * error's what and extra, the policy's report count and expiry, UTC time, and the error's
     * license. Device fields come from Tools rather than from an event.
     */
    private static final String getErrorFileName(BaseErrorInfo error, ReportPolicy policy, String eventCode) {
        StringBuilder sb = new StringBuilder();
        sb.append(Tools.getDeviceId())
            .append("_")
            .append(getIP())
            .append("_")

            .append(Tools.getAppVersion())
            .append("_")
            .append(Tools.getDeviceVersion())
            .append("_")
            .append(Tools.getDeviceMessage())
            .append("_")

            .append(eventCode)
            .append("_")
            .append(error.what)
            .append("_")
            .append(error.extra)
            .append("_")

            // report rule
            .append(policy.reportCount)
            .append("_")
            .append(policy.expireTime)
            .append("_")

            // event time
            .append(Tools.getUTCTime())
            .append("_")

            //license
            .append(error.license);

        return sb.toString();
    }

    /**
     * Performs a blocking GET and returns the body on a successful response. Otherwise it returns
     * an error text with the status code or the exception message, so callers cannot tell a body
     * from a failure by type and must parse the result.
     */
    private static String Get(String url){
        try {
            HiResponse response = HttpManager.getHttpApi().get().url(url).execute();
            if (response.isSuccessful()){
                return response.getBody().string();
            }else {
                return "HTTP请求返回状态错误："+response.getCode();
            }
        } catch (HttpException e) {
            e.printStackTrace();
            return e.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        }
    }

    /**
     * Any failure yields "unknown". A non-success status text or exception text is not JSON, so
     * the parse throws, and a null exception message also throws when parsed; both are caught
     * here. For example, a 500 response returns text with the code, the JSON parse fails and the
     * IP becomes "unknown".
     */
    private static String getIP() {
        String ip = "unknown";
        try {
            String bodyString = Get("http://pandora.mi.com/ip");
            JSONObject jsonObject = new JSONObject(bodyString);
            ip = jsonObject.getString("ip");
            LogUtil.i(TAG , " ip is " , ip);
        } catch (Exception e) {
            e.printStackTrace();
            ip = "unknown";
        }
        return ip;
    }

}
