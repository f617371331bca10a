/*
 * Builds and sends click records from a LogInfo, and offers small conversion helpers plus a
 * builder for an extra-message string. report_203000 normalizes most fields through
 * LogStringUtils, sets several fields to "-1", attaches the clicked view with its element id, and
 * hands the built record to AdJuLogReporterV2.
 */
package com.ju.lib.adhelper.adJuReport2;

import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.loginfo.juui_unifiedapp.DetailPageClickLogInfo;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 打点上报工具类
 */
public class AdJuLogReportUtils {

    private static final String TAG = "AdLogReportUtils";

    /**
     * 用户点击事件 203000
     *
     * @param view
     * @param productcode 产品代码
     * @param component   组件类型
     * @param info        底层统一的logInfo
     */
    public static void report_203000(View view, String productcode, String component, LogInfo info) {
        // A null info sends nothing; view and productcode may be null and are passed on unchanged.
        if (info == null) return;
        // Most page and object fields go through formatString, but parenttype, parentid and
        // videoid go in raw, so those three can be null or empty in the record.
        DetailPageClickLogInfo.Builder builder = new DetailPageClickLogInfo.Builder()
                .productcode(productcode)
                .curpagetype(formatString(info.getCurpagetype()))
                .curpageid(formatString(info.getCurpageid()))
                .objecttype(formatString(info.getObjecttype()))
                .objectid(formatString(info.getObjectid()))
                .columnid(formatString(info.getColumnid()))
                .original(formatString(info.getOriginal()))
                .rowindex(strToInt(info.getRowindex()))
                .posindex(strToInt(info.getPosindex()))
                .userpkg(formatString(info.getUserStatus()))
                .curpageproductcode(formatString(info.getCurpageproductcode()))
                .extra(formatString(info.getExtra()))
                .recinfo(formatString(info.getRecInfo()))
                .common_params(TextUtils.isEmpty(info.common_params) ? null : info.common_params)
                .previous_recinfo("-1")
                .algid("-1")
                .component(component)
                .backgroundurl("-1")
                .parenttype(info.getParenttype())
                .parentid(info.getParentid())
                .videoid(info.videoid);
        // This call runs after the chain and replaces the value set there. An empty common_params
        // is passed as null here as well.
        builder.common_params(TextUtils.isEmpty(info.common_params) ? null : info.common_params);
        // elementtype is passed unformatted, and elementView is given no extend map.
        builder.elementtype(info.elementType);
        builder.elementView(view, info.elementid, null);
        // Sending goes through AdJuLogReporterV2, which catches and logs exceptions thrown by
        // LogReporter.
        AdJuLogReporterV2.report203000(builder.build());
    }

    public static int strToInt(String value) {
        // These three helpers delegate straight to LogStringUtils with no extra handling.
        return LogStringUtils.strToInt(value);
    }

    public static long strToLong(String value) {
        return LogStringUtils.strToLong(value);
    }

    public static String formatString(String value) {
        return LogStringUtils.getDefaultStr(value);
    }

    /**
     * report_203000 writes the literal "-1" rather than using this constant.
     */
    public static final String PARAM_DEFAULT = "-1";

    /**
     * 格式化通用的参数map数据
     *
     * @param extraMap
     * @return
     */
    public static String getExtraMessage(Map<String, String> extraMap) {
        // A null map is replaced by a new one. A non-null map is changed in place, so the caller's
        // own map gains the five entries below.
        if (extraMap == null) {
            extraMap = new HashMap<String, String>();
        }
        extraMap.put("realElapseTime", String.valueOf(SystemClock.elapsedRealtime())); // 手机启动到现在的时间，包括深度睡眠
        extraMap.put("realTime", String.valueOf(SystemTimeBean.Helper.currentTimeMillis())); // 时间戳 毫秒
        extraMap.put("randomId", UUID.randomUUID().toString()); // uuid
        extraMap.put("localTime", String.valueOf(System.currentTimeMillis()));
        extraMap.put("processId", String.valueOf(Process.myPid()));
        // Returns the map's toString form, such as {processId=1234, ...}, not JSON; the order of
        // the entries depends on the map type the caller passed.
        return extraMap.toString();
    }
}
