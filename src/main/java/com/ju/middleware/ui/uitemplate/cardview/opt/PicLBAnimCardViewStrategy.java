/*
 * Forwards PicLBDataInfo data and the play-bean view to an OptBaseCardView. Only
 * findStrategyViewTraversal caches the card and triggers its child lookup. updateView binds
 * straight to the view it is passed and does not change the cached reference. Focus and visibility
 * calls are ignored.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.uitemplate.bean.PicLBDataInfo;

public class PicLBAnimCardViewStrategy extends AbstractCardViewStrategy {
    private static final String TAG = "PicLBAnimCardViewStrategy";

    @Override
    public void findStrategyViewTraversal(View view, int layoutResId) {
        if (view instanceof OptBaseCardView) {
            // The cached card is set here only; updateView never replaces it.
            setCardView((OptBaseCardView) view);
            ((OptBaseCardView) view).findStrategyViewTraversal(view,layoutResId);
        }
    }

    @Override
    public void updateView(Context context, View view, IShowInfo info) {
        // Passes null as the play-bean view.
        updateView(context,view,info,null);
    }

    @Override
    public void updateView(Context context, View view, IShowInfo info, View showPlayBeanInfo) {
        // Null info also fails this check, so it is logged as an error too.
        if (!(info instanceof PicLBDataInfo)) {
            LogUtil.e(TAG, "updateView, showInfo is NOT PicLBDataInfo, so return");
            return;
        }
        // Binding goes to the passed view even when it differs from the cached card.
        if ((view instanceof OptBaseCardView)) {
            ((OptBaseCardView) view).updateView(info,showPlayBeanInfo);
        }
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
