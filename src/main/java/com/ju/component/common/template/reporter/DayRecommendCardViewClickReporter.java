/*
 * Reports a click on a daily-recommend card by sending the tag's existing LogInfo twice, with an
 * empty extra: once as a v2 button report with element type and id from CommonUtil, and once
 * through LogReportManager. Unlike the other card reporters, it neither creates a LogInfo nor sets
 * an event code.
 */
package com.ju.component.common.template.reporter;

import android.view.View;

import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.factory.creator.ICardViewClickReportCreator;

public class DayRecommendCardViewClickReporter implements ICardViewClickReportCreator.ICardViewClickReporter {

    @Override
    public ItemBean onClick(View view, ItemBean itemBean) {
        final TileShowBean tag = itemBean.getTag();
        // A card without a tag is not reported; the ItemBean is returned unchanged either way.
        if (tag != null) {
            SecondPageClickReporter.reportButtonV2_202000_withContentParams(tag.getProductCode(),
                    tag.getLogInfo(), "", view, CommonUtil.getCardElementType(tag),
                    CommonUtil.getCardElementId(tag), null);
            Product product = LogReportManager.transformProductCode(tag.getProductCode());
            LogReportManager.getInstance(view.getContext()).report_202000(product, tag.getLogInfo(), "");
        }
        return itemBean;
    }

}
