/*
 * Builds and sends the vod module's analytics events: detail-page button clicks (203000),
 * second-page clicks (202000), element focus, the half-screen cashier strategy (250000) and the
 * detail-page recommendation exposure (208004). Most methods fill a typed V2 log-info builder and
 * normalise string inputs with formatString. Fields the caller cannot supply get PARAM_DEFAULT or
 * -1. The builder is sent through VodLogReporterV2 or LogReporter, and the same event is then sent
 * a second time through the legacy LogReportManager path. Short overloads forward to longer ones
 * with null or empty defaults. An optional LogElementBean adds element type, view and id, plus
 * common params, content params and video id when they are non-empty.
 */
package com.ju.vod.utils;

import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.DetailPageClickLogInfo;
import com.ju.loginfo.juui_unifiedapp.DetailPageHalfScreenCashierStrategyLogInfo;
import com.ju.loginfo.juui_unifiedapp.DetailPageRecommendExposureLogInfo;
import com.ju.loginfo.juui_unifiedapp.ElementFocusOnLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.logreport.AdditionInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.JuLogReporter;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.logreport.ReportInfo;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.vod.bean.LogElementBean;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装的日志上报工具类
 */
public class VodLogReportUtils {
    // 限免
    public static final String EXTRA_LIMIT_FREE = "限免";
    // 精品花絮
    public static final String EXTRA_TIDBITS = "精品花絮";
    // vip预告
    public static final String EXTRA_VIP_PREVIEW = "VIP预告";

    /**
     * Placeholder written into string fields a caller does not supply; the numeric index fields
     * posindex and rowindex use -1 instead.
     */
    public static final String PARAM_DEFAULT = "-1";

    private static final String TAG = "VodLogReportUtils";

    /**
     * Sends a single V2 element-focus event straight through LogReporter, with no legacy report.
     * Product code is fixed at "1", and component, userpkg, parent and recommendation fields are
     * placeholders, while the page, object, extra and common-param inputs are formatted.
     */
    public static void reportElementFocusLog202005(LogElementBean logElementBean, String curPageType, String curPageId,
                                                   String objectType, String objectId, String extra, String common_params) {
        ElementFocusOnLogInfo.Builder builder = new ElementFocusOnLogInfo.Builder()
                .productcode("1")
                .component(PARAM_DEFAULT).userpkg(PARAM_DEFAULT)
                .parenttype(PARAM_DEFAULT).parentid(PARAM_DEFAULT)
                .curpagetype(formatString(curPageType)).curpageid(formatString(curPageId))
                .objecttype(formatString(objectType)).objectid(formatString(objectId))
                .extra(formatString(extra)).common_params(formatString(common_params))
                .original(PARAM_DEFAULT).algid(PARAM_DEFAULT).recinfo(PARAM_DEFAULT);

        // Without a bean, element type, view and id are not set on the builder at all; elementView
        // gets null as its third argument here, as in every elementView call in this class.
        if (logElementBean != null) {
            builder.elementtype(logElementBean.getElementType());
            builder.elementView(logElementBean.getElementView(), logElementBean.getElementId(), null);
        }

        //上报
        LogReporter.getInstance().report(builder.build());
    }

    /**
     * 203000
     *
     * @param product
     * @param objectType
     * @param objectId
     * @param curPageType
     * @param curPageId
     * @param previous_recinfo
     * @param backgroundUrl
     */
    public static void reportButton_203000(Product product, String objectType, String objectId,
                                           String curPageType, String curPageId, String previous_recinfo, String backgroundUrl) {
        // Forwards with no element bean; the overload it reaches forwards again with an empty
        // extra.
        reportButton_203000V2(product, objectType, objectId,
                curPageType, curPageId, previous_recinfo, backgroundUrl, null);
    }

    public static void reportButton_203000V2(Product product, String objectType, String objectId,
                                             String curPageType, String curPageId, String previous_recinfo,
                                             String backgroundUrl, LogElementBean logElementBean) {
        reportButton_203000V2(product, objectType, objectId,
                curPageType, curPageId, previous_recinfo, backgroundUrl, logElementBean, "");
    }

    /**
     * This is the only 203000 overload that attaches an addition (the process id as JSON, from
     * getAddition), and its component is the placeholder rather than "vod". The caller's extra_
     * goes only into the V2 event: the legacy call below receives an empty extra, an empty userpkg
     * and no content params.
     */
    public static void reportButton_203000V2(Product product, String objectType, String objectId,
                                             String curPageType, String curPageId, String previous_recinfo,
                                             String backgroundUrl, LogElementBean logElementBean,
                                             String extra_) {
        DetailPageClickLogInfo.Builder builder = new DetailPageClickLogInfo.Builder()
                .addition(getAddition()).productcode("1")
                .curpagetype(formatString(curPageType)).curpageid(formatString(curPageId))
                .objecttype(formatString(objectType)).objectid(formatString(objectId))
                .previous_recinfo(formatString(previous_recinfo)).extra(formatString(extra_))
                .userpkg(PARAM_DEFAULT).posindex(-1).rowindex(-1).columnid(PARAM_DEFAULT)
                .original(PARAM_DEFAULT).algid(PARAM_DEFAULT).recinfo(PARAM_DEFAULT)
                .curpageproductcode(PARAM_DEFAULT).component(PARAM_DEFAULT)
                .backgroundurl(formatString(backgroundUrl));

        // Empty or null common params and video id are skipped, so those builder setters are not
        // called at all rather than being given an empty value.
        if (logElementBean != null) {
            builder.elementtype(formatString(logElementBean.getElementType()));
            builder.elementView(logElementBean.getElementView(), logElementBean.getElementId(), null);
            if (!TextUtils.isEmpty(logElementBean.getCommonParam())) {
                builder.common_params(logElementBean.getCommonParam());
            }
            if (!TextUtils.isEmpty(logElementBean.getVideoId())) {
                builder.videoid(logElementBean.getVideoId());
            }
        }

        //上报
        VodLogReporterV2.report203000(builder.build());
        // Second send of the same click through the legacy reporter; previous_recinfo is passed as
        // given while the background URL is formatted.
        LogReportManager.getInstance().reportButtonWithBg_203000(
                product, objectType, objectId,
                curPageType, curPageId,
                "", "", PARAM_DEFAULT, previous_recinfo, formatString(backgroundUrl), null, null);
    }

    /**
     * 203000
     *
     * @param product
     * @param objectType
     * @param objectId
     * @param curPageType
     * @param curPageId
     * @param extra
     * @param previous_recinfo
     * @param backgroundUrl
     */
    public static void reportButton_203000(Product product, String objectType, String objectId,
                                           String curPageType, String curPageId,
                                           String extra, String previous_recinfo, String backgroundUrl) {
        // Resolves to the overload below that takes a LogElementBean last, because the eighth
        // argument here is a String, which the extra_ overload cannot accept in that position.
        reportButton_203000V2(product, objectType, objectId,
                curPageType, curPageId, extra, previous_recinfo, backgroundUrl, null);
    }

    /**
     * Unlike the extra_ overload, extra reaches both reports, and a non-empty content param from
     * the bean is also forwarded to the legacy call. previous_recinfo is set on the V2 builder
     * without formatString.
     */
    public static void reportButton_203000V2(Product product, String objectType, String objectId,
                                             String curPageType, String curPageId, String extra,
                                             String previous_recinfo, String backgroundUrl,
                                             LogElementBean logElementBean) {
        DetailPageClickLogInfo.Builder builder = new DetailPageClickLogInfo.Builder()
                .productcode("1").curpagetype(formatString(curPageType))
                .curpageid(formatString(curPageId)).objecttype(formatString(objectType))
                .objectid(formatString(objectId)).extra(formatString(extra))
                .previous_recinfo(previous_recinfo)
                .userpkg(PARAM_DEFAULT).posindex(-1).rowindex(-1).columnid(PARAM_DEFAULT)
                .original(PARAM_DEFAULT).algid(PARAM_DEFAULT).recinfo(PARAM_DEFAULT).curpageproductcode(PARAM_DEFAULT)
                .component("vod").backgroundurl(formatString(backgroundUrl));

        // Stays null unless the bean carries non-empty content params, so in that case the legacy
        // call receives null.
        String content_params = null;
        if (logElementBean != null) {
            builder.elementtype(formatString(logElementBean.getElementType()));
            builder.elementView(logElementBean.getElementView(), logElementBean.getElementId(), null);
            if (!TextUtils.isEmpty(logElementBean.getContentParam())) {
                content_params = logElementBean.getContentParam();
                builder.content_params(logElementBean.getContentParam());
            }
            if (!TextUtils.isEmpty(logElementBean.getCommonParam())) {
                builder.common_params(logElementBean.getCommonParam());
            }
            if (!TextUtils.isEmpty(logElementBean.getVideoId())) {
                builder.videoid(logElementBean.getVideoId());
            }
        }

        //上报
        VodLogReporterV2.report203000(builder.build());
        // Legacy send: userpkg is an empty string and curpageproductcode is PARAM_DEFAULT, passed
        // positionally.
        LogReportManager.getInstance().reportButtonWithBg_203000(
                product, objectType, objectId,
                curPageType, curPageId,
                extra, "", PARAM_DEFAULT, previous_recinfo, formatString(backgroundUrl), content_params, null);
    }


    /**
     * 203000
     *
     * @param product
     * @param objectType
     * @param objectId
     * @param curPageType
     * @param curPageId
     * @param extra
     * @param userpkg
     * @param previous_recinfo
     * @param backgroundUrl
     * @param columnid
     * @param parenttype
     * @param parentid
     * @param logElementBean
     */
    public static void reportButton_203000(Product product, String objectType, String objectId,
                                           String curPageType, String curPageId, String extra, String userpkg,
                                           String previous_recinfo, String backgroundUrl, String columnid,
                                           String parenttype, String parentid, LogElementBean logElementBean) {
        // Captured from the bean so the legacy map below can carry the same common params as the
        // V2 event.
        String common_params = null;
        // Fields start as formatted inputs or placeholders; columnid, parenttype and parentid are
        // overwritten further down only when the caller passes non-empty values.
        DetailPageClickLogInfo.Builder builder = new DetailPageClickLogInfo.Builder()
                .curpageproductcode("1").productcode("1")
                .curpagetype(formatString(curPageType)).curpageid(formatString(curPageId))
                .objecttype(formatString(objectType)).objectid(formatString(objectId))
                .extra(formatString(extra)).userpkg(formatString(userpkg))
                .previous_recinfo(formatString(previous_recinfo)).posindex(-1)
                .rowindex(-1).columnid(PARAM_DEFAULT)
                .original(PARAM_DEFAULT).algid(PARAM_DEFAULT).recinfo(PARAM_DEFAULT)
                .component("vod").curpageproductcode("1")
                .backgroundurl(formatString(backgroundUrl));

        String content_params = null;
        if (logElementBean != null) {
            builder.elementtype(formatString(logElementBean.getElementType()));
            builder.elementView(logElementBean.getElementView(), logElementBean.getElementId(), null);
            if (!TextUtils.isEmpty(logElementBean.getContentParam())) {
                content_params = logElementBean.getContentParam();
                builder.content_params(logElementBean.getContentParam());
            }
            if (!TextUtils.isEmpty(logElementBean.getCommonParam())) {
                common_params = logElementBean.getCommonParam();
                builder.common_params(common_params);
            }
            if (!TextUtils.isEmpty(logElementBean.getVideoId())) {
                builder.videoid(logElementBean.getVideoId());
            }
        }
        // Example: columnid "" keeps the PARAM_DEFAULT set above, while "12" replaces it with
        // "12".
        if (!TextUtils.isEmpty(columnid)) {
            builder.columnid(columnid);
        }
        if (!TextUtils.isEmpty(parenttype)) {
            builder.parenttype(parenttype);
        }
        if (!TextUtils.isEmpty(parentid)) {
            builder.parentid(parentid);
        }


        VodLogReporterV2.report203000(builder.build());

        // Extra keys for the legacy report. columnid is always present, formatted even when empty;
        // the other three keys appear only when non-empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("columnid", formatString(columnid));
        if (!TextUtils.isEmpty(common_params)) {
            map.put("common_params", formatString(common_params));
        }
        if (!TextUtils.isEmpty(parenttype)) {
            map.put("parenttype", formatString(parenttype));
        }
        if (!TextUtils.isEmpty(parentid)) {
            map.put("parentid", formatString(parentid));
        }
        // The legacy call gets raw extra, userpkg and previous_recinfo together with the map;
        // curpageproductcode is PARAM_DEFAULT here, unlike the "1" set on the V2 builder.
        LogReportManager.getInstance().reportButtonWithBg_203000(
                product, objectType, objectId,
                curPageType, curPageId,
                extra, userpkg, PARAM_DEFAULT, previous_recinfo, formatString(backgroundUrl), content_params, map);
    }

    /**
     * 203000
     * @param product
     * @param objectType
     * @param objectId
     * @param curPageType
     * @param curPageId
     * @param previous_recinfo
     * @param backgroundUrl
     */
    public static void reportButton_203000V2(Product product, String objectType, String objectId,
                                             String curPageType, String curPageId,
                                             String extra, String userpkg, String curpageproductcode,
                                             String previous_recinfo, String backgroundUrl,
                                             LogElementBean logElementBean) {
        // Here the fields are copied as given, without formatString, except the background URL.
        // posindex, rowindex, original, algid and the parent fields are not set on the builder,
        // and the caller's curpageproductcode goes to both reports.
        DetailPageClickLogInfo.Builder builder = new DetailPageClickLogInfo.Builder()
                .component("vod").productcode("1")
                .objecttype(objectType).objectid(objectId)
                .curpagetype(curPageType).curpageid(curPageId)
                .extra(extra).userpkg(userpkg)
                .curpageproductcode(curpageproductcode)
                .previous_recinfo(previous_recinfo)
                .columnid(PARAM_DEFAULT)
                .recinfo(PARAM_DEFAULT).backgroundurl(formatString(backgroundUrl));

        // Null unless the bean has non-empty content params; this overload ignores the bean's
        // common params.
        String content_params = null;
        if (logElementBean != null) {
            builder.elementtype(formatString(logElementBean.getElementType()));
            builder.elementView(logElementBean.getElementView(), logElementBean.getElementId(), null);
            // A non-empty content param is set on the V2 builder and also kept for the legacy
            // call.
            if (!TextUtils.isEmpty(logElementBean.getContentParam())) {
                content_params = logElementBean.getContentParam();
                builder.content_params(logElementBean.getContentParam());
            }
            if (!TextUtils.isEmpty(logElementBean.getVideoId())) {
                builder.videoid(logElementBean.getVideoId());
            }
        }

        //上报
        VodLogReporterV2.report203000(builder.build());
        LogReportManager.getInstance().reportButtonWithBg_203000(
                product, objectType, objectId,
                curPageType, curPageId,
                extra, userpkg, curpageproductcode,
                previous_recinfo, formatString(backgroundUrl), content_params, null);
    }

    /**
     * 203000，上报columnId、parentType、parentId、recinfo
     *
     * @param product
     * @param objectType
     * @param objectId
     * @param curPageType
     * @param curPageId
     * @param columnId
     * @param parentType
     * @param parentId
     * @param previous_recinfo
     * @param extra
     * @param backgroundUrl
     */
    public static void reportButtonWithColumnId_203000(Product product, String objectType, String objectId,
                                                       String curPageType, String curPageId, String columnId,
                                                       String parentType, String parentId,
                                                       String previous_recinfo, String extra, String backgroundUrl) {
        // Forwards with no element bean.
        reportButtonWithColumnId_203000V2(product, objectType, objectId, curPageType, curPageId, columnId, parentType,
                parentId, previous_recinfo, extra, backgroundUrl, null);
    }

    public static void reportButtonWithColumnId_203000V2(Product product, String objectType, String objectId,
                                                         String curPageType, String curPageId, String columnId,
                                                         String parentType, String parentId,
                                                         String previous_recinfo, String extra, String backgroundUrl,
                                                         LogElementBean logElementBean) {
        // Column, parent and previous-recommendation values are all formatted for the V2 event,
        // and curpageproductcode is fixed at "1".
        DetailPageClickLogInfo.Builder builder = new DetailPageClickLogInfo.Builder()
                .productcode("1").curpagetype(formatString(curPageType))
                .curpageid(formatString(curPageId)).objecttype(formatString(objectType))
                .objectid(formatString(objectId)).columnid(formatString(columnId)).parenttype(formatString(parentType))
                .parentid(formatString(parentId)).previous_recinfo(formatString(previous_recinfo))
                .posindex(-1).rowindex(-1).original(PARAM_DEFAULT).algid(PARAM_DEFAULT)
                .recinfo(PARAM_DEFAULT).component("vod").curpageproductcode("1").extra(formatString(extra))
                .userpkg(PARAM_DEFAULT).backgroundurl(formatString(backgroundUrl));

        // Bean handling matches the other overloads, except that content params are not read.
        if (logElementBean != null) {
            builder.elementtype(formatString(logElementBean.getElementType()));
            builder.elementView(logElementBean.getElementView(), logElementBean.getElementId(), null);
            if (!TextUtils.isEmpty(logElementBean.getVideoId())) {
                builder.videoid(logElementBean.getVideoId());
            }
            if (!TextUtils.isEmpty(logElementBean.getCommonParam())) {
                builder.common_params(logElementBean.getCommonParam());
            }
        }
        VodLogReporterV2.report203000(builder.build());
        // Legacy send through the column-id variant: columnId, extra and previous_recinfo are
        // passed as given, while parentType, parentId and the background URL are formatted.
        LogReportManager.getInstance().reportButtonWithColumnIdBgUrl_203000(
                product, objectType, objectId, curPageType, curPageId,
                extra, PARAM_DEFAULT, "1", columnId, formatString(parentType), formatString(parentId),
                previous_recinfo, formatString(backgroundUrl));
    }

    /**
     * 203000
     *
     * @param product
     * @param objectType
     * @param objectId
     * @param curPageType
     * @param curPageId
     * @param columnId
     */
    public static void reportButtonWithColumnId_203000(Product product, String objectType, String objectId,
                                                       String curPageType, String curPageId, String columnId, String previous_recinfo) {

        // Builds and sends the V2 event in one expression, with fixed placeholders for extra, the
        // parent fields and curpageproductcode, and no element data.
        VodLogReporterV2.report203000(new DetailPageClickLogInfo.Builder()
                .productcode("1").curpagetype(formatString(curPageType))
                .curpageid(formatString(curPageId)).objecttype(formatString(objectType))
                .objectid(formatString(objectId)).columnid(formatString(columnId))
                .previous_recinfo(formatString(previous_recinfo)).extra(PARAM_DEFAULT)
                .posindex(-1).rowindex(-1).original(PARAM_DEFAULT).algid(PARAM_DEFAULT)
                .recinfo(PARAM_DEFAULT).parentid(PARAM_DEFAULT).parenttype(PARAM_DEFAULT)
                .component("vod").curpageproductcode(PARAM_DEFAULT).build());

        // Legacy send with three PARAM_DEFAULT values passed positionally between columnId and
        // previous_recinfo.
        LogReportManager.getInstance().reportButtonWithColumnId_203000_recommend(product, objectType, objectId,
                curPageType, curPageId, columnId, PARAM_DEFAULT, PARAM_DEFAULT, PARAM_DEFAULT, previous_recinfo);
    }

    /**
     * 203000
     *
     * @param product
     * @param logInfo
     * @param rowIndex
     * @param posIndex
     * @param previous_recinfo
     * @param backgroundUrl
     */
    public static void report_203000(Product product, LogInfo logInfo, int rowIndex, int posIndex,
                                     String previous_recinfo, String backgroundUrl) {
        // Forwards with no element bean.
        report_203000(product, logInfo, rowIndex, posIndex, previous_recinfo, backgroundUrl, null);
    }

    /**
     * Page, object, column, index, user, extra and recommendation fields come from logInfo rather
     * than from separate arguments.
     */
    public static void report_203000(Product product, LogInfo logInfo, int rowIndex, int posIndex,
                                     String previous_recinfo, String backgroundUrl, LogElementBean logElementBean) {
        // A null logInfo sends nothing on either path.
        if (logInfo == null) {
            return;
        }

        // The V2 row and position indexes are parsed from logInfo's strings by strToInt. The
        // rowIndex and posIndex arguments reach only the legacy call, as decimal strings. Empty
        // common_params becomes null instead of a formatted value.
        DetailPageClickLogInfo.Builder builder = new DetailPageClickLogInfo.Builder().productcode("1")
                .curpagetype(formatString(logInfo.getCurpagetype())).curpageid(formatString(logInfo.getCurpageid()))
                .objecttype(formatString(logInfo.getObjecttype())).objectid(formatString(logInfo.getObjectid()))
                .columnid(formatString(logInfo.getColumnid())).original(formatString(logInfo.getOriginal()))
                .rowindex(strToInt(logInfo.getRowindex())).posindex(strToInt(logInfo.getPosindex()))
                .userpkg(formatString(logInfo.getUserStatus())).curpageproductcode(formatString(logInfo.getCurpageproductcode()))
                .extra(formatString(logInfo.getExtra())).recinfo(formatString(logInfo.getRecInfo()))
                .common_params(TextUtils.isEmpty(logInfo.common_params) ? null : logInfo.common_params)
                .previous_recinfo(formatString(previous_recinfo)).algid(PARAM_DEFAULT)
                .component("vod").backgroundurl(formatString(backgroundUrl));

        if (logElementBean != null) {
            builder.elementtype(formatString(logElementBean.getElementType()));
            builder.elementView(logElementBean.getElementView(), logElementBean.getElementId(), null);
        }

        //上报
        VodLogReporterV2.report203000(builder.build());

        // Legacy send; for example, rowIndex 2 and posIndex 5 are passed as "2" and "5".
        LogReportManager.getInstance().report_203000_recommend_bgUrl(product, logInfo,
                String.valueOf(rowIndex), String.valueOf(posIndex), previous_recinfo, formatString(backgroundUrl));
    }


    /**
     * 202000
     *
     * @param product
     * @param curpagetype
     * @param curpageid
     * @param objecttype
     * @param objectid
     * @param extra
     * @param userpkg
     * @param parenttype
     * @param parentid
     * @param previous_recinfo
     */
    public static void reportButton_202000(Product product, String curpagetype, String curpageid,
                                           String objecttype, String objectid, String extra, String userpkg,
                                           String parenttype, String parentid, String previous_recinfo) {

        // V2 second-page click built in one expression. productcode is fixed at "1" here, unlike
        // report_202000, which derives it from product.
        VodLogReporterV2.report202000(new SecondPageClickLogInfo.Builder()
                .productcode("1").curpagetype(formatString(curpagetype))
                .curpageid(formatString(curpageid)).objecttype(formatString(objecttype))
                .objectid(formatString(objectid)).extra(formatString(extra))
                .userpkg(formatString(userpkg)).parenttype(formatString(parenttype))
                .parentid(formatString(parentid)).previous_recinfo(formatString(previous_recinfo))
                .original(PARAM_DEFAULT).ip(PARAM_DEFAULT).algid(PARAM_DEFAULT)
                .columnid(PARAM_DEFAULT).posindex(-1).rowindex(-1).component("vod").build());

        // Legacy send with the caller's raw, unformatted arguments; the positional PARAM_DEFAULT
        // and empty-string values fill the legacy method's remaining parameters.
        LogReportManager.getInstance()
                .reportButtonWithPreRecInfo_202000(product, curpagetype, curpageid, objecttype, objectid, extra,
                        PARAM_DEFAULT, userpkg, parenttype, parentid, "",
                        PARAM_DEFAULT, previous_recinfo);
    }

    /**
     * 202000
     *
     * @param product
     * @param logInfo
     * @param extra
     * @param previous_recinfo
     */
    public static void report_202000(Product product, LogInfo logInfo, String extra, String previous_recinfo) {
        // Forwards with no element bean.
        report_202000(product, logInfo, extra, previous_recinfo, null);
    }

    /**
     * A null logInfo returns before either send.
     */
    public static void report_202000(Product product, LogInfo logInfo, String extra, String previous_recinfo,
                                     LogElementBean logElementBean) {
        if (logInfo == null) {
            return;
        }

        // productcode comes from getProductCode, so Product.CINEMA yields "70" and any other
        // product "1". Row and position strings go through formatString before strToInt, so a null
        // index is first replaced by the default string and only then parsed.
        SecondPageClickLogInfo.Builder builder = new SecondPageClickLogInfo.Builder()
                .productcode(getProductCode(product)).curpagetype(formatString(logInfo.getCurpagetype()))
                .curpageid(formatString(logInfo.getCurpageid())).objecttype(formatString(logInfo.getObjecttype()))
                .objectid(formatString(logInfo.getObjectid())).columnid(formatString(logInfo.getColumnid()))
                .original(formatString(logInfo.getOriginal())).algid(formatString(logInfo.getAlgid()))
                .rowindex(strToInt(formatString(logInfo.getRowindex()))).posindex(strToInt(formatString(logInfo.getPosindex())))
                .userpkg(formatString(logInfo.getUserStatus())).extra(formatString(extra))
                .extracode(formatString(logInfo.getExtraCode())).recinfo(formatString(logInfo.getRecInfo()))
                .previous_recinfo(formatString(previous_recinfo)).ip(PARAM_DEFAULT)
                .component("vod").parentid(formatString(logInfo.getParentid()))
                .parenttype(formatString(logInfo.getParenttype())).content_params(formatString(logInfo.content_params));
        // Common params are set only when non-empty, whereas content_params is always set after
        // formatString.
        if (!TextUtils.isEmpty(logInfo.common_params)) {
            builder.common_params(logInfo.common_params);
        }

        // Without a bean, no element fields are set.
        if (logElementBean != null) {
            builder.elementtype(formatString(logElementBean.getElementType()));
            builder.elementView(logElementBean.getElementView(), logElementBean.getElementId(), null);
        }

        // 2.0新版本上报
        VodLogReporterV2.report202000(builder.build());

        // 1.0旧版本上报
        LogReportManager.getInstance().report_202000_preRecInfo(product, logInfo, extra, previous_recinfo);

    }

    /**
     * Delegates to LogStringUtils, which decides how null, empty or non-numeric input converts.
     */
    public static int strToInt(String str) {
        return LogStringUtils.strToInt(str);
    }

    /**
     * Delegates to LogStringUtils for the same conversion rules, as a long.
     */
    public static long strToLong(String str) {
        return LogStringUtils.strToLong(str);
    }

    /**
     * Used on nearly every string written into a builder in this class, so the placeholder for
     * missing values is whatever LogStringUtils.getDefaultStr returns.
     */
    public static String formatString(String str) {
        return LogStringUtils.getDefaultStr(str);
    }

    /**
     * Adds five timing and identity entries to the map and returns Map.toString(), for example
     * "{randomId=..., processId=..., ...}", not JSON. The caller's map is changed in place, and
     * any existing entries under these five keys are overwritten.
     */
    public static String getExtraMessage(Map<String, String> extramap) {

        // A null map is replaced by a new HashMap, so the result still holds the five entries.
        if (extramap == null) {
            extramap = new HashMap<>();
        }
        // elapsedRealtime counts milliseconds since boot, whereas realTime below comes from
        // SystemTimeBean's clock and localTime from the device clock, so the two wall-clock
        // readings can be compared.
        extramap.put("realElapseTime", String.valueOf(SystemClock.elapsedRealtime()));
        extramap.put("realTime", String.valueOf(SystemTimeBean.Helper.currentTimeMillis()));
        // A fresh random UUID on each call, so two calls never share a randomId value by design.
        extramap.put("randomId", UUID.randomUUID().toString());
        extramap.put("localTime", String.valueOf(System.currentTimeMillis()));
        extramap.put("processId", String.valueOf(Process.myPid()));
        return extramap.toString();

    }

    /**
     * Serialises, via JsonUtil, an AdditionInfo whose only field set here is processId, the
     * current process id as a decimal string.
     */
    public static String getAddition() {
        AdditionInfo additionInfo = new AdditionInfo();
        additionInfo.processId = String.valueOf(Process.myPid());
        String addition = JsonUtil.serialize(additionInfo);
        return addition;
    }

    /**
     * Sends one 250000 event twice: first as a V2 log info through LogReporter, then, if a legacy
     * reporter is available, as a parameter map through JuLogReporter.
     */
    public static void report_250000(String userpkg,String parenttype,String parentid,String curpagetype,
                                     String curpageid,String objecttype,String objectid,String extra,
                                     String common_params,String recInfo,String previous_recinfo) {
        // Empty common_params becomes null rather than a formatted value; the built logInfo is
        // kept because its sequence id is reused below.
        DetailPageHalfScreenCashierStrategyLogInfo logInfo = new DetailPageHalfScreenCashierStrategyLogInfo.Builder()
                .productcode("1").curpagetype(formatString(curpagetype)).curpageid(formatString(curpageid))
                .objecttype(formatString(objecttype)).objectid(formatString(objectid))
                .previous_recinfo(formatString(previous_recinfo)).extra(formatString(extra)).userpkg(formatString(userpkg))
                .parenttype(formatString(parenttype)).parentid(formatString(parentid))
                .recinfo(formatString(recInfo))
                .common_params(TextUtils.isEmpty(common_params) ? null : common_params)
                .component("vod").build();
        LogReporter.getInstance().report(logInfo);


        // When the legacy reporter is null, only the V2 event is sent.
        JuLogReporter reporter = LogReportManager.getInstance().getReporter();
        if (null != reporter) {
            // The event code "250000" is given to the ReportInfo constructor, and its fields are
            // formatted the same way as on the V2 builder.
            ReportInfo info = new ReportInfo("250000");
            info.userpkg=formatString(userpkg);
            info.parenttype=formatString(parenttype);
            info.parentid=formatString(parentid);

            info.curpagetype=formatString(curpagetype);
            info.curpageid=formatString(curpageid);
            info.objecttype=formatString(objecttype);
            info.objectid=formatString(objectid);
            info.extra=formatString(extra);
            info.recinfo=formatString(recInfo);
            HashMap<String, String> params = new HashMap<>();
            // The map is given to appendReportPostParam after info's fields are assigned; keys put
            // into it afterwards overwrite any same-named entries already there.
            info.appendReportPostParam(params);
            // common_params is added raw and only when non-empty.
            if (!TextUtils.isEmpty(common_params)){
                params.put("common_params",common_params);
            }
            params.put("previous_recinfo", formatString(previous_recinfo));

            // The V2 event's sequence id is copied in, so both reports of this action carry the
            // same seqid; logInfo must therefore be built before this line.
            params.put("seqid", logInfo.getSeqIdString());

            // The legacy report is sent under component "vod" and Product.VOD, whatever product
            // the page belongs to.
            reporter.businessLogReport("vod", Product.VOD, params);
        }
    }

    /**
     * columnlist goes unformatted to both the V2 exposure event, which carries the addition and
     * placeholders, and the legacy report for Product.VOD.
     */
    public static void report_208004(String columnlist) {
        LogReporter.getInstance().report(new DetailPageRecommendExposureLogInfo.Builder()
                .addition(getAddition()).columnlist(columnlist).component(PARAM_DEFAULT).userpkg(PARAM_DEFAULT).build());

        LogReportManager.getInstance().report_208004(columnlist, Product.VOD);
    }

    /**
     * Example: Product.CINEMA gives "70"; Product.VOD, null or any other value gives "1".
     */
    private static String getProductCode(Product product) {
        if (product == Product.VOD) {
            return "1";
        } else if (product == Product.CINEMA) {
            return "70";
        }
        return "1";
    }

    /**
     * Returns a JSON string with the keys posterurl and copywriting, both passed through
     * formatString. If a put throws, the exception is logged and the object is returned with
     * whatever keys were added before it.
     */
    public static String getContentParam(String posterUrl, String copyWriting) {
        JSONObject body = new JSONObject();
        try {
            body.put("posterurl", formatString(posterUrl));
            body.put("copywriting", formatString(copyWriting));
        } catch (JSONException e) {
            LogUtil.i(TAG, "getContent_Param e:", e);
        }

        return body.toString();
    }
}
