/*
 * Shows a product card in the points exchange list. init builds an OptPointProductCardViewInfo
 * holder and a draw manager, then gives the view a hardware layer using the shared mPaint.
 * updateView sets focus enlargement on a CompositeCardView parent and passes a
 * MyPointProductViewInfo to the holder. It then always calls the base updateView. Focus changes go
 * to the draw manager.
 */
package com.ju.middleware.ui.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.bean.OptPointProductCardViewInfo;
import com.ju.middleware.ui.card.draw.OptPointProductDrawManager;
import com.ju.middleware.ui.uitemplate.bean.MyPointProductViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.cardview.utils.CardViewEffectUtils;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

/**
 * 商品兑换列表积分产品卡片
 */
public class PointProductView extends OptBaseCardView {

    private static final String TAG = "PointProductView";

    private OptPointProductDrawManager mDrawManager;
    private OptPointProductCardViewInfo mCardViewInfo;

    public PointProductView(Context context) {
        super(context);
    }

    public PointProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PointProductView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context) {
        LogUtil.d(TAG, "init");
        // Stored here so that base-class code reading mContext sees this context.
        this.mContext = context;
        mCardViewInfo = new OptPointProductCardViewInfo();
        int posterRadio = (int) MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_12);
        mCardViewInfo.setPosterRadio(posterRadio);
        mCardViewInfo.setDefaultBg(MdUiResourceManager.getResources(context), DefaultDrawable.getResources());
        mDrawManager = new OptPointProductDrawManager(this, context, mPaint);
        // The hardware layer is drawn with the shared mPaint that the draw manager also receives.
        setLayerType(LAYER_TYPE_HARDWARE, mPaint);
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
        // Applies only when the direct parent is a CompositeCardView, and runs again on every
        // update. The two values passed are dimension resource ids, not pixel sizes.
        if (getParent() instanceof CompositeCardView) {
            // 设置聚焦放大
            CardViewEffectUtils.setFocusExtend((CompositeCardView) getParent(),
                    R.dimen.dimen_24, R.dimen.dimen_48);
        }
        // Other types skip the holder update, but super is still called below, unlike in
        // PointMallView.
        if (showInfo instanceof MyPointProductViewInfo) {
            MyPointProductViewInfo data = (MyPointProductViewInfo) showInfo;
            mCardViewInfo.setMyPointProductViewInfo(data);
        }
        super.updateView(showInfo);
    }

    @Override
    public void updateView(IShowInfo info, View parent) {
        // The parent view is ignored.
        updateView(info);
    }

    @Override
    public void releaseRes() {
        super.releaseRes();
    }

    @Override
    public void focusStateChanged(boolean isFocused) {
        // The draw manager receives the focus change only once init has set it.
        // super.focusStateChanged is not called.
        if(mDrawManager != null) {
            mDrawManager.focusStateChanged(isFocused);
        }
    }
}
