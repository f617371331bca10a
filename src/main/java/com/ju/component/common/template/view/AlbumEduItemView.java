/*
 * Education-channel card view that turns the item bound to its view tag into card exposure-log
 * data. The exposure framework calls getExposureData, which reads the tag and passes it to
 * getExposureInfo. That method unwraps the ItemBean, then its TileShowBean, then its LogInfo. It
 * copies their fields, plus the timestamp given through setShowTs, into a CardExposureLog wrapped
 * in a CardExposureInfo. If setShowTs has not been called before exposure is reported, the log
 * carries a null show timestamp.
 */
package com.ju.component.common.template.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

/**
 * 教育台卡片
 */
public class AlbumEduItemView extends LinearLayout implements IExposureView {

    private static final String TAG = AlbumEduItemView.class.getSimpleName();

    /**
     * Show timestamp copied into every exposure log built by this view; it stays null until
     * setShowTs is called.
     */
    private String mShowTs;

    public AlbumEduItemView(Context context) {
        super(context);
    }

    public AlbumEduItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowTs(String showTs) {
        mShowTs = showTs;
    }

    @Override
    public IExposureInfo getExposureData() {
        // Reads the item data stored on this view under the tag id from IdHelp; if nothing is
        // stored, the null fails the ItemBean check below.
        return getExposureInfo(getTag(IdHelp.getViewDataTag()));
    }

    /**
     * Returns null, so nothing is reported, when the data is not an ItemBean or lacks a
     * TileShowBean or LogInfo.
     */
    private IExposureInfo getExposureInfo(final Object itemData) {
        if (!(itemData instanceof ItemBean)) {
            LogUtil.e(TAG, "Invalid exposure data: itemBean=", itemData);
            return null;
        }

        ItemBean context = (ItemBean) itemData;
        if (context.getTag() == null) {
            return null;
        }
        TileShowBean bean = context.getTag();
        if (bean.getLogInfo() == null) {
            return null;
        }
        LogInfo logInfo = bean.getLogInfo();

        // The card title fills the last constructor argument when present; otherwise an empty
        // string is sent instead of null.
        String extand = "";
        if (bean.getShowInfo() != null && bean.getShowInfo().getTitle() != null) {
            extand = bean.getShowInfo().getTitle();
        }

        CardExposureLog cardExposureLog = new CardExposureLog("", "", "", logInfo.getCurpagetype(),
                logInfo.getCurpageid(), mShowTs, logInfo.getParenttype(), logInfo.getParentid(), "",
                logInfo.getRowindex(), logInfo.getColumnid(), logInfo.getPosindex(), ((ItemBean) itemData).getTag().getProductCode(),
                logInfo.getObjecttype(), logInfo.getObjectid(), logInfo.getOriginal(), logInfo.getAlgid(),
                logInfo.getRecInfo(), "", extand);
        // The element type from LogInfo both selects the content params and is stored as the log's
        // own element type.
        cardExposureLog.content_params = ReporterV2Utils.getContentPrams(bean,logInfo.elementType);
        cardExposureLog.elementtype = logInfo.elementType;
        cardExposureLog.elementid = logInfo.elementid;
        cardExposureLog.extendviewmsg = "-1";
        CardExposureInfo info = new CardExposureInfo(cardExposureLog);
        return info;
    }
}
