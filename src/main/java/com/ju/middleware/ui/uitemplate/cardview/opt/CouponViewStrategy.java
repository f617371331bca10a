/*
 * Strategy for coupon cards. updateView accepts a CouponInfo, keeps it and its DataCouponInfo, and
 * passes the bean to the OptBaseCardView only when the data coupon is present. The card view it
 * keeps then receives focus changes, window attach and detach, and release, while visibility
 * changes are dropped.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.uitemplate.bean.CouponInfo;
import com.ju.sysonline.homepage.entity.DataCouponInfo;

public class CouponViewStrategy extends AbstractCardViewStrategy {

    private static final String TAG = "CouponViewStrategy";
    
    private CouponInfo mCouponInfo;
    
    private DataCouponInfo mInfo;
    @Override
    public void updateView(Context context, View view, IShowInfo bean) {
        LogUtil.i(TAG, "updateView 3");
        // Any other bean type, null included, returns at once and leaves the previous bean and
        // data fields in place.
        if (!(bean instanceof CouponInfo)) {
            return;
        }
        // The bean is stored even when its DataCouponInfo is null. In that case the view is not
        // updated and mCardView does not change.
        mCouponInfo = (CouponInfo) bean;
        mInfo = mCouponInfo.getDataCouponInfo();
        LogUtil.i(TAG, "****** method exe:updateView:" , mInfo != null, "-----", this);
        if (mInfo == null) {
            return ;
        }
        if (view instanceof OptBaseCardView) {
            OptBaseCardView cardView = ((OptBaseCardView) view);
            cardView.updateView(bean);
            setCardView(cardView);
        }
    }

    @Override
    public void release() {
        // The base release calls releaseRes on the card view before the bean references are
        // cleared.
        super.release();
        mCouponInfo = null;
        mInfo = null;
    }
    
    @Override
    public void updateView(Context context, View view, IShowInfo bean,
            View loadingViewIds) {
        LogUtil.i(TAG, "updateView 4");
        updateView(context, view, bean);
    }
    
    @Override
    public void findStrategyViewTraversal(View v, int depth) {
        if (v instanceof OptBaseCardView) {
            // Records the card view during traversal so that focus, attach and detach calls reach
            // it before any updateView.
            setCardView((OptBaseCardView) v);
            ((OptBaseCardView) v).findStrategyViewTraversal(v, depth);
        }
    }
    
    @Override
    public void focusStateChanged(Context context, IShowInfo bean, boolean hasFocus) {
        LogUtil.i(TAG, "****** method exe:focusStateChanged:", mInfo, "----", hasFocus, "-----" , this);
        if (mCardView != null) {
            mCardView.focusStateChanged(hasFocus);
        }
    }

    @Override
    public void attachToWindow() {
        // Unlike the base class, this strategy forwards window attach and detach to the card view.
        if (mCardView != null) {
            mCardView.attachToWindow();
        }
    }

    @Override
    public void detachFromWindow() {
        if (mCardView != null) {
            mCardView.detachFromWindow();
        }
    }

    /**
     * These empty overrides keep the base class from forwarding visibility changes.
     */
    @Override
    public void onInVisible() {
    }

    @Override
    public void onVisible() {
    }
}
