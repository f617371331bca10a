/*
 * Public reporting contract: init registers a common log info under an Application, report and
 * reportCrash submit logs, and config access, context and app-key lookups come from here and the
 * inherited interfaces.
 */
package com.ju.lib.datareportV2.api;

import android.app.Application;
import android.content.Context;

import com.ju.lib.datareportV2.loginfo.AbsCommonLogInfo;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;

public interface IReportApi extends ICommonLogInfo, IAdapterAppKey {
    <T extends AbsCommonLogInfo> void init(Application context, T commonLogInfo);
    void report(AbsLogInfo absLogInfo);
    Context getContext();
    void setReportConfig(IReportConfig reportConfig);
    IReportConfig getReportConfig();
    void reportCrash(AbsLogInfo absLogInfo);
}
