/*
 * Sends detail-page click events as DetailPageClickLogInfo through the shared LogReporter. It
 * offers three overloads: one with element type and view for a card slot, one without them, and a
 * shorter default. Each fixes algid, columnid and component at "-1" and posindex and rowindex at
 * -1. Text fields pass through ReporterV2Utils.format, but the product code and element type go in
 * unformatted.
 */
package com.ju.component.common.template.reporter;

import android.view.View;

import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.loginfo.juui_unifiedapp.DetailPageClickLogInfo;

import java.util.HashMap;

public class DetailPageClickReporter {
    //带卡位的
    public static void reportButtonV2_203000(String actionPkg, String userPkg, String parentType,
                                             String parentId, String curPageType, String curPageId,
                                             String objectType, String objectId, String extra,
                                             String original, String elementType, String elementId,
                                             View view, HashMap<String, String> extraObjMethod) {
        // Same fields as the second overload plus elementtype and elementView, which ties the
        // report to the clicked view under elementId.
        LogReporter.getInstance().report(new DetailPageClickLogInfo.Builder().extraObjMethod(extraObjMethod)
                .addition(ReporterV2Utils.addition())
                .algid("-1")
                .columnid("-1")
                .component("-1")
                .curpageid(ReporterV2Utils.format(curPageId))
                .curpagetype(ReporterV2Utils.format(curPageType))
                .extra(ReporterV2Utils.format(extra))
                .objectid(ReporterV2Utils.format(objectId))
                .objecttype(ReporterV2Utils.format(objectType))
                .original(ReporterV2Utils.format(original))
                .parentid(ReporterV2Utils.format(parentId))
                .parenttype(ReporterV2Utils.format(parentType))
                .posindex(-1)
                .productcode(actionPkg)
                .rowindex(-1)
                .userpkg(ReporterV2Utils.format(userPkg))
                .elementtype(elementType)
                .elementView(view, elementId, null)
                .build());
    }

    //不带卡位的
    public static void reportButtonV2_203000(String actionPkg, String userPkg, String parentType,
                                             String parentId, String curPageType, String curPageId,
                                             String objectType, String objectId, String extra,
                                             String original, HashMap<String, String> extraObjMethod) {
        // Reports parent type and id but no element type or view.
        LogReporter.getInstance().report(new DetailPageClickLogInfo.Builder().extraObjMethod(extraObjMethod)
                .addition(ReporterV2Utils.addition())
                .algid("-1")
                .columnid("-1")
                .component("-1")
                .curpageid(ReporterV2Utils.format(curPageId))
                .curpagetype(ReporterV2Utils.format(curPageType))
                .extra(ReporterV2Utils.format(extra))
                .objectid(ReporterV2Utils.format(objectId))
                .objecttype(ReporterV2Utils.format(objectType))
                .original(ReporterV2Utils.format(original))
                .parentid(ReporterV2Utils.format(parentId))
                .parenttype(ReporterV2Utils.format(parentType))
                .posindex(-1)
                .productcode(actionPkg)
                .rowindex(-1)
                .userpkg(ReporterV2Utils.format(userPkg))
                .build());
    }

    //默认的
    public static void reportButtonV2_203000(String productcode, String objectType, String objectId, String curpageType, String curPageId, String extra, String userpkg) {
        // Sends no parent fields and no extraObjMethod, and fixes original, curpageproductcode,
        // previous_recinfo and recinfo at "-1". Mind the argument order, which differs from the
        // other overloads: product code, object type and id, page type and id, extra, then user
        // package.
        LogReporter.getInstance().report(new DetailPageClickLogInfo.Builder()
                .addition(ReporterV2Utils.addition())
                .algid("-1")
                .columnid("-1")
                .component("-1")
                .curpageid(ReporterV2Utils.format(curPageId))
                .curpagetype(ReporterV2Utils.format(curpageType))
                .extra(ReporterV2Utils.format(extra))
                .objectid(ReporterV2Utils.format(objectId))
                .objecttype(ReporterV2Utils.format(objectType))
                .original("-1")
                .posindex(-1)
                .productcode(productcode)
                .curpageproductcode("-1")
                .rowindex(-1)
                .userpkg(ReporterV2Utils.format(userpkg))
                .previous_recinfo("-1")
                .recinfo("-1")
                .build());
    }
}
