/*
 * Forwards ImageCardViewInfo data to the OptBaseCardView found during traversal. Focus and
 * visibility callbacks do nothing here.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.uitemplate.bean.ImageCardViewInfo;

/**
 * 独立的 cardView策略类， 只做业务逻辑和UI逻辑分离
 * 每一种模板对应一个卡片视图策略类，封装对应模板对应的卡片视图的相关操作（如数据加载，UI加载等），以达到与其他视图逻辑分离的目的
 * 说明：视图相关操作置于cardView里，策略 strategy 类里不做具体的操作
 */
public class ImageCardInfoViewStrategy extends AbstractCardViewStrategy {
    private static final String TAG = "ImageCardInfoViewStrategy";

    public ImageCardInfoViewStrategy() {
    }

    @Override
    public void findStrategyViewTraversal(View rootView, int layer) {
        // Unlike in the grow-task strategy, mCardView is set only here, so traversal must run
        // before updateView has any effect.
        if (rootView instanceof OptBaseCardView) {
            this.setCardView((OptBaseCardView) rootView);
            mCardView.findStrategyViewTraversal(rootView, layer);
        }
    }

    @Override
    public void updateView(final Context context, final View view, final IShowInfo showInfo) {
        // Logs the poster URL, or null when showInfo is null.
        LogUtil.d(TAG, "updateView 33 showInfo=", showInfo == null ? null : showInfo.getPosterUrl());
        // Any other IShowInfo, null included, is ignored. The view argument is not used; the
        // update goes to the card view stored by traversal.
        if (!(showInfo instanceof ImageCardViewInfo)) {
            return;
        }
        if (mCardView != null) {
            mCardView.updateView(showInfo);
        }
    }

    @Override
    public void updateView(final Context context, final View view, final IShowInfo showInfo, View child) {
        updateView(context, view, showInfo);
    }

    @Override
    public void focusStateChanged(Context context, IShowInfo showInfo, boolean isFocus) {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInVisible() {

    }
}
