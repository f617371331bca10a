/*
 * Reports a click on an ordinary template card. It first updates the card's TileShowBean in place:
 * LogData gets the edu type on page type 1, and LogInfo gets event code 202000 plus any missing
 * element type and id. It then sends the click twice: once as a v2 report through
 * SecondPageClickReporter and once as a common report through LogReportManager. The ItemBean is
 * returned as given.
 */
package com.ju.component.common.template.reporter;

import android.text.TextUtils;
import android.view.View;

import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.factory.creator.ICardViewClickReportCreator;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataEduType;

/**
 * 普通卡片点击上报
 */
public class ColumnCardViewClickReporter implements ICardViewClickReportCreator.ICardViewClickReporter {

    private static final String TAG = "ColumnCardViewClickReporter";

    @Override
    public ItemBean onClick(View view, ItemBean itemBean) {
        LogUtil.i(TAG, "onclick");
        final TileShowBean tag = itemBean.getTag();
        if (tag != null) {
            // Only a LogData whose current page type is 1 receives the edu type from the view's
            // tag; other page types leave LogData untouched.
            if (tag.getLogData() != null
                    && tag.getLogData().getCurrentPageType() == 1) {
                LogData logData = tag.getLogData();
                Object eduTypeTag = view.getTag(IdHelp.getEduTypeTag());
                if (eduTypeTag instanceof DataEduType) {
                    DataEduType dataEduType = (DataEduType) eduTypeTag;
                    logData.setDataedutype(dataEduType);
                }

                tag.setLogData(logData);
                LogUtil.d(TAG, "logData:::", logData);
            }


            LogInfo logInfo = tag.getLogInfo();
            if (logInfo == null) {
                // A new LogInfo is created when the card has none and is stored back on the tag,
                // so later reads of the tag see the event code and element fields.
                logInfo = new LogInfo();
            }

            logInfo.eventcode = "202000";

            tag.setLogInfo(logInfo);
            LogUtil.d(TAG, "logInfo:::", logInfo);
            //上报统一格式 reporter 2.0
            Product product = LogReportManager.transformProductCode(tag.getProductCode());
            // A null or empty extra is sent as "".
            String extra = TextUtils.isEmpty(logInfo.getExtra()) ? "" : logInfo.getExtra();

            //塞login info没有指定型的参数
            if (TextUtils.isEmpty(logInfo.elementType)) {
                // Values already in the LogInfo are kept; only empty ones are derived from the
                // type code, subtype code and product code.
                logInfo.elementType = ReportElementTypeHelper.getElementType(tag.getTypeCode(), tag.getSubTypeCode(), tag.getProductCode());
            }
            if (TextUtils.isEmpty(logInfo.elementid)) {
                logInfo.elementid = ReportElementTypeHelper.getElementId(tag.getTypeCode(), tag.getSubTypeCode(), tag.getProductCode());
            }

            // Must run after the element type is filled, because the content params are built from
            // it.
            String contentPrams = ReporterV2Utils.getContentPrams(tag, logInfo.elementType);

            // The v2 report gets the product code converted back from Product, not the raw tag
            // value, while the common report below takes the Product itself.
            SecondPageClickReporter.reportButtonV2_202000(LogReportUtils.product2ProductCode(product), logInfo, extra, logInfo.common_params, view, logInfo.elementType, logInfo.elementid, null, contentPrams);
            LogReportManager.getInstance().reportCommon_202000(product, logInfo, extra, logInfo.common_params, contentPrams);
        }
        return itemBean;
    }
}
