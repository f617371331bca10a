package com.ju.lib.datareportV2.utils;

import android.os.SystemProperties;
import android.util.Log;

import com.ju.lib.datareportV2.storage.LogStorageFacade;
import com.ju.lib.utils.debug.AbsDebugHelper;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * 日志上报模块自身的日志与调试开关<br>
 *
 * 开关从系统属性读取（只在进程启动时读一次）：
 * jhk.plat.d = DEBUG 打开调试日志；jhk.plat.d.reurl 为测试上报地址；
 * jhk.plat.d.v2.disable = 1 关闭上报；jhk.plat.d.v2.green = 1 打开绿色通道（立即上报）；
 * jhk.plat.d.v2.release = 1 调试时仍使用正式地址；jhk.plat.d.v2.errorlog = 1 把错误日志写入磁盘。
 */
public class LogReportUtils {
    private static final String TAG_PREFIX = "DataReportV2_";

    private static final String PROPERTY_TEST_URL = "jhk.plat.d.reurl";
    private static final String PROPERTY_REPORT_DISABLE = "jhk.plat.d.v2.disable";
    private static final String PROPERTY_GREEN_CHANNEL = "jhk.plat.d.v2.green";
    private static final String PROPERTY_RELEASE_URL = "jhk.plat.d.v2.release";
    private static final String PROPERTY_ERROR_LOG = "jhk.plat.d.v2.errorlog";

    private static final boolean sDebuggable = AbsDebugHelper.isDebug();
    private static final String sTestUrl = sDebuggable ? getProperty(PROPERTY_TEST_URL) : "";
    private static final boolean sReportDisable = "1".equals(getProperty(PROPERTY_REPORT_DISABLE));
    private static final boolean sGreenChannel = sDebuggable && "1".equals(getProperty(PROPERTY_GREEN_CHANNEL));
    private static final boolean sReleaseUrl = !sDebuggable || "1".equals(getProperty(PROPERTY_RELEASE_URL));
    private static final boolean sErrorLog = "1".equals(getProperty(PROPERTY_ERROR_LOG));

    private LogReportUtils() {
        throw new ExceptionInInitializerError("LogReportUtils is a util class,can't and no need to be instantiated!");
    }

    private static String getProperty(String key) {
        try {
            String value = SystemProperties.get(key, "");
            return value == null ? "" : value;
        } catch (Throwable e) {
            return "";
        }
    }

    public static boolean isDebuggable() {
        return sDebuggable;
    }

    public static boolean isNotDebuggable() {
        return !sDebuggable;
    }

    public static boolean isReportDisable() {
        return sReportDisable;
    }

    public static boolean isGreenChannelEnable() {
        return sGreenChannel;
    }

    public static boolean isReleaseUrlEnable() {
        return sReleaseUrl;
    }

    public static boolean isErrorLogEnable() {
        return sErrorLog;
    }

    /**
     * @return 调试用的上报地址，非调试状态下为空串
     */
    public static String getTestUrl() {
        return sTestUrl;
    }

    /**
     * @return 第一个非回环的IPv4地址，没有时为空串
     */
    public static String getIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e(TAG_PREFIX, "getIpAddress() fail", "->", e);
        }
        return "";
    }

    public static void v(String tag, Object... msgs) {
        if (sDebuggable) {
            Log.v(TAG_PREFIX + tag, join(msgs));
        }
    }

    public static void d(String tag, Object... msgs) {
        if (sDebuggable) {
            Log.d(TAG_PREFIX + tag, join(msgs));
        }
    }

    public static void i(String tag, Object... msgs) {
        Log.i(TAG_PREFIX + tag, join(msgs));
    }

    public static void w(String tag, Object... msgs) {
        Log.w(TAG_PREFIX + tag, join(msgs));
    }

    public static void e(String tag, Object... msgs) {
        Log.e(TAG_PREFIX + tag, join(msgs));
    }

    /**
     * 打印日志，调试状态下同时写入磁盘日志
     */
    public static void writeLog(String tag, Object... msgs) {
        String msg = join(msgs);
        if (!sDebuggable) {
            return;
        }
        Log.d(TAG_PREFIX + tag, msg);
        LogStorageFacade.getInstance().writeLog(format(tag, msg));
    }

    /**
     * 打印错误日志，打开错误日志开关时同时写入磁盘
     */
    public static void writeErrorLog(String tag, Object... msgs) {
        String msg = join(msgs);
        Log.e(TAG_PREFIX + tag, msg);
        if (sErrorLog) {
            LogStorageFacade.getInstance().writeErrorLog(format(tag, msg));
        }
    }

    public static void printException(String tag, Throwable throwable) {
        Log.e(TAG_PREFIX + tag, "exception", throwable);
    }

    public static void throwIllegalArgumentException(String tag, Object... msgs) {
        String msg = join(msgs);
        Log.e(TAG_PREFIX + tag, msg);
        throw new IllegalArgumentException(tag + " " + msg);
    }

    private static String format(String tag, String msg) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
        return time + " " + tag + ": " + msg + System.lineSeparator();
    }

    private static String join(Object... msgs) {
        if (msgs == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < msgs.length; index++) {
            if (index > 0) {
                builder.append(' ');
            }
            builder.append(msgs[index]);
        }
        return builder.toString();
    }
}
