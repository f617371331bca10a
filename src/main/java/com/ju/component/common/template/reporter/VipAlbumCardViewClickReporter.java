/*
 * Handles a click on a VIP album card by filling the card's TileShowBean with click logging data
 * and sending the 202000 event through both SecondPageClickReporter and LogReportManager. Nothing
 * is reported when the item has no TileShowBean, and the same ItemBean is returned either way.
 * LogInfo is created if missing and always gets the event code plus a fixed parent type and id. An
 * element type code and content params derived from the bean then feed both reports.
 */
package com.ju.component.common.template.reporter;

import android.text.TextUtils;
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
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.factory.creator.ICardViewClickReportCreator;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataEduType;

import java.util.HashMap;

/**
 * vip全集卡点击埋点
 */
public class VipAlbumCardViewClickReporter implements ICardViewClickReportCreator.ICardViewClickReporter {
    private static final String TAG = "VipAlbumCardViewClickReporter";

    @Override
    public ItemBean onClick(View v, ItemBean itemBean) {

        TileShowBean tileShowBean = itemBean.getTag();

        if (tileShowBean != null) {
            // The edu-type tag is copied only when LogData exists and its current page type equals
            // 1; any other value leaves LogData untouched.
            if (tileShowBean.getLogData() != null && tileShowBean.getLogData().getCurrentPageType() == 1) {
                LogData logData = tileShowBean.getLogData();
                Object eduType = v.getTag(IdHelp.getEduTypeTag());
                if (eduType instanceof DataEduType) {
                    logData.setDataedutype((DataEduType)eduType);
                }

                tileShowBean.setLogData(logData);
                LogUtil.d(TAG, "logData:::", logData);
            }

            LogInfo logInfo = tileShowBean.getLogInfo();

            if (logInfo == null) {
                logInfo = new LogInfo();
            }
            logInfo.eventcode = "202000";
            logInfo.setParenttype("21004");
            logInfo.setParentid("3013");
            tileShowBean.setLogInfo(logInfo);
            LogUtil.d(TAG, "logInfo:::", logInfo);
            Product product = LogReportManager.transformProductCode(tileShowBean.getProductCode());
            // A null or empty extra becomes "", so both reports receive a non-null string.
            String extra = TextUtils.isEmpty(logInfo.getExtra()) ? "" : logInfo.getExtra();
            // The element type is resolved from the card's type code, subtype code and product
            // code. It is reused both to build content_params and as an argument to the V2 report.
            String typeCode = ReportElementTypeHelper.getElementType(tileShowBean.getTypeCode(),
                    tileShowBean.getSubTypeCode(), tileShowBean.getProductCode());
            String content_params = ReporterV2Utils.getContentPrams(tileShowBean,typeCode);
            // The product code is turned into a Product and back through LogReportUtils here,
            // while the LogReportManager call below takes the Product itself.
            SecondPageClickReporter.reportButtonV2_202000(LogReportUtils.product2ProductCode(product), logInfo, extra,
                    logInfo.common_params, v, typeCode, CommonUtil.getCardElementId(tileShowBean), null,
                    content_params);
            // The legacy report receives common params, content params and the formatted rec info
            // in one map, whereas the V2 call above takes them as separate arguments.
            HashMap<String, String> extraMap = new HashMap<>();
            extraMap.put("common_params", logInfo.common_params);
            extraMap.put("content_params",content_params);
            extraMap.put("recinfo", CommonUtil.formatLogStr(logInfo.getRecInfo()));
            LogReportManager.getInstance().report_202000(product, logInfo, extra, extraMap);
        }
        return itemBean;
    }

}
