/*
 * Builds and sends 208005 second-page recommendation exposure events through the V2 LogReporter
 * and returns each event's sequence id so callers can attach it to other reports. Both overloads
 * use the cached process addition from ReporterV2Utils and set component and userpkg to "-1"; only
 * the eight-argument form also sets extracode.
 */
package com.ju.component.common.baseImp.reporter;

import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.loginfo.juui_unifiedapp.SecondPageRecommendExposureLogInfo;

import java.util.Map;

public class SecondPageRecommendExposureReporter {

    /**
     * The caller's view, parent element id and extend-view map go to elementView; the sequence id
     * is read after reporting, from the same built log info.
     */
    public static String reportV2_208005(String columnlist, String codeTab, View view, String extracodeId, String parentEleId, Map<String, String> extendViewMap, int pageHashCode) {
        SecondPageRecommendExposureLogInfo logInfo = new SecondPageRecommendExposureLogInfo.Builder()
                .addition(ReporterV2Utils.addition())
                .columnlist(columnlist)
                .component("-1")
                .userpkg("-1")
                .elementView(view, parentEleId, extendViewMap)
                .pageHashCode(pageHashCode)
                .build();
        LogReporter.getInstance().report(logInfo);
        return logInfo.getSeqIdString();
    }

    public static String reportV2_208005(String columnlist, String extracode, String codeTab, View view, String extracodeId, String parentEleId, Map<String, String> extendViewMap, int pageHashCode) {
        SecondPageRecommendExposureLogInfo logInfo = new SecondPageRecommendExposureLogInfo.Builder()
                .addition(ReporterV2Utils.addition())
                .columnlist(columnlist)
                .component("-1")
                .extracode(extracode)
                .userpkg("-1")
                .elementView(view, parentEleId, extendViewMap)
                .pageHashCode(pageHashCode)
                .build();
        LogReporter.getInstance().report(logInfo);
        return logInfo.getSeqIdString();
    }
}
