/*
 * Helpers for the VIP card's text and plugin checks. hasPlugin tests whether a named plugin is
 * present using component registry extra info, and hasWidgetPlugin caches that answer for the
 * "Widget" plugin. The remaining methods format second-based timestamps into expiry labels and
 * date strings. buildEndTime uses getTodayStamp, which takes local midnight from the system time
 * helper, to choose between a same-day label and a date label.
 */
package com.ju.component.rights.ui.uitemplate.cardview.vipcard.util;

import com.ju.component.ComponentRepository;
import com.ju.component.base.ExtraInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.bean.SystemTimeBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class VipCardUtils {
    private static final String TAG = "RightsJuui-VipCardUtils";
    /**
     * Cache for hasWidgetPlugin: sHasWidgetPlugin means something only once sHasWidgetPluginInited
     * is true. After that the first answer is kept for the life of the process.
     */
    private static boolean sHasWidgetPlugin = true;
    private static boolean sHasWidgetPluginInited = false;

    public static boolean hasPlugin(String pluginName) {
        LogUtil.i(TAG, "hasPlugin:" , pluginName);
        ExtraInfo extraInfo = ComponentRepository.getExtraInfo(pluginName);
        LogUtil.i(TAG, "extraInfo:", extraInfo);
        if (null != extraInfo) {
            ExtraInfo.PluginInfo pluginInfo = extraInfo.getPluginInfo();
            if (null != pluginInfo) {
                LogUtil.i(TAG, "pluginInfo:", pluginInfo.pluginName , " " ,
                        pluginInfo.pluginState , " " , pluginInfo.pluginVerValue);

                // Any plugin state other than -1 counts as present; missing extra info or missing
                // plugin info both give false.
                return pluginInfo.pluginState != -1;
            }
        }

        return false;
    }

    public static boolean hasWidgetPlugin() {
        if (sHasWidgetPluginInited) {
            LogUtil.i(TAG, "hasWidgetPlugin, sHasWidgetPlugin:" , sHasWidgetPlugin);
            return sHasWidgetPlugin;
        }

        sHasWidgetPlugin = hasPlugin("Widget");
        sHasWidgetPluginInited = true;
        return sHasWidgetPlugin;
    }

    /**
     * 构造结束时间标签
     *
     * @param endTime 时间戳,单位秒
     */
    public static String buildEndTime(long endTime) {
        long todayStamp = getTodayStamp();
        // Both bounds are exclusive and in seconds. With today's midnight at 1000000, an endTime
        // of 1000001 gets the today label, while exactly 1000000 or 1086400 falls to the date
        // label.
        if (endTime > todayStamp && endTime < (todayStamp + 24 * 60 * 60)) {
            // formatDate expects milliseconds, so the seconds value is multiplied by 1000 before
            // formatting the hour and minute.
            return "VIP今天" + formatDate(endTime * 1000, "HH:mm") + "到期";
        } else {
            return "VIP有效期至" + convertDateTimeToYMD(endTime, "yyyy.MM.dd");
        }
    }

    /**
     * 将时间戳转换为时间
     * 例如：时间戳转换为 2017年9月15日 10:45:00
     *
     * @param millis  毫秒
     * @param pattern 转换模式
     *                例如：yyyy-MM-dd HH:mm:ss
     */
    public static String formatDate(long millis, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        return sdf.format(new Date(millis));
    }

    /**
     * 获取当天的时间戳，由00:00:00时，转为秒
     */
    public static long getTodayStamp() {
        // Calendar.getInstance uses the default time zone, so the value returned is local midnight
        // expressed in seconds.
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(SystemTimeBean.Helper.currentTimeMillis());
        //将小时至0
        c.set(Calendar.HOUR_OF_DAY, 0);
        //将分钟至0
        c.set(Calendar.MINUTE, 0);
        //将秒至0
        c.set(Calendar.SECOND, 0);
        //将毫秒至0
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    /**
     * 时间戳转换时间
     */
    public static String convertDateTimeToYMD(long seconds, String format) {
        Date date = new Date(seconds * 1000);
        // Uses the default locale, unlike formatDate, which fixes Locale.CHINA. The input is
        // seconds and is converted to milliseconds above.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(date);
    }

    public static String formatTime2YMD(long seconds) {
        // Takes seconds and formats them with a fixed year.month.day hour:minute pattern in the
        // default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return format.format(new Date(seconds * 1000L));
    }

}
