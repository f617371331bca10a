/*
 * Shows the user's points card. init caches the module Resources and builds an
 * OptPointMallCardViewInfo holder with a radius, a default background and a draw manager.
 * updateView accepts only PointViewInfo. It fills in the title, a point text and size that depend
 * on the login state, and the background URL, and then calls the base updateView.
 */
package com.ju.middleware.ui.card.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.bean.OptPointMallCardViewInfo;
import com.ju.middleware.ui.card.draw.OptPointMallDrawManager;
import com.ju.middleware.ui.uitemplate.bean.PointViewInfo;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;

/**
 * 我的积分 积分商城 Card
 */
public class PointMallView extends OptBaseCardView {
    private static final String TAG = "PointMallView";
    private OptPointMallDrawManager mDrawManager;
    private OptPointMallCardViewInfo mCardViewInfo;
    /**
     * Cached in init and read by updateView, so init must run before any update.
     */
    private Resources mResources;

    public PointMallView(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        mResources = MdUiResourceManager.getResources(context);
        mCardViewInfo = new OptPointMallCardViewInfo();
        int posterRadio = (int) mResources.getDimension(R.dimen.dimen_12);
        mCardViewInfo.setPosterRadio(posterRadio);
        mCardViewInfo.setDefaultBg(mResources, DefaultDrawable.getResources());
        mDrawManager = new OptPointMallDrawManager(this, context, mPaint);
    }

    @Override
    public ICardViewInfo getCardViewInfo() {
        return mCardViewInfo;
    }

    @Override
    public AbsDrawManager getDrawManager() {
        return mDrawManager;
    }

    @Override
    public void updateView(IShowInfo showInfo) {
        PointViewInfo data = null;
        if (showInfo instanceof PointViewInfo) {
            data = (PointViewInfo) showInfo;
        }
        // Any other type, or null, returns without calling super, so the previous content stays.
        if (data == null)
            return;

        LogUtil.i(TAG, data.toString());
        mCardViewInfo.title = mResources.getString(R.string.my_point_my);
        // 已登录显示积分，未登录显示登录提示
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        // When logged in, the numeric point value is shown as text at dimen_60; for example, a
        // pointValue of 1200 becomes "1200". Otherwise the login prompt string is shown at the
        // smaller dimen_30.
        if (customerInfo != null && customerInfo.isHisenseLogin()){
            mCardViewInfo.mTxtPoint = data.pointValue + "";
            mCardViewInfo.mTxtPointSize = mResources.getDimensionPixelSize(R.dimen.dimen_60);
        } else {
            mCardViewInfo.mTxtPoint = mResources.getString(R.string.my_main_point_header_btn_login);
            mCardViewInfo.mTxtPointSize = mResources.getDimensionPixelSize(R.dimen.dimen_30);
        }
        // Set on every update, whatever the login state.
        mCardViewInfo.setPosterUrl(data.backUrl);
        super.updateView(showInfo);
    }

    @Override
    public void updateView(IShowInfo info, View parent) {
        // The parent view is ignored.
        updateView(info);
    }
}
