/*
 * Connects the grow-task template to an OptBaseCardView. The strategy holds no view logic itself
 * and forwards traversal, data and focus changes to the card view it is given.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.uitemplate.bean.GrowTaskViewInfo;

/**
 * 独立的 cardView策略类， 只做业务逻辑和UI逻辑分离
 * 每一种模板对应一个卡片视图策略类，封装对应模板对应的卡片视图的相关操作（如数据加载，UI加载等），以达到与其他视图逻辑分离的目的
 * 例如：成长-任务模板
 * 说明：视图相关操作置于cardView里，策略 strategy 类里不做具体的操作
 */
public class GrowTaskCardInfoViewStrategy extends AbstractCardViewStrategy {
    private static final String TAG = "GrowTaskCardInfoViewStrategy";

    public GrowTaskCardInfoViewStrategy() {
    }

    @Override
    public void findStrategyViewTraversal(View view, int pos) {
        // Views that are not OptBaseCardView are ignored, and any card view stored earlier stays
        // in place.
        if (view instanceof OptBaseCardView) {
            OptBaseCardView baseCardView = (OptBaseCardView) view;
            this.setCardView(baseCardView);
            baseCardView.findStrategyViewTraversal(view, pos);
        }
    }

    @Override
    public void updateView(final Context context, final View view, final IShowInfo showInfo) {
        if (showInfo == null) {
            return;
        }

        // Only GrowTaskViewInfo data is passed on. Any other IShowInfo, like null, leaves the card
        // as it was.
        if (!(showInfo instanceof GrowTaskViewInfo)) {
            return;
        }

        if (view instanceof OptBaseCardView) {
            OptBaseCardView baseCardView = (OptBaseCardView) view;
            baseCardView.updateView(showInfo);
            // The card view is stored after it updates, so focusStateChanged acts on the view that
            // last received data, even if traversal never ran.
            this.setCardView(baseCardView);
        }
    }

    @Override
    public void updateView(final Context context, final View view, final IShowInfo showInfo, View child) {
        updateView(context, view, showInfo);
    }

    @Override
    public void focusStateChanged(Context context, IShowInfo showInfo, boolean isFocus) {
        LogUtil.d(TAG, "focusStateChanged");
        if (mCardView != null) {
            mCardView.updateView(isFocus);
            // Invalidates only on focus loss, requesting a redraw of the unfocused state.
            if (!isFocus) {
                mCardView.invalidate();
            }
        }
    }
}
