/*
 * Reports a click on a VOD card tile as a 202000 event for the VOD product, but only when the
 * tile's log data has current page type 1. Before the report is sent, a DataEduType stored on the
 * clicked view is copied into that log data. The item passed in is returned to the caller.
 */
package com.ju.vod.imp.uitemplate.creator;

import android.view.View;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.factory.creator.ICardViewClickReportCreator;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.vod.utils.VodLogReportUtils;

public class VodCardViewClickReport implements ICardViewClickReportCreator.ICardViewClickReporter {

    private static final String TAG = "VodCardViewClickReport";

    @Override
    public ItemBean onClick(View view, ItemBean itemBean) {
        TileShowBean bean = itemBean.getTag();

        if (bean != null && (bean.getLogData() != null) && bean
                .getLogData().getCurrentPageType() == 1) {

            LogData logData = bean.getLogData();

            // The education type is read from the view tag keyed by the IdHelp id. A missing tag,
            // or a tag of any other type, leaves the log data as it was.
            Object eduType = view.getTag(IdHelp.getEduTypeTag());
            if (eduType != null) {
                if (eduType instanceof DataEduType) {
                    logData.setDataedutype((DataEduType) eduType);
                }
            }
            // The same LogData object is set back on the bean before the report reads the bean's
            // log info.
            bean.setLogData(logData);
            LogUtil.d(TAG, "logData:::", logData);
            VodLogReportUtils
                    .report_202000(Product.VOD,
                            bean.getLogInfo(), "", "");
        }
        return itemBean;
    }
}
