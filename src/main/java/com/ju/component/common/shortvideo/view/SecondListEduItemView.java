/*
 * Builds exposure-log data for a list item when the exposure framework asks for it. The item's
 * TileShowBean is read from the view tag, and its log info, title, product code and video id are
 * copied into a CardExposureLog wrapped in CardExposureInfo. The screen type comes from a
 * CommonVerticalGridView parent. The show timestamp must be supplied through setShowTs beforehand.
 */
package com.ju.component.common.shortvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class SecondListEduItemView extends RelativeLayout implements IExposureView {

    private static final String TAG = SecondListEduItemView.class.getSimpleName();

    /**
     * Starts as "1" and is overwritten whenever exposure data is built under a
     * CommonVerticalGridView, so under another parent the last value seen is reused.
     */
    private String mScreenType = "1";
    /**
     * Stays null until setShowTs is called; it is passed as is into the log.
     */
    private String mShowTs;

    public SecondListEduItemView(Context context) {
        super(context);
    }

    public SecondListEduItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondListEduItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShowTs(String showTs){
        mShowTs = showTs;
    }

    @Override
    public IExposureInfo getExposureData() {
        // The bound data object is stored under the tag id supplied by IdHelp.
        Object itemBean = this.getTag(IdHelp.getViewDataTag());
        return getExposureInfo(itemBean);
    }

    /**
     * 组装曝光信息
     */
    private IExposureInfo getExposureInfo(Object itemBeanRaw) {
        // A null tag or any other type yields no exposure info, only an error log.
        if(!(itemBeanRaw instanceof TileShowBean)) {
            LogUtil.e(TAG, "Invalid exposure data: itemBean=", itemBeanRaw);
            return null;
        }

        TileShowBean itemBean = (TileShowBean) itemBeanRaw;
        String mSource = "";
        String mExtendMsg = "";
        // getShowInfo() is dereferenced without a check, so the bean must carry show info.
        String itemTitle = itemBean.getShowInfo().getVideoTitle();
        LogInfo logInfo = itemBean.getLogInfo();
        if (logInfo == null) {
            // An empty LogInfo stands in for missing log info so the getters below can still run.
            logInfo = new LogInfo();
        }
        String mParentType = logInfo.getParenttype();
        String mParentId = logInfo.getParentid();
        String mCurPageType = logInfo.getCurpagetype();
        String mCurPageId = logInfo.getCurpageid();
        String mRowIndex = logInfo.getRowindex();
        String mColId = logInfo.getColumnid();
        String mPosIndex = logInfo.getPosindex();
        String mEleId = "";
        String mProductCode = itemBean.getProductCode();
        String mObjectType = logInfo.getObjecttype();
        String mObjectId = logInfo.getObjectid();
        String mAlgid = logInfo.getAlgid();
        String mRecInfo = logInfo.getRecInfo();

        // 从父列表获取屏幕类型
        if (getParent() instanceof CommonVerticalGridView) {
            mScreenType = ((CommonVerticalGridView)getParent()).getScreenType();
        } else {
            LogUtil.e(TAG, "getExposureInfo: error when get screenType. ");
        }

        // The source, element id and extend message go in empty, and the video id is turned into
        // text with String.valueOf.
        CardExposureLog card = new CardExposureLog(mSource, mEleId, mExtendMsg, mCurPageType, mCurPageId,
                mShowTs, mParentType, mParentId, mScreenType, mRowIndex, mColId, mPosIndex, mProductCode,
                mObjectType, mObjectId, logInfo.getOriginal(), mAlgid, mRecInfo, "", itemTitle,
                String.valueOf(itemBean.getVideoId()));
        // These values are assigned after construction because the constructor takes no parameters
        // for them.
        card.content_params = logInfo.content_params;
        card.elementtype = logInfo.elementType;
        card.elementid = logInfo.elementid;
        card.extendviewmsg = mExtendMsg;
        return new CardExposureInfo(card);
    }
}
