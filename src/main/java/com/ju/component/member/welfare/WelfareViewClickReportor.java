/*
 * Click reporter for welfare cards. On a click it fills the tile's LogInfo with this page's type,
 * page id and event code, stores the tile back on the item, and sends two reports: a
 * SecondPageClickLogInfo through LogReporter and a 202000 event through LogReportManager. It
 * returns the item that was passed in, or null when the item or its tile is missing.
 */
package com.ju.component.member.welfare;

import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.factory.creator.ICardViewClickReportCreator;
import com.ju.syscommon.entity.LogInfo;

public class WelfareViewClickReportor implements ICardViewClickReportCreator.ICardViewClickReporter {
    private static final String TAG = "WelfareViewClickReportor";
    private static final String CUR_PAGE_TYPE = "97006_97006042";

    @Override
    public ItemBean onClick(View view, ItemBean item) {
        if(item== null){
            return null;
        }
        TileShowBean mTileShowBean = item.getTag();
        if (mTileShowBean == null) {
            LogUtil.i(TAG,"tileShowBean is null");
            return null;
        }
        // The LogInfo is attached to the tile before reporting, so the tile carries the same
        // values that both reports send.
        LogInfo logInfo = getMyLogInfo(mTileShowBean);
        mTileShowBean.setLogInfo(logInfo);
        item.setTag(mTileShowBean);
        try {
            // An exception while building or sending this report is caught and printed, so the
            // second report below still runs.
            LogReporter.getInstance().report(
            new SecondPageClickLogInfo.Builder()
                    .curpagetype(logInfo.getCurpagetype())
                    .recinfo(logInfo.getRecInfo())
                    .previous_recinfo(logInfo.previous_recinfo)
                    .common_params(logInfo.common_params)
                    .extra(logInfo.getExtra())
                    .objecttype(logInfo.getObjecttype())
                    .objectid(logInfo.getObjectid())
                    .algid(logInfo.getAlgid())
                    .parenttype(logInfo.getParenttype())
                    .parentid(logInfo.getParentid())
                    .extracode(logInfo.getExtraCode())
                    .columnid(logInfo.getColumnid())
                    .userpkg(logInfo.userpkg)
                    .productcode(String.valueOf(8))
                    .component("-1")
                    .curpageid("-1")
                    .extra("-1")
                    .extracode("-1")
                    .original(logInfo.getOriginal())
                    .posindex(LogStringUtils.strToInt(logInfo.getPosindex()))
                    .rowindex(LogStringUtils.strToInt(logInfo.getRowindex()))
                    .userpkg("-1")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sent whether or not the first report threw, with an empty string as its last argument.
        LogReportManager.getInstance().report_202000(Product.SUPERAPP,logInfo,"");

        return item;
    }

    /**
     * An existing LogInfo on the tile is reused, so values already set on it are kept. Only the
     * page type, page id and event code are overwritten, plus the object id, which becomes the
     * show info title when show info exists.
     */
    private LogInfo getMyLogInfo(TileShowBean tileShowBean){
        LogInfo logInfo = tileShowBean.getLogInfo();
        if(logInfo== null){
            logInfo = new LogInfo();
        }
        logInfo.setCurpagetype(CUR_PAGE_TYPE);
        logInfo.setCurpageid("-1");
        logInfo.eventcode = "202000";
        if (tileShowBean.getShowInfo() != null) {
            logInfo.setObjectid(tileShowBean.getShowInfo().getTitle());
        }
        return logInfo;
    }
}
