/*
 * Static helpers: a string emptiness test, stack-trace capture as text, a debug log that prefixes
 * the caller's class, method and line, conversion of a GMT timestamp string to the device time
 * zone, and a check that a package is known to the package manager. getTime reports parse failures
 * through getStackTrace and logD; the other helpers stand alone.
 */
package com.ju.vod.common.detail;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class SDKUtil {

    public static boolean isEmpty(String val) {
        // The literal text "null" counts as empty, as do null and "".
        if (val == null || val.equals("") || val.equals("null"))
            return true;
        else
            return false;
    }

    public static String getStackTrace(final Exception e) {
        try {
            // The trace is printed into an in-memory writer and returned as text; if that throws,
            // the result is "".
            final StringWriter result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            e.printStackTrace(printWriter);
            return result.toString();
        } catch (Exception e2) {
            e2.printStackTrace();
            return "";
        }
    }

    public static void logD(String tag, String msg) {
        // Nothing is built unless the tag is loggable at DEBUG, so the stack walk is skipped
        // otherwise.
        if (Log.isLoggable(tag, Log.DEBUG)) {
            try {
                StackTraceElement[] stacks = new Throwable().getStackTrace();
                // Element 0 is logD itself, and element 1 is the method that called it.
                String className = stacks[1].getClassName();
                // Keeps the simple class name, so a.b.Foo becomes Foo; a name with no dot gives
                // lastIndexOf -1 and is kept whole.
                className = className.substring(className.lastIndexOf(".") + 1);
                String methodName = stacks[1].getMethodName();
                int lineNumber = stacks[1].getLineNumber();
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(className).append(" 7.6 ").append(methodName).append(" ")
                        .append(lineNumber).append(" : ").append(msg);
                Log.d(tag, stringBuffer.toString());
            } catch (Exception e) {
                // Falls back to the bare message if the caller frame cannot be read.
                Log.d(tag, msg);
                e.printStackTrace();
            }
        }
    }

    /**
     * 将GMT格式转化为当前时区的时间
     */
    public static String getTime(String strDate) {

        TimeZone tzeone = TimeZone.getDefault();
        TimeZone tzgmt = TimeZone.getTimeZone("GMT");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The input is read as GMT and then formatted in the default zone, so with a zone eight
        // hours ahead a time of 00:00:00 comes out as 08:00:00 on the same day.
        sdf.setTimeZone(tzgmt);
        Date createDate = null;
        try {
            createDate = sdf.parse(strDate);
        } catch (ParseException e) {
            logD("SDKUtil", getStackTrace(e));
        }

        // An unparsable input returns "" rather than null.
        String datetime = "";
        if (createDate != null) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(tzeone);
            datetime = sdf.format(createDate);
        }
        return datetime;
    }

    /**
     * 检查应用是否已安装，并输出其应用类型
     * @return 若返回TRUE，表示能获取到该应用的信息
     */
    public static boolean checkPackageInfo(Context context, String packageName) {
        boolean hasPackageInfo = false;
        try {

            // A null or empty name returns false without querying the package manager.
            if(null != packageName && !"".equals(packageName)){
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(packageName,
                                PackageManager.GET_UNINSTALLED_PACKAGES);
                if(null != appInfo){
                    Log.d("TAG", "App info: " + appInfo.flags);
                    Log.d("TAG", "System App: "
                            + (((appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0)
                            || ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)));
                    hasPackageInfo = true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            hasPackageInfo = false;
        }
        return hasPackageInfo;
    }
}
