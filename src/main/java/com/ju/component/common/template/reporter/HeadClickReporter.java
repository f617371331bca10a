/*
 * Sends a V2 header-click event (HeadClickLogInfo) straight to the shared LogReporter. Text fields
 * pass through ReporterV2Utils.format, headertype is converted to an int by
 * LogStringUtils.strToInt, component is fixed at "-1" and productcode goes in unformatted.
 */
package com.ju.component.common.template.reporter;

import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.loginfo.juui_unifiedapp.HeadClickLogInfo;

public class HeadClickReporter {

    public static void reportV2_201002(String productcode, String curpagetype, String headertype, String userpkg, String objecttype, String objectid) {
        LogReporter.getInstance().report(
                new HeadClickLogInfo.Builder()
                        .addition(ReporterV2Utils.addition())
                        .component("-1")
                        .curpagetype(ReporterV2Utils.format(curpagetype))
                        .headertype(LogStringUtils.strToInt(headertype))
                        .objectid(ReporterV2Utils.format(objectid))
                        .objecttype(ReporterV2Utils.format(objecttype))
                        .productcode(productcode)
                        .userpkg(ReporterV2Utils.format(userpkg))
                        .build()
        );
    }
}
