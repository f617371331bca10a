/*
 * Static helpers for network state, the APK channel tag, stack-trace text, received-traffic totals
 * and one device property check. The methods share no state and do not call each other. Most of
 * them return a fallback value such as false, "00" or 0 when system data are missing, instead of
 * throwing.
 */
package com.ju.middleware.helper.unifiedtool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.SystemProperties;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class UnifiedAndroidUtil {

    protected static final String TAG = "UnifiedAndroidUtil";

    /**
     * 检查网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context gives false without touching any system service.
        if (context == null) {
            return false;
        }
        // Uses the application context. No active network, or one not yet connected, gives false.
        ConnectivityManager cManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获得网络连接信息
        NetworkInfo info = cManager == null ? null : cManager.getActiveNetworkInfo();

        if (info != null && info.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * This returns whether Ethernet cages has connected.
     *
     * @param context application context
     * @return true if connected, false otherwise.
     */
    public static boolean isConnected(Context context) {
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // If a cage has Link it's regarded as connected
            NetworkInfo sNetWorkInfo = connectivity
                    .getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            // Reports the Ethernet entry's isAvailable, not isConnected. A null entry, when the
            // device has no Ethernet type, gives false.
            if (null != sNetWorkInfo) {
                return sNetWorkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Reads a channel tag from the name of a META-INF entry in the app's own APK.
     */
    public static String getChannelFromApk(Context context) {
        // 从apk中获取渠道号
        String sourceDir = context.getApplicationInfo().sourceDir;
        String channelNumber = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // The first matching entry in zip order wins. If none matches, or the APK cannot
                // be read, channelNumber stays "".
                if (entryName.startsWith("META-INF/hicloudchannel")) {
                    channelNumber = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // For an entry "META-INF/hicloudchannel_1234", split yields two parts, and the text after
        // the first underscore, "1234", is returned. An empty or underscore-free name yields one
        // part, which gives "00".
        String[] split = channelNumber.split("_");
        if (split != null && split.length >= 2) {
            // Taking a substring rather than split[1] keeps later underscores; "a_b_c" gives
            // "b_c".
            channelNumber = channelNumber.substring(split[0].length() + 1);
        } else {
            channelNumber = "00";
        }
        return channelNumber;
    }

    /**
     * Joins the stack frames only, one per line, each ending in a newline. The exception's message
     * and cause are not included.
     */
    public static String getStackTrace(Exception exception) {
        if (exception == null) {
            return "Exception is null, no stackTrace";
        }
        StringBuilder stackTrace = new StringBuilder();
        StackTraceElement[] stackTraceElement = exception.getStackTrace();
        for (int j = 0; j < stackTraceElement.length; j++) {
            stackTrace.append(stackTraceElement[j].toString() + "\n");
        }
        return stackTrace.toString();
    }

    public static long getTotalNetworkKB(Context context) {
        long network = 0;
        // On devices other than K681, this is the total bytes received on all interfaces,
        // integer-divided by 1024: 5000 bytes gives 4, and TrafficStats' -1 for "unsupported"
        // gives 0.
        if (!DeviceAbility.INFO.isDeviceType("K681")) {
            network = (TrafficStats.getTotalRxBytes()) / 1024;
            return network;
        }
        // On K681 the per-interface stats file is parsed instead. If the file is absent or is a
        // directory, the method returns 0.
        File entries = new File("/proc/net/xt_qtaguid/iface_stat_all");
        if (!entries.exists() || entries.isDirectory()) {
            LogUtil.i(TAG, "file not exist or is directory");
            return network;
        }
        BufferedReader reader = null;
        try {
            FileInputStream fis = new FileInputStream(entries);
            reader = new BufferedReader(new InputStreamReader(
                    fis, "UTF-8"));
            StringBuffer sb = new StringBuffer();
            String line = null;
            // Lines are joined with no separator, and the text after the interface name is later
            // split on single spaces.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            String bufferStr = sb.toString();
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ethInfo = connectivity.getActiveNetworkInfo();
            String type = "eth0";
            if (bufferStr != null) {
                int index = bufferStr.indexOf(type);
                String wifi = "wlan0";
                // Searches for eth0 unless the active network is Wi-Fi, in which case it uses
                // wlan0. indexOf finds the first occurrence.
                if (ethInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    index = bufferStr.indexOf(wifi);
                }
                String ifaceStr = bufferStr.substring(index);
                String[] params = ifaceStr.split(" ");
                reader.close();
                fis.close();
                LogUtil.i(TAG, "bufferStr != null speed=", params[6],
                        ",ethInfo.getType()=", ethInfo.getType());
                // The seventh space-separated token after the interface name is parsed as a byte
                // count and divided by 1024. Any missing name, missing token, null network or
                // parse error lands in the catch, and the method returns 0.
                return Long.parseLong(params[6]) / 1024;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "read file error when calc download speed: ");
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return network;
    }


    /**
     * True only when the nano int property is positive and the voice-algorithm property is exactly
     * "N". Missing properties default to 0 and "", which give false.
     */
    public static boolean isNewNano() {
        int nanoValue = SystemProperties.getInt("ro.persis.hisense.nano", 0);
        String value = SystemProperties.get("persist.sys.voice_algorithm", "");
        return (nanoValue > 0 && "N".equals(value));
    }
}
