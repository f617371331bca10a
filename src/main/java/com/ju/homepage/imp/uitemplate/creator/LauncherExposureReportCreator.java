/*
 * Hands out one shared exposure reporter whatever template id is asked for, and that reporter
 * turns a template exposure into a 208002 exposure report. For each exposure it takes the column
 * id and index from the template's column and resolves a tab id and a sidebar id from the nav
 * channel data. When those ids are empty it falls back to the column's tiles. It then joins the
 * two ids into the key used to look up the channel request id. Nothing is reported when the
 * template data or the nav channel data is null.
 */
package com.ju.homepage.imp.uitemplate.creator;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.ChannelRequestIdUtils;
import com.ju.middleware.helper.logreport.Exposure;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.factory.creator.IExposureReportCreator;

public class LauncherExposureReportCreator implements IExposureReportCreator {
    private static final String TAG = "LauncherExposureReportCreator";
    public static LauncherExposureReportCreator INSTANCE = new LauncherExposureReportCreator();
    private IExposureReporter reporter = new IExposureReporter() {

        @Override
        public void onExposure(Context context, TemplateData data, @Nullable NavChannelData navChannelData, long value) {

            if (data == null || navChannelData == null) {
                return;
            }

            // These stay empty strings when the template has no column, so the report still goes
            // out with a blank column id and index.
            String columnId = "";
            String index = "";
            if (data.getDataColumns() != null) {
                columnId = data.getDataColumns().getColumnId();
                index = String.valueOf(data.getDataColumns().getIndex());
            }

            String sidebarId = getSidebarId(data, navChannelData);
            String tabId = getTabId(data, navChannelData);
            // Example: tabId "12" with sidebarId "34" gives "12_34", and an empty sidebarId gives
            // just "12". The same key is passed to ChannelRequestIdUtils both for the log line and
            // for the Exposure.
            String defaultId = "";
            if (TextUtils.isEmpty(sidebarId)) {
                defaultId = tabId;
            } else {
                defaultId = tabId + "_" + sidebarId;
            }
            // This keeps a null tabId from reaching the request id lookup when sidebarId is empty.
            if (null == defaultId) {
                defaultId = "";
            }
            LogUtil.i(TAG, "mRunnableLogReport() tabId = ", tabId, ", sidebarId = ", sidebarId + ", defaultId = ", defaultId,
                    ", channelRequestId = ", ChannelRequestIdUtils.getChannelRequestId(defaultId));

            // The exposure value is sent as its decimal string.
            Exposure exposure = new Exposure(tabId, sidebarId, ChannelRequestIdUtils.getChannelRequestId(defaultId),
                    index, columnId, String.valueOf(value));

            LogReportManager.getInstance(context).report_208002(exposure);
        }

        // The nav id from the channel data wins, and only an empty one sends the lookup to the
        // tiles. The empty-string return for null channel data is never reached from onExposure,
        // which has already returned in that case.
        private String getTabId(TemplateData data, @Nullable NavChannelData navChannelData) {
            if (navChannelData != null) {
                if (TextUtils.isEmpty(navChannelData.getNavId())) {
                    return calculateTabId(data);
                }
                return navChannelData.getNavId();
            }
            return "";

        }

        private String getSidebarId(TemplateData data, @Nullable NavChannelData navChannelData) {
            if (navChannelData != null) {
                if (TextUtils.isEmpty(navChannelData.getChannelId())) {
                    return calculateSidebarId(data);
                }
                return navChannelData.getChannelId();
            }
            return "";

        }

        // Takes the nav id of the first tile that has log info and stops there, even if that id is
        // empty. Null tiles and tiles without log info are skipped, and a column with no tiles
        // yields "".
        private String calculateTabId(TemplateData data) {
            ColumnShowBean columnShowBean = data.getDataColumns();
            String tabId = "";
            if (columnShowBean == null || columnShowBean.getTiles() == null || columnShowBean.getTiles().length == 0) {
                return tabId;
            }

            TileShowBean[] tiles = columnShowBean.getTiles();
            for (TileShowBean tile : tiles) {
                if (tile == null || tile.getLogInfo() == null) {
                    continue;
                }
                tabId = tile.getLogInfo().getNavid();
                break;
            }
            LogUtil.i(TAG, "calculateTabId() = ", tabId);
            return tabId;
        }

        // Same scan as calculateTabId, but it reads the channel id of the first tile that has log
        // info.
        private String calculateSidebarId(TemplateData data) {
            ColumnShowBean columnShowBean = data.getDataColumns();
            String sidebarId = "";
            if (columnShowBean == null || columnShowBean.getTiles() == null || columnShowBean.getTiles().length == 0) {
                return sidebarId;
            }

            TileShowBean[] tiles = columnShowBean.getTiles();
            for (TileShowBean tile : tiles) {
                if (tile == null || tile.getLogInfo() == null) {
                    continue;
                }
                sidebarId = tile.getLogInfo().getChannelid();
                break;
            }
            LogUtil.i(TAG, "calculateSidebarId()  = ", sidebarId);
            return sidebarId;
        }
    };

    /**
     * templateId is ignored, so every caller shares the same reporter instance.
     */
    @Override
    public IExposureReporter create(String templateId) {
        return reporter;
    }
}
