/*
 * Handles a card click on a filter page by filling the card's TileShowBean with click logging data
 * and sending one 202000 click event through two channels: SecondPageClickReporter for V2 and
 * LogReportManager. The view's edu-type tag is copied into LogData first. LogInfo is created if
 * missing and stamped before either report. When the view's context is a
 * FilterDualCategoryActivity, its source type and id join both reports. The same ItemBean is
 * returned.
 */
package com.ju.component.common.template.reporter;

import android.view.View;

import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.filtercategory.filter.FilterDualCategoryActivity;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.factory.creator.ICardViewClickReportCreator;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataEduType;

import java.util.HashMap;

public class FilterDualCategoryCardClickReporter implements ICardViewClickReportCreator.ICardViewClickReporter {

    private static final String TAG = "FilterCategoryCardClickReporter";

    @Override
    public ItemBean onClick(View v, ItemBean itemBean) {
        TileShowBean tileShowBean = itemBean.getTag();
        LogData logData = tileShowBean.getLogData();
        // The edu type travels on the clicked view under an IdHelp tag key; a missing or
        // differently typed tag leaves the LogData's edu type as it was.
        Object eduType = v.getTag(IdHelp.getEduTypeTag());
        if (eduType instanceof DataEduType) {
            logData.setDataedutype((DataEduType)eduType);
        }
        tileShowBean.setLogData(logData);
        LogUtil.d(TAG, "logData:::", logData);

        LogInfo logInfo = tileShowBean.getLogInfo();
        // A card without LogInfo gets a fresh one, so the event code and both reports below always
        // have an object to write into.
        if (logInfo == null) {
            logInfo = new LogInfo();
        }
        logInfo.eventcode = "202000";
        tileShowBean.setLogInfo(logInfo);
        LogUtil.d(TAG, "logInfo:::", logInfo);
        Product product = LogReportManager.transformProductCode(tileShowBean.getProductCode());
        // Only the dual-category activity supplies source type and id; any other host context
        // falls back to the overloads without them.
        if (v.getContext() instanceof FilterDualCategoryActivity) {
            FilterDualCategoryActivity activity = (FilterDualCategoryActivity)v.getContext();
            String sourceType = activity.getSourceType();
            String sourceId = activity.getSourceId();
            HashMap<String, String> extraMap = new HashMap<>();
            extraMap.put("sourcetype", sourceType);
            extraMap.put("sourceid", sourceId);
            extraMap.put("common_params", logInfo.common_params);
            SecondPageClickReporter.reportButtonV2_202000(tileShowBean.getProductCode(), logInfo, sourceType, sourceId, "-1", logInfo.common_params);
            LogReportManager.getInstance().report_202000(product, logInfo, "-1", extraMap);
        } else {
            SecondPageClickReporter.reportButtonV2_202000(tileShowBean.getProductCode(), logInfo, "-1", logInfo.common_params);
            LogReportManager.getInstance().report_202000(product, logInfo, "-1", logInfo.common_params);
        }

        return itemBean;
    }
}
