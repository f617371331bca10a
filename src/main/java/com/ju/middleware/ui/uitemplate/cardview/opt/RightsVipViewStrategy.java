/*
 * Binds rights-membership data (RightsVipViewInfo) to an OptBaseCardView. Traversal caches the
 * card and lets it find its own child views. updateView binds the passed view first and then
 * caches it. Focus and visibility calls are ignored.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.view.View;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.uitemplate.bean.RightsVipViewInfo;

/**
 * 权益会员卡片
 */

public class RightsVipViewStrategy extends AbstractCardViewStrategy {

    @Override
    public void findStrategyViewTraversal(View view, int layoutResId) {
        if (view instanceof OptBaseCardView) {
            // The card is cached, then does its own child-view lookup with the given layout id.
            setCardView((OptBaseCardView) view);
            ((OptBaseCardView) view).findStrategyViewTraversal(view,layoutResId);
        }
    }

    @Override
    public void updateView(Context context, View view, IShowInfo info) {
        // Null or any other type returns without binding.
        if (!(info instanceof RightsVipViewInfo)) {
            return;
        }
        if (((RightsVipViewInfo) info) == null) {
            return;
        }
        if (view instanceof OptBaseCardView) {
            ((OptBaseCardView) view).updateView(info);
            // Here caching follows binding, so the reference changes only after the card has
            // received the data.
            setCardView((OptBaseCardView) view);
        }
    }

    @Override
    public void updateView(Context context, View view, IShowInfo info, View showPlayBeanInfo) {
        // The play-bean view is dropped.
        updateView(context,view,info);
    }

    @Override
    public void focusStateChanged(Context context, IShowInfo info, boolean focus) {
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onInVisible() {
    }
}
