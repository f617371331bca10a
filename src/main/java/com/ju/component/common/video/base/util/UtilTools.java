/*
 * Holds static helpers for view bounds checks, a cached machine version string, a DNS lookup,
 * file-size text, system property reads and IPv4 validation. getMachineVersion builds its value
 * from getSystemProp and getSoftVersion and keeps it in a static field, so later calls return the
 * first non-empty result. getDNS relies on isIpLegal, which checks the shape of the text and then
 * hands the digit-only segments to isIpSegLegal for range checks.
 */
package com.ju.component.common.video.base.util;

import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.component.common.JuApplication;
import com.ju.component.common.baseImp.util.DeviceConfigUtils;
import com.ju.component.common.filterpage.header.hisensesdk.HiRPCServiceWrapper;
import com.ju.component.common.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.stat.Tools;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UtilTools {

    private static final String TAG = "UtilTools";

    /**
     * Cache for getMachineVersion; it stays empty until a version is built, so a failed build is
     * tried again on the next call.
     */
    private static String mMachineVersion = "";

    /**
     * True only if the view lies fully inside a box from (0,0) to the dimen_1920 by dimen_1080
     * pixel sizes. Any part left of, above, right of or below that box gives false.
     */
    public static boolean isViewInScreen(View v) {

        int[] position = new int[2];
        v.getLocationOnScreen(position);
        int x = position[0];
        int y = position[1];
        Log.d("Utils", "CEXX-isViewInScreen-x:" + x + "-y:" + y);
        int viewWidth = v.getWidth();
        int viewHeight = v.getHeight();
        Log.d("Utils", "CEXX-isViewInScreen-viewWidth:" + viewWidth + "-viewHeight:" + viewHeight);
        int maxWidth = v.getResources().getDimensionPixelOffset(R.dimen.dimen_1920);
        int maxHeight = v.getResources().getDimensionPixelOffset(R.dimen.dimen_1080);
        return !(x < 0 || y < 0 || x + viewWidth > maxWidth || y + viewHeight > maxHeight);
    }

    public static String getMachineVersion() {
        if(!TextUtils.isEmpty(mMachineVersion)) return mMachineVersion;
        String systemVersion = "";
        // Here the version is the softversion property, a dot, the code for the build date read
        // through getSystemProp (in seconds, hence times 1000), an underscore, and the code for
        // Build.TIME. If the date property is not a number, parseLong throws, the cache stays
        // empty and "" is returned.
        if(DeviceConfigUtils.isSocialNova()) {
            systemVersion = SystemProperties.get("ro.build.hisense.softversion", "");
            String timeStamp_start = getSoftVersion(Build.TIME);
            String timeStamp_now = getSystemProp("ro.build.date.utc");
            try{
                mMachineVersion = systemVersion + "." + getSoftVersion(Long.parseLong(timeStamp_now) * 1000) + "_" + timeStamp_start;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            mMachineVersion = Tools.getDeviceVersion();
        }

        LogUtil.d("CEXX","CEXX-MachineVersion- : ", systemVersion);
        return mMachineVersion;
    }

    /**
     * Encodes a millisecond timestamp as a year letter followed by the month and day as MMdd. The
     * letter is 'A' plus (year - 2010) modulo 26, so year - 2010 = 3 gives 'D', and years up to
     * 2010 give 'A'.
     */
    private static String getSoftVersion(long timeStamp) {
        Date date = new Date(timeStamp);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        char result = 'A';
        if (year > 2010) {
            result = (char) ((year - 2010) % 26 + 'A');
        }

        return result + new SimpleDateFormat("MMdd").format(date);
    }

    public static String getDNS() {
        // Tries net.dns1 to net.dns4 in order and returns the first value that passes isIpLegal,
        // or "" when none does.
        for (int i = 1; i <= 4; i++) {
            String dns = DeviceConfig.getProp("net.dns" + i);
            LogUtil.i(TAG, "dns=" + dns + ", i=" + i);
            if (isIpLegal(dns)) {
                return dns;
            }
        }
        return "";
    }

    public static String appSizeToString(long size) {
        // Above API 24, sizes go to formetFileSize; at 24 or below, the platform Formatter formats
        // them.
        if (Build.VERSION.SDK_INT > 24) {
            return formetFileSize(size);
        } else {
            return byte2String(size);
        }
    }

    /**
     * Works like formetFileSize, but puts a space before the unit letter.
     */
    public static String formetGarbageSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS <= 0) {
            fileSizeString = "0 B";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + " B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + " K";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + " M";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + " G";
        }
        return fileSizeString;
    }

    /**
     * Each unit step divides by 1024 and keeps two decimals, so 1536 gives 1.5, shown as "1.50K".
     * Zero or a negative size gives "0B".
     */
    public static String formetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS <= 0) {
            fileSizeString = "0B";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "K";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "G";
        }
        return fileSizeString;
    }

    public static String byte2String(long size) {
        // Non-positive sizes return "0K" without calling Formatter; positive sizes need
        // JuApplication.sContext.
        if (size > 0) {
            return Formatter.formatFileSize(JuApplication.sContext, size);
        } else {
            return "0K";
        }
    }

    public static String getSystemProp(String key) {
        try {
            // On isSocialNova devices the value comes from a synchronous RPC call, and "" + data
            // turns a null payload into the text "null". Any exception is logged and gives "".
            if (DeviceConfigUtils.isSocialNova()) {
                HiRPCServiceWrapper.HiRPCReturnValue result =
                        HiRPCServiceWrapper.invokeSync("com_zalmevik_tv_tiletransition_getSystemProperty", key);
                LogUtil.i(TAG, "getNCardSystemProp, key:", key, ", ret:", result.getData());
                return "" + result.getData();
            } else {
                return SystemProperties.get(key);
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "getNCardSystemProp, e:", e);
        }
        return "";
    }


    /**
     * 判断ip地址是否合法
     */
    public static boolean isIpLegal(String ip) {
        if (ip == null) {
            return false;
        }
        if (ip.length() < 7 || ip.length() > 15) {
            return false;
        }
        // This check runs before splitting because split drops trailing empty strings, so
        // "1.2.3.4." would otherwise yield four segments.
        if (ip.charAt(0) == '.' || ip.charAt(ip.length() - 1) == '.') {
            return false;
        }

        String[] ipSeg = ip.split("\\.");
        if (ipSeg.length != 4) {
            return false;
        }
        for (int i = 0; i < ipSeg.length; i++) {
            // Rejects multi-digit segments with a leading zero, such as "01". An empty segment
            // from ".." passes these loops and fails later in parseInt.
            if (ipSeg[i].length() > 1 && ipSeg[i].charAt(0) == '0') {//00开头
                return false;
            }
            for (int k = 0; k < ipSeg[i].length(); k++) {
                if ((ipSeg[i].charAt(k) < '0')
                        || (ipSeg[i].charAt(k) > '9')) {
                    return false;
                }
            }
        }
        return isIpSegLegal(ipSeg);
    }

    /**
     * 判断ip地址每个ip段是否合法
     */
    private static boolean isIpSegLegal(String[] ipSeg) {

        // The first segment must be 1 to 255 and the others 0 to 255; an empty segment makes
        // parseInt throw, which also returns false.
        int segInt = -1;
        for (int i = 0; i < ipSeg.length; i++) {
            try {
                segInt = Integer.parseInt(ipSeg[i]);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            if (i == 0) {
                if (segInt < 1 || segInt > 255) {
                    return false;
                }
            } else {
                if (segInt < 0 || segInt > 255) {
                    return false;
                }
            }
        }

        return true;
    }
}
