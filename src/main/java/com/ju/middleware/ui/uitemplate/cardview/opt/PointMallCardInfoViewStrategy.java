/*
 * Binds points-mall gift data (PointViewInfo) to an OptBaseCardView. Traversal caches the card and
 * has it find its own child views. updateView binds to the passed view without re-caching it.
 * Focus and visibility calls are ignored.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.view.View;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.uitemplate.bean.PointViewInfo;

/**
 * describe:积分好礼CardViewStrategy类
 */
public class PointMallCardInfoViewStrategy extends AbstractCardViewStrategy {

    @Override
    public void findStrategyViewTraversal(View view, int layoutResId) {
        if (view instanceof OptBaseCardView){
            setCardView((OptBaseCardView) view);
            // Called on the inherited reference just set, which is the same object as view.
            mCardView.findStrategyViewTraversal(view,layoutResId);
        }
    }

    @Override
    public void updateView(Context context, View view, IShowInfo info) {
        // Null or any other info type returns without binding.
        if (info == null || !(info instanceof PointViewInfo)){
            return;
        }

        // The passed view is bound directly; the cached card stays as set during traversal.
        if (view instanceof OptBaseCardView){
            ((OptBaseCardView) view).updateView(info);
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
