/*
 * Builds and sends the analytics logs for the popup shown over video playback: a page-show log, an
 * exposure log and a click log, each sent twice, once through a V2 builder-based reporter and once
 * as a V3 ReportInfo through LogReportManager. Each public report method returns early when the
 * data it needs is null. It then fills shared fields (page type "98131", the video id as page id,
 * row and position fixed at 1) and adds per-type fields chosen by the pushed item's typeCode. The
 * optional VideoDetailDataManager from setDataManager supplies previous recommendation info and
 * pay common params, and those fields become "-1" while it is unset. Null or empty strings are
 * normalised to "-1" by formatStr.
 */
package com.ju.vod.component.playtip.popup;

import android.text.TextUtils;
import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageRecommendExposureLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.logreport.ReportInfo;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.main.utils.PayEntryParamInfo;
import com.ju.vod.utils.VodLogReporterV2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VideoPopupLogHelper {

    private static final String TAG = "VideoPopupLogHelper";
    /**
     * May stay null: every read in this class is guarded, falling back to "-1", or to "" in
     * getPayEntryParams.
     */
    private VideoDetailDataManager mDataManager;

    public void setDataManager(VideoDetailDataManager manager) {
        this.mDataManager = manager;
    }

    /**
     * Sends the show log for the popup page. stayDuration goes into showduration in both the V2
     * and V3 records, and container is registered with pageView under the name "BookedPushDialog".
     * A null videoData sends nothing.
     */
    public void reportShowLog(View container, VodContentDetailResp videoData, long stayDuration) {
        if (videoData == null) {
            return;
        }
        // V2
        PageShowLogInfo.Builder builder = new PageShowLogInfo.Builder();
        builder.productcode("1")
                .component("vod")
                .parenttype("-1")
                .parentid("-1")
                .curpagetype("98131")
                .curpageid(videoData.id)
                .showduration(stayDuration)
                .timeticks("-1")
                .vsessionid("-1")
                .status("-1")
                .eventresult("1");

        // Only productcode is passed as extra exposure data to pageView.
        Map<String, String> exposure = new HashMap<>();
        exposure.put("productcode", "1");
        builder.pageView(container, "BookedPushDialog", exposure);

        VodLogReporterV2.report200002(builder.build());

        // V3
        ReportInfo reportInfo = new ReportInfo(String.valueOf(200002));
        reportInfo.parenttype = "-1";
        reportInfo.parentid = "-1";
        reportInfo.curpagetype = "98131";
        reportInfo.curpageid = videoData.id;
        reportInfo.showduration = String.valueOf(stayDuration);
        reportInfo.timeTicks = "-1";
        reportInfo.vsessionId = "-1";
        reportInfo.eventresult = "1";

        Map<String, String> map = new HashMap<>();
        map.put("status", "-1");
        reportInfo.appendReportPostParam(map);
        LogReportManager.getInstance()
                .getReporter()
                .businessLogReport("vod", Product.VOD, map);
    }

    // 曝光日志上报
    public void reportExposureLog(VodContentDetailResp videoData, VideoPushedData pushedData, long exposeStartTime, long exposeEndTime, long exposureDuration) {
        // Both the video detail and the pushed item must be non-null, otherwise no exposure log is
        // sent.
        if (!isValidData(videoData, pushedData)) {
            return;
        }

        // 曝光坑位信息
        final String exposureColumnList = getExposeColumnList(videoData, pushedData, exposeStartTime, exposeEndTime, exposureDuration);

        // V2
        SecondPageRecommendExposureLogInfo.Builder builder = new SecondPageRecommendExposureLogInfo.Builder();
        builder.component("vod");
        builder.columnlist(exposureColumnList);
        // 用户包
        String userStatus = TextUtils.equals(pushedData.typeCode, "1010") ?
                getUserPkg(pushedData) : "-1";
        builder.userpkg(userStatus);
        VodLogReporterV2.report208005(builder.build());

        // V3
        ReportInfo reportInfo = new ReportInfo(String.valueOf(208005));
        reportInfo.columnlist = exposureColumnList;
        // 用户包
        reportInfo.userpkg = userStatus;
        LogReportManager.getInstance().getReporter().reportTerminalLogInfo("vod", Product.VOD, reportInfo);
    }

    /**
     * Collects the exposure fields into a flat map and serializes it to a JSON string. For
     * example, typeCode "8027" puts h5Url into extra, while "1001" puts "-1" there. Returns "-1"
     * when either argument is null.
     */
    private String getExposeColumnList(VodContentDetailResp videoData, VideoPushedData pushedData, long exposeStartTime, long exposeEndTime, long exposureDuration) {
        if (!isValidData(videoData, pushedData)) {
            return "-1";
        }
        Map<String, String> columnMap = new HashMap<>();
        columnMap.put("parenttype", "-1");
        columnMap.put("parentid", "-1");
        columnMap.put("curpagetype", "98131");
        columnMap.put("curpageid", videoData.id);
        columnMap.put("objecttype", pushedData.typeCode);
        columnMap.put("objectid", pushedData.id);
        columnMap.put("extra", TextUtils.equals(pushedData.typeCode, "8027") ?
                pushedData.h5Url :
                "-1");
        // 弹窗，使用默认值
        columnMap.put("rowindex", "1");
        columnMap.put("posindex", "1");
        // showts is the moment this JSON is built. The caller's exposeStartTime and exposeEndTime
        // are reported separately as expose_stime and expose_etime.
        long showTs = SystemTimeBean.Helper.currentTimeMillis();
        columnMap.put("showts", String.valueOf(showTs));
        if (TextUtils.equals(pushedData.typeCode, "1010")) {
            // Pay common params are added only for the "1010" type and are requested with an empty
            // context string.
            columnMap.put("common_params", getPayCommonParams(""));
        }
        // Without logInfo, all four recommendation fields are "-1". With logInfo, each empty value
        // is still turned into "-1" by formatStr.
        if (pushedData.logInfo != null) {
            columnMap.put("columnid", formatStr(pushedData.logInfo.getColumnid()));
            columnMap.put("original", formatStr(pushedData.logInfo.getOriginal()));
            columnMap.put("algid", formatStr(pushedData.logInfo.getAlgid()));
            columnMap.put("recinfo", formatStr(pushedData.logInfo.getRecInfo()));
        } else {
            columnMap.put("columnid", "-1");
            columnMap.put("original", "-1");
            columnMap.put("algid", "-1");
            columnMap.put("recinfo", "-1");
        }
        // 拓展字段
        columnMap.put("content_params", getLogContentParams(pushedData));
        columnMap.put("mtype", String.valueOf(videoData.mtype));
        columnMap.put("expose_stime", String.valueOf(exposeStartTime));
        columnMap.put("expose_etime", String.valueOf(exposeEndTime));
        columnMap.put("expose_duration", String.valueOf(exposureDuration));
        columnMap.put("elementid", "card_gp_ele");
        columnMap.put("elementtype", getLogElementType(pushedData));
        // Previous recommendation info comes from the data manager, or is "-1" when none has been
        // set.
        columnMap.put("previous_recinfo", mDataManager != null ? formatStr(mDataManager.getPreviousRecInfo()) : "-1");
        return JsonUtil.serialize(columnMap);
    }

    /**
     * Returns "-1" when pushedData or its packageVip is null, or when userstatus is empty.
     */
    private String getUserPkg(VideoPushedData pushedData) {
        return pushedData != null && pushedData.packageVip != null
                ? formatStr(pushedData.packageVip.userstatus)
                : "-1";
    }

    /**
     * Sends the click log. The V2 record goes through LogReporter directly, and the V3 record uses
     * event 202000. Fields mirror the exposure log, with two differences: original is kept only
     * for typeCode "1001", and the container is registered as the clicked element.
     */
    public void reportClickLog(VodContentDetailResp videoData, VideoPushedData pushedData, View container) {
        if (!isValidData(videoData, pushedData)) {
            return;
        }
        // V2
        SecondPageClickLogInfo.Builder builder = new SecondPageClickLogInfo.Builder();
        builder.productcode("1")
                .component("vod")
                .parenttype("-1")
                .parentid("-1")
                .curpagetype("98131")
                .curpageid(videoData.id)
                .objecttype(pushedData.typeCode)
                .objectid(pushedData.id);

        // 用户包
        String userStatus = TextUtils.equals(pushedData.typeCode, "1010") ?
                getUserPkg(pushedData) : "-1";
        builder.userpkg(userStatus);
        // extra is set only for the "8027" type. Other types leave the builder's own value
        // untouched.
        if (TextUtils.equals(pushedData.typeCode, "8027")) {
            builder.extra(formatStr(pushedData.h5Url));
        }
        // 固定填充-1
        builder.extracode("-1");
        builder.posindex(1)
                .rowindex(1);
        if (pushedData.logInfo != null) {
            builder.columnid(formatStr(pushedData.logInfo.getColumnid()));
            // original is reported only for typeCode "1001". Other types send "-1" even when
            // logInfo holds a value.
            builder.original(formatStr(TextUtils.equals(pushedData.typeCode, "1001") ?
                    pushedData.logInfo.getOriginal() : "-1"));
            builder.algid(formatStr(pushedData.logInfo.getAlgid()));
            builder.recinfo(formatStr(pushedData.logInfo.getRecInfo()));
        } else {
            builder.columnid("-1");
            builder.original("-1");
            builder.algid("-1");
            builder.recinfo("-1");
        }
        // Computed once and reused for both the V2 builder and the V3 post-param map.
        String previousRecInfo = mDataManager != null ?
                formatStr(mDataManager.getPreviousRecInfo()) : "-1";
        builder.previous_recinfo(previousRecInfo);
        if (TextUtils.equals(pushedData.typeCode, "1010")) {
            builder.common_params(getPayCommonParams(""));
        }

        // 曝光内容的类型
        builder.elementtype(getLogElementType(pushedData));
        // 曝光区域
        builder.elementView(container, "card_gp_ele", null);
        builder.mtype(String.valueOf(videoData.mtype));
        // v2拓展字段
        Map<String, String> extendedMap = new HashMap<>();
        // Computed once so that the V2 extended map and the V3 post params carry the same JSON.
        String logContentParams = getLogContentParams(pushedData);
        extendedMap.put("content_params", logContentParams);
        builder.extendedMap(extendedMap);
        LogReporter.getInstance().report(builder.build());

        // V3
        ReportInfo reportInfo = new ReportInfo(String.valueOf(202000));
        reportInfo.parenttype = "-1";
        reportInfo.parentid = "-1";
        reportInfo.curpagetype = "98131";
        reportInfo.curpageid = videoData.id;
        reportInfo.objecttype = pushedData.typeCode;
        reportInfo.objectid = pushedData.id;
        // 用户权限
        reportInfo.userpkg = userStatus;
        if (TextUtils.equals(pushedData.typeCode, "8027")) {
            reportInfo.extra = formatStr(pushedData.h5Url);
        }
        // 固定填充-1
        reportInfo.extracode = "-1";
        reportInfo.posindex = "1";
        reportInfo.rowindex = "1";
        if (pushedData.logInfo != null) {
            reportInfo.columnid = formatStr(pushedData.logInfo.getColumnid());
            reportInfo.original = formatStr(TextUtils.equals(pushedData.typeCode, "1001") ?
                    pushedData.logInfo.getOriginal() : "-1");
            reportInfo.algid = formatStr(pushedData.logInfo.getAlgid());
            reportInfo.recinfo = formatStr(pushedData.logInfo.getRecInfo());
        } else {
            reportInfo.columnid = "-1";
            reportInfo.original = "-1";
            reportInfo.algid = "-1";
            reportInfo.recinfo = "-1";
        }

        // In V3, previous_recinfo, common_params, mtype and content_params travel in the
        // post-param map, not in ReportInfo fields.
        Map<String, String> map = new HashMap<>();
        map.put("previous_recinfo", previousRecInfo);
        if (TextUtils.equals(pushedData.typeCode, "1010")) {
            map.put("common_params", getPayCommonParams(""));
        }
        map.put("mtype", String.valueOf(videoData.mtype));
        map.put("content_params", logContentParams);
        reportInfo.appendReportPostParam(map);
        LogReportManager.getInstance()
                .getReporter()
                .businessLogReport("vod", Product.VOD, map);

    }

    /**
     * Forwards context to the data manager together with the fixed arguments 0, "" and "". Returns
     * "-1" while no manager is set. Calls within this class pass "", except getPayEntryParams,
     * which passes the manager's own common params.
     */
    public String getPayCommonParams(String context) {
        return mDataManager != null ?
                mDataManager.getPayCommonParams(context, 0, "", "") : "-1";
    }

    /**
     * Builds the pay-entry JSON for the VIP popup. Returns "" when the manager or pushedData is
     * null, or when the type is not "1010". respId fills parentid and curpageid, and missing
     * package values become "-1" through formatStr. Returns null if serialization throws.
     */
    public String getPayEntryParams(VideoPushedData pushedData) {
        if (mDataManager == null || pushedData == null) {
            return "";
        }
        if (!TextUtils.equals(pushedData.typeCode, "1010")) {
            return "";
        }
        String respId = mDataManager.getRespId();
        // With no package, objectId and userStatus stay "", and formatStr later turns them into
        // "-1".
        String objectId = pushedData.packageVip != null ? String.valueOf(pushedData.packageVip.resourceId) : "";
        String userStatus = pushedData.packageVip != null ?
                pushedData.packageVip.userstatus :
                "";

        String commonParams = getPayCommonParams(mDataManager.getCommonParams());

        String recInfo = pushedData.logInfo != null ? pushedData.logInfo.getRecInfo() : "";

        PayEntryParamInfo info = new PayEntryParamInfo();
        info.eventcode = String.valueOf(202000);
        // 用户包
        info.userpkg = formatStr(userStatus);
        info.parenttype = "1001";
        info.parentid = formatStr(respId);
        info.curpagetype = "98131";
        info.curpageid = formatStr(respId);
        info.objecttype = formatStr("1010");
        info.objectid = formatStr(objectId);
        info.extra = "-1";
        info.common_params = commonParams;
        info.previous_recinfo = mDataManager.getPreviousRecInfo();
        info.recinfo = formatStr(recInfo);
        // 固定给默认值（-1）
        info.backgroundurl = "-1";

        // Stays null when serialization throws, so callers can receive null from this method.
        String result = null;
        try {
            result = JsonUtil.serialize(info);
        } catch (Exception e) {
            LogUtil.i(TAG, "getPayEntryParams e:",e);
        }
        return result;
    }

    /**
     * Produces the content_params JSON. posterurl is included for every type, and copywriting
     * (title followed directly by subtitle) only for "1010". Returns "-1" for null pushedData.
     */
    private String getLogContentParams(VideoPushedData pushedData) {
        if (pushedData == null) {
            return "-1";
        }
        Map<String, String> contentMap = new HashMap<>();
        // 三种入口都有
        contentMap.put("posterurl", pushedData.getPosterUrl());
        if (TextUtils.equals(pushedData.typeCode, "1010")) {
            // vip详情入口才有
            contentMap.put("copywriting", pushedData.getTitle()+pushedData.getSubTitle());
        }
        return new JSONObject(contentMap).toString();
    }

    /**
     * Maps the type code to an element type. A null pushedData or an unknown code falls back to
     * "PLAY_PAGE", the same value as "1001".
     */
    private String getLogElementType(VideoPushedData pushedData) {
        String typeCode = pushedData != null ? pushedData.typeCode : "";
        if (TextUtils.equals("1001", typeCode)) {
            // 播放页
            return "PLAY_PAGE";
        } else if (TextUtils.equals("1010", typeCode)) {
            // VIP
            return "VIP";
        } else if (TextUtils.equals("8027", typeCode)) {
            // 二跳
            return "SECOND_PAGE";
        }
        return "PLAY_PAGE";
    }

    /**
     * Null or empty input becomes "-1", and any other string is returned unchanged. For example,
     * "" gives "-1" and "abc" gives "abc".
     */
    private String formatStr(String src) {
        return TextUtils.isEmpty(src) ? "-1" : src;
    }

    /**
     * True only when both the video detail and the pushed item are non-null.
     */
    private boolean isValidData(VodContentDetailResp videoData, VideoPushedData pushedData) {
        return !(videoData == null || pushedData == null);
    }

}
