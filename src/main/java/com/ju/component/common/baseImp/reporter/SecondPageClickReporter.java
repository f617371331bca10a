package com.ju.component.common.baseImp.reporter;

import android.text.TextUtils;
import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.utils.StringUtils;
import com.ju.syscommon.entity.LogInfo;

import java.util.Map;

/**
 * Reports a click on a second-level page (event 202000) through the V2 log reporter. The page,
 * object and parent of the click come either from the clicked item's LogInfo or as separate
 * values; missing values are sent as "-1".
 */
public class SecondPageClickReporter {

    private static final String PARAM_DEFAULT = "-1";

    // ---------------------------------------------------------------- from a LogInfo

    public static void reportButtonV2_202000(String productCode, LogInfo logInfo, String extra) {
        reportLogInfo(productCode, logInfo, null, null, extra, null, null, null, null, null, null);
    }

    public static void reportButtonV2_202000(String productCode, LogInfo logInfo, String extra, String commonParams) {
        reportLogInfo(productCode, logInfo, null, null, extra, commonParams, null, null, null, null, null);
    }

    public static void reportButtonV2_202000(String productCode, LogInfo logInfo, String sourceType, String sourceId,
            String extra, String commonParams) {
        reportLogInfo(productCode, logInfo, sourceType, sourceId, extra, commonParams, null, null, null, null, null);
    }

    public static void reportButtonV2_202000(String productCode, LogInfo logInfo, String extra, View view,
            String elementType, String elementId, Map<String, String> extendViewMap) {
        reportLogInfo(productCode, logInfo, null, null, extra, null, null, view, elementType, elementId, extendViewMap);
    }

    public static void reportButtonV2_202000(String productCode, LogInfo logInfo, String extra, View view,
            String elementType, String elementId, Map<String, String> extendViewMap, String contentParams) {
        reportLogInfo(productCode, logInfo, null, null, extra, null, contentParams, view, elementType, elementId,
                extendViewMap);
    }

    public static void reportButtonV2_202000(String productCode, LogInfo logInfo, String sourceType, String sourceId,
            String extra, View view, String elementType, String elementId, Map<String, String> extendViewMap) {
        reportLogInfo(productCode, logInfo, sourceType, sourceId, extra, null, null, view, elementType, elementId,
                extendViewMap);
    }

    public static void reportButtonV2_202000(String productCode, LogInfo logInfo, String extra, String commonParams,
            View view, String elementType, String elementId, Map<String, String> extendViewMap, String contentParams) {
        reportLogInfo(productCode, logInfo, null, null, extra, commonParams, contentParams, view, elementType,
                elementId, extendViewMap);
    }

    /**
     * Like the LogInfo form without content params, but sends the LogInfo's own content params.
     */
    public static void reportButtonV2_202000_withContentParams(String productCode, LogInfo logInfo, String extra,
            View view, String elementType, String elementId, Map<String, String> extendViewMap) {
        reportLogInfo(productCode, logInfo, null, null, extra, null, logInfo == null ? null : logInfo.content_params,
                view, elementType, elementId, extendViewMap);
    }

    // ---------------------------------------------------------------- from separate values

    public static void reportButtonV2_202000(String productCode, String curPageType, String curPageId,
            String objectType, String objectId, String extra) {
        report(new Click(productCode, curPageType, curPageId, objectType, objectId, extra));
    }

    public static void reportButtonV2_202000(String productCode, String curPageType, String curPageId,
            String objectType, String objectId, String extra, String original, String userPkg) {
        Click click = new Click(productCode, curPageType, curPageId, objectType, objectId, extra);
        click.original = original;
        click.userPkg = userPkg;
        report(click);
    }

    public static void reportButtonV2_202000(String productCode, String curPageType, String curPageId,
            String objectType, String objectId, String extra, String original, String userPkg, String parentType,
            String parentId) {
        report(parented(productCode, curPageType, curPageId, objectType, objectId, extra, original, userPkg,
                parentType, parentId));
    }

    public static void reportButtonV2_202000(String productCode, String curPageType, String curPageId,
            String objectType, String objectId, String extra, String original, String userPkg, String parentType,
            String parentId, String extraCode) {
        Click click = parented(productCode, curPageType, curPageId, objectType, objectId, extra, original, userPkg,
                parentType, parentId);
        click.extraCode = extraCode;
        report(click);
    }

    public static void reportButtonV2_202000(String productCode, String curPageType, String curPageId,
            String objectType, String objectId, String extra, String original, String userPkg, String parentType,
            String parentId, String extraCode, String thirdObjectId) {
        Click click = parented(productCode, curPageType, curPageId, objectType, objectId, extra, original, userPkg,
                parentType, parentId);
        click.extraCode = extraCode;
        click.thirdObjectId = thirdObjectId;
        report(click);
    }

    public static void reportButtonV2_202000(String productCode, String curPageType, String curPageId,
            String objectType, String objectId, String extra, String original, String userPkg, String parentType,
            String parentId, View view, String elementType, String elementId, Map<String, String> extendViewMap) {
        Click click = parented(productCode, curPageType, curPageId, objectType, objectId, extra, original, userPkg,
                parentType, parentId);
        click.setElement(view, elementType, elementId, extendViewMap);
        report(click);
    }

    public static void reportButtonV2_202000(String productCode, String curPageType, String curPageId,
            String objectType, String objectId, String extra, String original, String userPkg, String parentType,
            String parentId, String extraCode, View view, String elementType, String elementId,
            Map<String, String> extendViewMap) {
        reportButtonV2_202000(productCode, curPageType, curPageId, objectType, objectId, extra, original, userPkg,
                parentType, parentId, extraCode, view, elementType, elementId, extendViewMap, null);
    }

    public static void reportButtonV2_202000(String productCode, String curPageType, String curPageId,
            String objectType, String objectId, String extra, String original, String userPkg, String parentType,
            String parentId, String extraCode, View view, String elementType, String elementId,
            Map<String, String> extendViewMap, String thirdObjectId) {
        Click click = parented(productCode, curPageType, curPageId, objectType, objectId, extra, original, userPkg,
                parentType, parentId);
        click.extraCode = extraCode;
        click.thirdObjectId = thirdObjectId;
        click.setElement(view, elementType, elementId, extendViewMap);
        report(click);
    }

    public static void reportButtonV2_202000(String productCode, String curPageType, String curPageId,
            String objectType, String objectId, String extra, String original, String userPkg, String parentType,
            String parentId, String extraCode, Map<String, String> extraData, View view, String elementType,
            String elementId, Map<String, String> extendViewMap) {
        reportButtonV2_202000(productCode, curPageType, curPageId, objectType, objectId, extra, original, userPkg,
                parentType, parentId, extraCode, null, null, extraData, view, elementType, elementId, extendViewMap);
    }

    public static void reportButtonV2_202000(String productCode, String curPageType, String curPageId,
            String objectType, String objectId, String extra, String original, String userPkg, String parentType,
            String parentId, String extraCode, String sourceId, String sourceType, Map<String, String> extraData,
            View view, String elementType, String elementId, Map<String, String> extendViewMap) {
        Click click = parented(productCode, curPageType, curPageId, objectType, objectId, extra, original, userPkg,
                parentType, parentId);
        click.extraCode = extraCode;
        click.sourceId = sourceId;
        click.sourceType = sourceType;
        click.extraData = extraData;
        click.setElement(view, elementType, elementId, extendViewMap);
        report(click);
    }

    public static void reportButtonV2_202000(String productCode, String sourceType, String sourceId,
            String curPageType, String curPageId, String objectType, String objectId, String extra, String original,
            String userPkg, String parentType, String parentId, View view, String elementType, String elementId,
            String commonParams, Map<String, String> extendViewMap) {
        Click click = parented(productCode, curPageType, curPageId, objectType, objectId, extra, original, userPkg,
                parentType, parentId);
        click.sourceType = sourceType;
        click.sourceId = sourceId;
        click.commonParams = commonParams;
        click.setElement(view, elementType, elementId, extendViewMap);
        report(click);
    }

    public static void reportButtonV2_202000(String productCode, String curPageType, String curPageId,
            String objectType, String objectId, String extra, View view, String elementType, String elementId,
            String recInfo, String contentParams) {
        reportButtonV2_202000(productCode, curPageType, curPageId, objectType, objectId, extra, view, elementType,
                elementId, recInfo, contentParams, null);
    }

    public static void reportButtonV2_202000(String productCode, String curPageType, String curPageId,
            String objectType, String objectId, String extra, View view, String elementType, String elementId,
            String recInfo, String contentParams, String commonParams) {
        Click click = new Click(productCode, curPageType, curPageId, objectType, objectId, extra);
        click.recInfo = recInfo;
        click.contentParams = contentParams;
        click.commonParams = commonParams;
        click.setElement(view, elementType, elementId, null);
        report(click);
    }

    // ---------------------------------------------------------------- building the record

    private static Click parented(String productCode, String curPageType, String curPageId, String objectType,
            String objectId, String extra, String original, String userPkg, String parentType, String parentId) {
        Click click = new Click(productCode, curPageType, curPageId, objectType, objectId, extra);
        click.original = original;
        click.userPkg = userPkg;
        click.parentType = parentType;
        click.parentId = parentId;
        return click;
    }

    /**
     * A null LogInfo is reported with every page and object value at "-1".
     */
    private static void reportLogInfo(String productCode, LogInfo logInfo, String sourceType, String sourceId,
            String extra, String commonParams, String contentParams, View view, String elementType, String elementId,
            Map<String, String> extendViewMap) {
        LogInfo info = logInfo == null ? new LogInfo() : logInfo;
        Click click = new Click(productCode, info.getCurpagetype(), info.getCurpageid(), info.getObjecttype(),
                info.getObjectid(), extra);
        click.sourceType = sourceType;
        click.sourceId = sourceId;
        click.original = info.getOriginal();
        click.userPkg = info.getUserStatus();
        click.parentType = info.getParenttype();
        click.parentId = info.getParentid();
        click.extraCode = info.getExtraCode();
        click.recInfo = info.getRecInfo();
        click.algId = info.getAlgid();
        click.columnId = info.getColumnid();
        click.posIndex = StringUtils.string2Int(info.getPosindex(), -1);
        click.rowIndex = StringUtils.string2Int(info.getRowindex(), -1);
        click.thirdObjectId = info.getThirdobjectid();
        click.commonParams = TextUtils.isEmpty(commonParams) ? info.common_params : commonParams;
        click.contentParams = contentParams;
        click.setElement(view, TextUtils.isEmpty(elementType) ? info.elementType : elementType,
                TextUtils.isEmpty(elementId) ? info.elementid : elementId,
                extendViewMap == null ? info.extendViewMap : extendViewMap);
        report(click);
    }

    private static void report(Click click) {
        SecondPageClickLogInfo.Builder builder = new SecondPageClickLogInfo.Builder()
                .addition(ReporterV2Utils.addition())
                .productcode(ReporterV2Utils.format(click.productCode))
                .curpagetype(ReporterV2Utils.format(click.curPageType))
                .curpageid(ReporterV2Utils.format(click.curPageId))
                .objecttype(ReporterV2Utils.format(click.objectType))
                .objectid(ReporterV2Utils.format(click.objectId))
                .extra(ReporterV2Utils.format(click.extra))
                .original(ReporterV2Utils.format(click.original))
                .userpkg(ReporterV2Utils.format(click.userPkg))
                .parenttype(ReporterV2Utils.format(click.parentType))
                .parentid(ReporterV2Utils.format(click.parentId))
                .extracode(ReporterV2Utils.format(click.extraCode))
                .recinfo(ReporterV2Utils.format(click.recInfo))
                .algid(ReporterV2Utils.format(click.algId))
                .columnid(ReporterV2Utils.format(click.columnId))
                .component(PARAM_DEFAULT)
                .posindex(click.posIndex)
                .rowindex(click.rowIndex)
                .elementtype(click.elementType)
                .elementView(click.view, click.elementId, click.extendViewMap);
        if (!TextUtils.isEmpty(click.sourceType)) {
            builder.sourcetype(click.sourceType);
        }
        if (!TextUtils.isEmpty(click.sourceId)) {
            builder.sourceid(click.sourceId);
        }
        if (!TextUtils.isEmpty(click.thirdObjectId)) {
            builder.thirdobjectid(click.thirdObjectId);
        }
        if (!TextUtils.isEmpty(click.commonParams)) {
            builder.common_params(click.commonParams);
        }
        if (!TextUtils.isEmpty(click.contentParams)) {
            builder.content_params(click.contentParams);
        }
        if (click.extraData != null) {
            builder.extendedMap(click.extraData);
        }
        LogReporter.getInstance().report(builder.build());
    }

    /**
     * Values of one click record.
     */
    private static class Click {
        final String productCode;
        final String curPageType;
        final String curPageId;
        final String objectType;
        final String objectId;
        final String extra;
        String original;
        String userPkg;
        String parentType;
        String parentId;
        String extraCode;
        String recInfo;
        String algId;
        String columnId;
        int posIndex = -1;
        int rowIndex = -1;
        String sourceType;
        String sourceId;
        String thirdObjectId;
        String commonParams;
        String contentParams;
        Map<String, String> extraData;
        View view;
        String elementType;
        String elementId;
        Map<String, String> extendViewMap;

        Click(String productCode, String curPageType, String curPageId, String objectType, String objectId,
                String extra) {
            this.productCode = productCode;
            this.curPageType = curPageType;
            this.curPageId = curPageId;
            this.objectType = objectType;
            this.objectId = objectId;
            this.extra = extra;
        }

        void setElement(View view, String elementType, String elementId, Map<String, String> extendViewMap) {
            this.view = view;
            this.elementType = elementType;
            this.elementId = elementId;
            this.extendViewMap = extendViewMap;
        }
    }
}
