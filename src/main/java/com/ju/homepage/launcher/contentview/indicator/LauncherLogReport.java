/*
 * Reports a tab indicator browse event twice. First it goes through LogReporter as a
 * NaviBarBrowseLogInfo. Then it goes as a business log with event code 201001 carrying that
 * report's sequence id, so the two records can be matched. A null tab, page state or context
 * returns without reporting anything.
 */
package com.ju.homepage.launcher.contentview.indicator;

import android.content.Context;

import com.ju.homepage.util.LogReportUtil;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.NaviBarBrowseLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.logreport.ReportInfo;
import com.ju.middleware.ui.pageview.PageStateEntity;

import java.util.HashMap;

/**
 * 指示器-上报
 */
public class LauncherLogReport {

    public static void beginTabIndicatorReport(TabIndicatorInfo bean, PageStateEntity entity, Context cnxt) {

        // 校验参数
        if (null == bean || cnxt == null || null == entity) {
            return;
        }

        LogUtil.i("LauncherLogReport", "beginTabIndicatorReport() ", entity, bean);

        NaviBarBrowseLogInfo logInfo = new NaviBarBrowseLogInfo.Builder()
                .extraObjMethod(LogReportUtil.sCommonReportParams)
                .channelid(String.valueOf(entity.sidebarId)) // 频道ID
                .navid(bean.mTabId) // 项ID
                .build();

        LogReporter.getInstance().report(logInfo);
        // The sequence id is read after report() and reused below to link the business record.
        String seqId = logInfo.getSeqIdString();

        ReportInfo reportInfo = new ReportInfo("201001");
        reportInfo.navid = String.valueOf(bean.mTabId);
        HashMap<String, String> reportMap = new HashMap<>();
        // Keys put after appendReportPostParam replace any it added under the same name in the
        // HashMap.
        reportInfo.appendReportPostParam(reportMap);
        reportMap.put("seqid", seqId);
        reportMap.put("userpkg", "-1");
        reportMap.put("channelid",String.valueOf(entity.sidebarId));
        LogReportManager.getInstance().getReporter().businessLogReport(Product.SUPERAPP,reportMap);
    }

}
