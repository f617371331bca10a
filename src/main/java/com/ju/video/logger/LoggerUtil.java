/*
 * Drives an optional log capture service and its upload path from static state. setLoggerConfig
 * loads the toggle, upload URL and size from JSON. Every other entry point checks the toggle first
 * and returns after one log line when it is off, which is the default. loggerCreate starts
 * VodLoggerService with a filter, size and URL, loggerDestroy stops it, and loggerEnd and
 * loggerUpload send broadcasts.
 */
package com.ju.video.logger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalmevik.logger.FilterBuilder;
import com.zalmevik.logger.Log;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.system.DeviceInfoUtils;
import com.ju.video.plugin.FactoryManager;
import com.ju.video.util.CommonTools;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class LoggerUtil {
    private static final String TAG = "LoggerUtil";

    private static final String SERVICE_ACTION = "hisense.intent.action.LOGGER_SERVICE_UNIFIED";

    /**
     * Fetched once by getFileName and then reused; it stays null while only a null context has
     * been seen.
     */
    private static String DEVICE_ID = null;

    /**
     * Off by default, so nothing starts or is sent until a config sets toggle to true.
     */
    private static boolean LOGGER_TOGGLE = false;
    private static String LOGGER_URL = "http://logs.example/admin/api/log/upload";
    private static int LOGGER_SIZE = 2;
    public static final String VIDEO_QIYI_TVID = "tvid";
    public static final String VIDEO_QIYI_VID = "vid";
    public static final String VIDEO_QIYI_ALBUMID = "albumid";
    public static final String VIDEO_QIYI_VIP = "vip";
    public static final String VIDEO_QIYI_DRM = "drm";
    public static final String VIDEO_QIYI_RESOLUTION = "resolution";
    public static final String VIDEO_QIYI_POSITION = "position";


    /**
     * Each opt call falls back to the current value, so keys missing from the JSON keep their
     * earlier settings. Null input returns at once, and text that is not a JSON object throws
     * before any assignment, leaving all three values unchanged.
     */
    public static final void setLoggerConfig(String config) {
        if (null == config) {
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(config);
            LOGGER_TOGGLE = jsonObj.optBoolean("toggle", LOGGER_TOGGLE);
            LOGGER_URL = jsonObj.optString("url", LOGGER_URL);
            LOGGER_SIZE = jsonObj.optInt("size", LOGGER_SIZE);
        } catch (JSONException e) {
            LogUtil.e(TAG, "e.getMessage(): ", e.getMessage());
        }
    }

    private static final boolean needEnableLogger() {
        return LOGGER_TOGGLE;
    }

    public static final void loggerCreate(Context context) {
        Log.i(TAG, "LoggerCreate called");

        if (needEnableLogger()) {
            Log.i(TAG, " this is logger version create & start logger service");
        } else {
            Log.i(TAG, " user version, ignore start logger service");
            return;
        }

        FilterBuilder builder = new FilterBuilder();
        String jsLogger = "[MMP]";
        // The filter is the string the builder makes from the "[MMP]" tag, and it reaches the
        // service as the "filter" extra.
        String filter = builder.d(jsLogger).build();
        Log.i(TAG, "start logger: " + context + " filter is " + filter);

        try {
            // The context is replaced by one resolved with this class's loader before the intent
            // names the service class; any exception here is logged rather than thrown.
            context = FactoryManager.getContext(context, LoggerUtil.class.getClassLoader());
            Intent i = new Intent(context, VodLoggerService.class);
            i.setAction(SERVICE_ACTION);
            i.putExtra("filter", filter);
            i.putExtra("size", LOGGER_SIZE);
            i.putExtra("url", LOGGER_URL);
            context.startService(i);
        } catch (Exception e) {
            LogUtil.e(TAG, "start service exception ", e.getMessage());
        }
    }

    public static final void loggerDestroy(Context context) {
        Log.i(TAG, "LoggerDestory called");
        if (needEnableLogger()) {
            Log.i(TAG, " this is logger version, stop logger service");
        } else {
            Log.i(TAG, " user version, ignore stop logger service");
            return;
        }
        // Like start, this intent names VodLoggerService, but it is not inside a try block.
        context = FactoryManager.getContext(context, LoggerUtil.class.getClassLoader());
        Intent i = new Intent(context, VodLoggerService.class);
        i.setAction(SERVICE_ACTION);
        context.stopService(i);
    }

    public static final void loggerEnd(Context context) {
        Log.i(TAG, "LoggerEnd called");
        if (needEnableLogger()) {
            Log.i(TAG, " this is logger version, logger end ");
        } else {
            Log.i(TAG, " user version, ignore logger end");
            return;
        }

        // Unlike create and destroy, end and upload send an action-only broadcast with no service
        // class and no config extras.
        Intent i = new Intent("hisense.intent.action.LOGGER_END");
        CommonTools.sendBroadcast(context, i);
    }

    public static final void loggerUpload(Context context, Bundle info) {
        Log.i(TAG, "upload logger called: " + context + " " + info);
        if (needEnableLogger()) {
            Log.i(TAG, " this is logger version, logger upload ");
        } else {
            Log.i(TAG, " user version, ignore logger upload ");
            return;
        }

        Intent i = new Intent("hisense.intent.action.LOGGER_UPLOAD");
        i.putExtras(info);
        CommonTools.sendBroadcast(context, i);
    }

    /**
     * Builds an upload name and goes through loggerUpload, so it also does nothing while the
     * toggle is off.
     */
    public static void reportToAzure(Context context, String errCode) {
        Bundle b = new Bundle();
        b.putString("module", "video");
        // Arguments land by position: "9999" as error code, "0" as channel, errCode in the
        // playerId slot and "unkown" as media id.
        b.putString("name", getFileName(context, "9999", "0", errCode, "unkown"));
        loggerUpload(context, b);
    }

    private static final String getFileName(Context context, String errorCode, String channelCode, String playerId, String mediaId) {
        if (null == DEVICE_ID && null != context) {
            DEVICE_ID = DeviceInfoUtils.getDeviceId(context);
        }
        String dateString = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
        StringBuilder builder = new StringBuilder(128);
        // For example, errCode "E1" and device id "D1" give auto_9999_0_E1_D1_, then the time as
        // yyyy-MM-dd-HH-mm-ss, then _unkown. A device id that was never fetched appends the text
        // "null".
        builder.append("auto_").append(errorCode).append('_').append(channelCode)
                .append('_').append(playerId).append('_')
                .append(DEVICE_ID).append('_')
                .append(dateString).append('_')
                .append(mediaId);
        return builder.toString();
    }
}
