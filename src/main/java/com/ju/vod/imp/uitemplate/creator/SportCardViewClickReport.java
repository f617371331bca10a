/*
 * Reports a click on a sport card tile as a 202000 event for the VOD product when the tile's log
 * data has current page type 1. The item passed in is returned as it came.
 */
package com.ju.vod.imp.uitemplate.creator;

import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.factory.creator.ICardViewClickReportCreator;
import com.ju.vod.utils.VodLogReportUtils;

public class SportCardViewClickReport implements ICardViewClickReportCreator.ICardViewClickReporter {

    private static final String TAG = "SportCardViewClickReport";

    @Override
    public ItemBean onClick(View view, ItemBean itemBean) {
        TileShowBean bean = itemBean.getTag();

        // A missing tile bean, missing log data or any page type other than 1 skips the report.
        // When it is sent, it carries the bean's log info and two empty strings.
        if (bean != null && (bean.getLogData() != null) && bean
                .getLogData().getCurrentPageType() == 1) {
            LogUtil.d(TAG, " logData:::report_202000 ");
            VodLogReportUtils.report_202000(Product.VOD,
                    bean.getLogInfo(), "", "");
        }
        return itemBean;
    }
}
