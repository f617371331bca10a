/*
 * Category list item that builds its exposure info when asked, from the ItemBean stored as its tag
 * under IdHelp.getViewDataTag(). It returns null when the tag is not an ItemBean or has no
 * TileShowBean. Otherwise it fills a CardExposureLog from the bean's LogInfo, product code and
 * title, and uses the timestamp given through setShowTs.
 */
package com.ju.component.common.filtercategory.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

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
 * 分类条目视图，提供曝光数据
 */
public class CategoryItemView extends LinearLayout implements IExposureView {

    private final static String TAG = "CategoryItemView";
    /**
     * Must be set through setShowTs before exposure is collected; until then it is null and is
     * passed into the log as null.
     */
    private String mShowTs;

    public CategoryItemView(Context context) {
        super(context);
    }

    public CategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public IExposureInfo getExposureData() {
        // The tag is read on each call, so the exposure data follows whatever item is bound to the
        // view at that moment.
        return getExposureInfo(getTag(IdHelp.getViewDataTag()));
    }

    public void setShowTs(String showTs) {
        mShowTs = showTs;
    }

    /**
     * 根据条目数据生成曝光信息
     */
    private IExposureInfo getExposureInfo(Object object) {

        if (!(object instanceof ItemBean)) {
            LogUtil.e(TAG, "Invalid exposure data: itemBean=", object);
            return null;
        }

        ItemBean itemBean = (ItemBean) object;
        TileShowBean showBean = itemBean.getTag();
        if (showBean == null) {
            LogUtil.e(TAG, "Invalid exposure data: tileShowBean is null");
            return null;
        }

        // 获取曝光上报中的必选参数
        String sourceProductCode = showBean.getProductCode();
        // An empty or null product code falls back to "8".
        if (TextUtils.isEmpty(sourceProductCode)) sourceProductCode = "8";
        // The title becomes "" when the show info is missing or its title is null or empty.
        String title = showBean.getShowInfo() == null ? "" : showBean.getShowInfo().getTitle();
        if (TextUtils.isEmpty(title)) title = "";

        LogInfo logInfo = showBean.getLogInfo();
        if (null == logInfo) {
            // A missing LogInfo is replaced by a fresh one, so the getters below do not hit null
            // and report that object's defaults.
            logInfo = new LogInfo();
        }

        // Positional constructor; the row, column and position indexes come from LogInfo, and the
        // unknown fields are empty strings.
        CardExposureLog data = new CardExposureLog("", "", "", logInfo.getCurpagetype(),
                logInfo.getCurpageid(), mShowTs,
                logInfo.getParenttype(), logInfo.getParentid(), "", logInfo.getRowindex(), logInfo.getColumnid(), logInfo.getPosindex(),
                sourceProductCode,
                logInfo.getObjecttype(), logInfo.getObjectid(), logInfo.getOriginal(), logInfo.getAlgid(), logInfo.getRecInfo(),
                "", title);

        // These fields are not constructor parameters, so they are copied separately.
        data.content_params = logInfo.content_params;
        data.elementtype = logInfo.elementType;
        data.elementid = logInfo.elementid;
        data.extendviewmsg = "";
        data.common_params = logInfo.common_params;

        return new CardExposureInfo(data);
    }
}
