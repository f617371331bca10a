/*
 * Reports a click on a filter-category card, in the same way as the ordinary card reporter with
 * three differences. The edu type is attached to LogData whatever the page type, extra is fixed at
 * "-1", and element type and id always come from CommonUtil rather than from the LogInfo.
 */
package com.ju.component.common.template.reporter;

import android.view.View;

import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.baseImp.util.CommonUtil;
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

/**
 * 筛选分类卡片点击上报
 */
public class FilterCategoryCardClickReporter implements ICardViewClickReportCreator.ICardViewClickReporter {

    private static final String TAG = "FilterCategoryCardClickReporter";

    @Override
    public ItemBean onClick(View view, ItemBean itemBean) {
        final TileShowBean tag = itemBean.getTag();
        if (tag != null) {
            // The edu type on the view's tag is copied in without checking the page type.
            LogData logData = tag.getLogData();
            Object eduTypeTag = view.getTag(IdHelp.getEduTypeTag());
            if (eduTypeTag instanceof DataEduType) {
                DataEduType dataEduType = (DataEduType) eduTypeTag;
                logData.setDataedutype(dataEduType);
            }

            tag.setLogData(logData);
            LogUtil.d(TAG, "logData:::", logData);


            LogInfo logInfo = tag.getLogInfo();
            if (logInfo == null) {
                logInfo = new LogInfo();
            }

            logInfo.eventcode = "202000";

            tag.setLogInfo(logInfo);
            LogUtil.d(TAG, "logInfo:::", logInfo);
            //上报统一格式 reporter 2.0
            Product product = LogReportManager.transformProductCode(tag.getProductCode());
            // Computed locally and never written into logInfo, so the LogInfo on the tag keeps its
            // own element fields.
            String elementtype = CommonUtil.getCardElementType(tag);
            String elementid = CommonUtil.getCardElementId(tag);
            String contentPrams = ReporterV2Utils.getContentPrams(tag, elementtype);
            // The v2 report gets the tag's raw product code; the common report below gets its
            // Product form.
            SecondPageClickReporter.reportButtonV2_202000(tag.getProductCode(), logInfo,
                    "-1", logInfo.common_params, view, elementtype, elementid, null, contentPrams);
            LogReportManager.getInstance().reportCommon_202000(product, logInfo, "-1", logInfo.common_params, contentPrams);
        }
        return itemBean;
    }
}
