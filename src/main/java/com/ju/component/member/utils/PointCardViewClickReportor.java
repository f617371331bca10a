/*
 * Handles clicks on point cards by sending two click reports built from the tile's log info, then
 * returns the clicked item unchanged so the click is not consumed or altered. Log info comes from
 * the tile's TileShowBean; when the tile is missing, an empty LogInfo is used so both reports are
 * still sent.
 */
package com.ju.component.member.utils;

import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.factory.creator.ICardViewClickReportCreator;
import com.ju.syscommon.entity.LogInfo;

public class PointCardViewClickReportor implements ICardViewClickReportCreator.ICardViewClickReporter {

    private static final String TAG = "PointCardViewClickReportor";

    @Override
    public ItemBean onClick(View v, ItemBean itemBean) {

        // itemBean must be non-null, because its tag is read before any check.
        LogInfo myLogInfo = getMyLogInfo(itemBean.getTag());
        if (myLogInfo == null) {
            myLogInfo = new LogInfo();
        }
        // The product code is always the fixed "9" here, whatever value the log info carries. The
        // other fields are copied from the log info, and when no tile log info exists they are
        // whatever an empty LogInfo holds.
        LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                .curpagetype(myLogInfo.getCurpagetype())
                .recinfo(myLogInfo.getRecInfo())
                .previous_recinfo(myLogInfo.previous_recinfo)
                .common_params(myLogInfo.common_params)
                .extra(myLogInfo.getExtra())
                .objecttype(myLogInfo.getObjecttype())
                .objectid(myLogInfo.getObjectid())
                .algid(myLogInfo.getAlgid())
                .parenttype(myLogInfo.getParenttype())
                .parentid(myLogInfo.getParentid())
                .extracode(myLogInfo.getExtraCode())
                .columnid(myLogInfo.getColumnid())
                .userpkg(myLogInfo.userpkg)
                .productcode("9")
                .build());

        // A second report with Product.OTHER and an empty last argument follows the first, using
        // the same log info.
        LogReportManager.getInstance().report_202000(Product.OTHER, myLogInfo, "");

        return itemBean;
    }

    /**
     * Returns null only when the tile is null. Otherwise it returns the tile's log info, or a new
     * one if the tile has none, after setting its extra code to the product code that
     * CommonUIHelp.getJsonProductCode derives from the tile's params.
     */
    private LogInfo getMyLogInfo(TileShowBean tileShowBean) {
        LogInfo logInfo = null;
        if (tileShowBean == null) {
            LogUtil.i(TAG, "tileShowBean is null");
            return null;
        }
        logInfo = tileShowBean.getLogInfo();

        if (logInfo == null) {
            logInfo = new LogInfo();
        }
        logInfo.setExtraCode(CommonUIHelp.getJsonProductCode(tileShowBean.getParams()));

        return logInfo;
    }

}
