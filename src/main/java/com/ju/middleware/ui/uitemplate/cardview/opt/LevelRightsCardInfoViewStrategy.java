/*
 * Binds membership-level rights data to an OptBaseCardView. On traversal the view is cached and
 * then asked to find its own child views. updateView binds only LevelRightsViewInfo and re-caches
 * the view it is given. Focus, attach and detach then reach the card that was bound last.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.uitemplate.bean.LevelRightsViewInfo;

/**
 * 会员卡片信息策略
 */

public class LevelRightsCardInfoViewStrategy extends AbstractCardViewStrategy {

    private static final String TAG = "LevelRightsCardInfoViewStrategy";

    @Override
    public void findStrategyViewTraversal(View view, int layoutResId) {
        if (view instanceof OptBaseCardView) {
            // The card is cached first, then asked to do its own child lookup with the same layout
            // id.
            setCardView((OptBaseCardView) view);
            ((OptBaseCardView) view).findStrategyViewTraversal(view,layoutResId);
        }
    }

    @Override
    public void updateView(Context context, View view, IShowInfo info) {
        // Null info fails instanceof, so null also returns here.
        if (!(info instanceof LevelRightsViewInfo)) {
            return;
        }
        if (((LevelRightsViewInfo) info) == null) {
            return;
        }
        if (view instanceof OptBaseCardView) {
            // Re-caching the passed view makes later focus and attach calls reach the card that
            // now shows this data.
            setCardView((OptBaseCardView) view);
            ((OptBaseCardView) view).updateView(((LevelRightsViewInfo) info));
        }
    }

    @Override
    public void updateView(Context context, View view, IShowInfo info, View showPlayBeanInfo) {
        // The play-bean view is dropped; this card binds from the info alone.
        updateView(context,view,info);
    }

    @Override
    public void focusStateChanged(Context context, IShowInfo info, boolean focus) {
        LogUtil.d(TAG,"****** method exe:focusStateChanged:",info,"----",focus,"-----",this);
        if (mCardView != null) {
            // Unlike some card types, this forwards focus through focusStateChanged rather than
            // updateView(boolean).
            mCardView.focusStateChanged(focus);
        }
    }

    @Override
    public void attachToWindow() {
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

    @Override
    public void onVisible() {
    }

    @Override
    public void onInVisible() {
    }
}
