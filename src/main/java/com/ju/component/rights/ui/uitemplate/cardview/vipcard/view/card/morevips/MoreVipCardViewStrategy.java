/*
 * Strategy that binds to a MoreVipCardView found during view traversal and passes data updates to
 * it. Visibility and page-release callbacks go to AbstractCardViewStrategy. Until traversal has
 * found a MoreVipCardView, updates only log a warning.
 */
package com.ju.component.rights.ui.uitemplate.cardview.vipcard.view.card.morevips;

import android.content.Context;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.AbstractCardViewStrategy;

public class MoreVipCardViewStrategy extends AbstractCardViewStrategy {
    private static final String TAG = "MoreVipCardViewStrategy";
    private MoreVipCardView mRootView;

    @Override
    public void findStrategyViewTraversal(View viewRoot, int index) {
        LogUtil.i(TAG, "findStrategyViewTraversal");
        // Views of any other type are ignored and leave the stored reference as it was, so no cast
        // failure can occur here.
        if (viewRoot instanceof MoreVipCardView) mRootView = (MoreVipCardView) viewRoot;
    }

    @Override
    public void updateView(Context context, View viewFrame, IShowInfo showInfo) {
        LogUtil.d(TAG, "updateView, context:", context, ", viewFrame:", viewFrame,
                ", showInfo:", showInfo);
        if (null != mRootView) {
            mRootView.updateView(showInfo);
        } else {
            LogUtil.w(TAG, "updateView, mRootView is null!");
        }
    }

    @Override
    public void updateView(Context context, View viewFrame, IShowInfo showInfo, View contentView) {
        LogUtil.d(TAG, "updateView1, context:", context, ", viewFrame:", viewFrame,
                ", showInfo:", showInfo, ", focusContainer:", contentView);
        // The content view is only logged; this overload delegates to the three-argument
        // updateView.
        updateView(context, viewFrame, showInfo);
    }

    @Override
    public void focusStateChanged(Context context, IShowInfo showInfo, boolean isHasFocus) {
        // Focus changes are only logged and are not forwarded to the card view.
        LogUtil.d(TAG, "focusStateChanged");
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onInVisible() {
        super.onInVisible();
    }

    @Override
    public void onPageReleased() {
        super.onPageReleased();
    }
}
