/*
 * Strategy for cards backed by PersonalCouponInfo: updateView pushes the bean into the
 * OptBaseCardView and keeps that view, and later focus changes are forwarded to it.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.uitemplate.bean.PersonalCouponInfo;

/**
 *  个人应用优惠券相关卡片
 */
public class AppVersionCardViewStrategy extends AbstractCardViewStrategy {

    private static final String TAG = "AppVersionCardViewStrategy";
    
    @Override
    public void updateView(Context context, View view, IShowInfo bean) {
        LogUtil.d(TAG, "updateView");
        if (bean == null ) {
            return ;
        }
        if (!(bean instanceof PersonalCouponInfo)) {
            return;
        }
        // A view that is not an OptBaseCardView is left untouched, and mCardView keeps whatever it
        // held before.
        if (view instanceof OptBaseCardView) {
            OptBaseCardView cardView = ((OptBaseCardView) view);
            cardView.updateView(bean);
            setCardView(cardView);
        }
    }

    @Override
    public void updateView(Context context, View view, IShowInfo bean,
            View loadingViewIds) {
        // The loading view argument is ignored, so both overloads take the same path.
        updateView(context, view, bean);
    }

    @Override
    public void findStrategyViewTraversal(View v, int depth) {
        // Records the card view found during traversal so that focus and release calls reach it
        // even before updateView, then lets the card continue the traversal.
        if (v instanceof OptBaseCardView) {
            setCardView((OptBaseCardView) v);
            mCardView.findStrategyViewTraversal(v, depth);
        }
    }

    @Override
    public void focusStateChanged(Context context, IShowInfo bean, boolean hasFocus) {
        if (mCardView != null) {
            mCardView.focusStateChanged(hasFocus);
        }
    }

    /**
     * These empty overrides stop the base class from forwarding visibility changes to the card
     * view.
     */
    @Override
    public void onInVisible() {
    }

    @Override
    public void onVisible() {
    }
}
