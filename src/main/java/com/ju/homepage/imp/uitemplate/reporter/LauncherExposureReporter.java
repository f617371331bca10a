/*
 * Builds and sends one exposure report for a template column when it is shown. onExposure reads
 * the column id and index from the template data and resolves a tab id and a sidebar id from the
 * navigation channel data. When either id is empty it falls back to the log info on the column's
 * tiles. The two ids are joined into a key used to look up a channel request id, and all six
 * values go into an Exposure handed to LogReportManager.report_208002, with the duration turned
 * into a string.
 */
package com.ju.homepage.imp.uitemplate.reporter;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.ChannelRequestIdUtils;
import com.ju.middleware.helper.logreport.Exposure;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.factory.creator.IExposureReportCreator;

/**
 * Holds no state apart from its log tag, so one instance can serve any number of exposures.
 */
public class LauncherExposureReporter implements IExposureReportCreator.IExposureReporter {

    private static final String TAG = "LauncherExposureReporter";

    @Override
    public void onExposure(final Context context,
                           final TemplateData templateData,
                           final NavChannelData navChannelData,
                           final long duration) {

        // Without either input no ids can be resolved, so nothing is logged or reported.
        if (templateData == null
                || navChannelData == null) {
            return;
        }

        // 列ID
        String columnId = "";
        String index = "";
        // When the template has no column data, both the column id and the index stay as empty
        // strings in the report.
        if (templateData.getDataColumns() != null) {
            columnId = templateData.getDataColumns().getColumnId();
            index = String.valueOf(templateData.getDataColumns().getIndex());
        }

        // 左侧边栏id
        String sidebarId = getSidebarId(templateData, navChannelData);
        // 一级导航id
        String tabId = getTabId(templateData, navChannelData);
        // 唯一id
        String uniqueId = TextUtils.isEmpty(sidebarId) ? tabId : (tabId + "_" + sidebarId);
        // The key is the tab id alone when there is no sidebar id, otherwise both joined by an
        // underscore: tab "12" and sidebar "7" give "12_7". It can only be null when the sidebar
        // id is empty and the tab id is null, and that case becomes an empty key here.
        if (uniqueId == null) {
            uniqueId = "";
        }
        final String finalColumnId = columnId;
        final String finalIndex = index;
        final String finalSidebarId = sidebarId;
        final String finalTabId = tabId;
        final String finalUniqueId = uniqueId;

        LogUtil.i(TAG, "mRunnableLogReport() tabId = ", finalTabId,
                ", sidebarId = ", finalSidebarId,
                ", defaultId = ", finalUniqueId,
                ", channelRequestId = ", ChannelRequestIdUtils.getChannelRequestId(finalUniqueId));

        // The channel request id is fetched with the same key as in the log line above. The
        // duration goes in as its decimal string, so 1500 becomes "1500".
        LogReportManager.getInstance(context).report_208002(
                new Exposure(finalTabId,
                        finalSidebarId,
                        ChannelRequestIdUtils.getChannelRequestId(finalUniqueId),
                        finalIndex,
                        finalColumnId,
                        String.valueOf(duration)));
    }

    /**
     * Prefers the navigation id from the channel data and takes the tab id from the tiles only
     * when that id is null or empty. The result is "" when the channel data is null.
     */
    private String getTabId(final TemplateData templateData, final NavChannelData navChannelData) {
        String tabId = "";
        if (navChannelData != null) {
            if (TextUtils.isEmpty(navChannelData.getNavId())) {
                tabId = calculateTabId(templateData);
            } else {
                tabId = navChannelData.getNavId();
            }
        }
        return tabId;
    }

    /**
     * Same rule as getTabId, but it reads the channel id, which serves as the sidebar id.
     */
    private String getSidebarId(final TemplateData templateData, final NavChannelData navChannelData) {
        String sidebarId = "";
        if (navChannelData != null) {
            if (TextUtils.isEmpty(navChannelData.getChannelId())) {
                sidebarId = calculateSidebarId(templateData);
            } else {
                sidebarId = navChannelData.getChannelId();
            }
        }
        return sidebarId;
    }

    /**
     * Scans the column's tiles in order and takes the nav id from the first non-null tile that has
     * log info, even if that nav id is empty or null. Later tiles are not consulted. With no
     * column, no tiles or an empty tile array it returns "" without logging.
     */
    private String calculateTabId(final TemplateData templateData) {
        String tabId = "";
        ColumnShowBean item = templateData.getDataColumns();
        if (null != item && null != item.getTiles() && item.getTiles().length != 0) {
            for (TileShowBean tileShowBeanBase : item.getTiles()) {
                if (tileShowBeanBase != null){
                    if (tileShowBeanBase.getLogInfo() != null) {
                        tabId = tileShowBeanBase.getLogInfo().getNavid();
                        break;
                    }
                }
            }
            LogUtil.i(TAG, "calculateTabId() = ", tabId);
        }
        return tabId;
    }

    /**
     * Mirrors calculateTabId, but reads the channel id from the first tile that has log info.
     */
    private String calculateSidebarId(final TemplateData templateData) {
        String sidebarId = "";
        ColumnShowBean item = templateData.getDataColumns();
        if (null != item && null != item.getTiles() && item.getTiles().length != 0) {
            for (TileShowBean tileShowBeanBase : item.getTiles()) {
                if (tileShowBeanBase != null){
                    if (tileShowBeanBase.getLogInfo() != null) {
                        sidebarId = tileShowBeanBase.getLogInfo().getChannelid();
                        break;
                    }
                }
            }
            LogUtil.i(TAG, "calculateSidebarId()  = ", sidebarId);
        }
        return sidebarId;
    }
}
