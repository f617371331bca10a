/*
 * Binds points product data (MyPointProductViewInfo) to an OptBaseCardView. Traversal and each
 * successful updateView re-cache the card they are given. Focus changes are forwarded to the
 * cached card through focusStateChanged.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.view.View;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.uitemplate.bean.MyPointProductViewInfo;

/**
 * desc：积分操作卡片
 */

public class PointProductCardViewStrategy extends AbstractCardViewStrategy {

    @Override
    public void findStrategyViewTraversal(View view, int layoutResId) {
        if (view instanceof OptBaseCardView){
            setCardView((OptBaseCardView) view);
            // Called on the inherited reference just set, so it is the same card as view.
            mCardView.findStrategyViewTraversal(view,layoutResId);
        }
    }

    @Override
    public void updateView(Context context, View view, IShowInfo info) {
        // Null info fails instanceof, so it returns here too.
        if (!(info instanceof MyPointProductViewInfo)){
            return;
        }

        if (view instanceof OptBaseCardView){
            // The view is cached before binding, so later focus calls reach the card that shows
            // this data.
            setCardView((OptBaseCardView) view);
            mCardView.updateView(info);

        }
    }

    @Override
    public void updateView(Context context, View view, IShowInfo info, View showPlayBeanInfo) {
        // The play-bean view is not used.
        updateView(context,view,info);
    }

    @Override
    public void focusStateChanged(Context context, IShowInfo info, boolean focus) {
        if (mCardView != null){
            // Does nothing if no card has been cached yet.
            mCardView.focusStateChanged(focus);
        }
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onInVisible() {
    }
}
