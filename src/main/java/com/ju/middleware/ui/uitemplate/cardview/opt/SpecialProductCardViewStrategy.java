/*
 * Adapts an OptBaseCardView to the strategy interface for special product cards. Both view lookup
 * and content update first store the passed view as the current card view through setCardView,
 * then delegate to it. Focus changes therefore reach the card only after one of them has run.
 * Updates apply only when the info is a MySpecialProductViewInfo.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.view.View;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.uitemplate.bean.MySpecialProductViewInfo;

/**
 * 专属产品处理cardview
 */
public class SpecialProductCardViewStrategy extends AbstractCardViewStrategy {

    public SpecialProductCardViewStrategy() {
    }

    @Override
    public void findStrategyViewTraversal(View view, int landscape) {
        if (view instanceof OptBaseCardView) {
            setCardView((OptBaseCardView) view);
            mCardView.findStrategyViewTraversal(view, landscape);
        }
    }

    @Override
    public void updateView(Context context, View view, IShowInfo showInfo) {
        // Both checks must pass; otherwise the call is ignored and the stored card view stays
        // unchanged.
        if (showInfo instanceof MySpecialProductViewInfo && view instanceof OptBaseCardView) {
            setCardView((OptBaseCardView) view);
            mCardView.updateView(showInfo);
        }
    }

    @Override
    public void updateView(Context context, View view, IShowInfo showInfo, View parentView) {
        updateView(context, view, showInfo);
    }

    @Override
    public void focusStateChanged(Context context, IShowInfo showInfo, boolean focus) {
        if (mCardView != null) {
            mCardView.focusStateChanged(focus);
        }
    }

    @Override
    public void onInVisible() {
    }

    @Override
    public void onVisible() {
    }
}
