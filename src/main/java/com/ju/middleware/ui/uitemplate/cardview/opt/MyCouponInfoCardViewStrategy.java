/*
 * Binds the user's coupon data to an OptBaseCardView. Traversal caches the card and lets it find
 * its own child views. updateView binds only PersonalCouponInfo. It first removes the view's
 * background, then re-caches the view and hands it the data. Focus changes are ignored.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.view.View;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.uitemplate.bean.PersonalCouponInfo;

/**
 * 我的优惠券卡片信息策略
 */

public class MyCouponInfoCardViewStrategy extends AbstractCardViewStrategy {


    public static final String TAG = "MyCouponInfoCardViewStrategy";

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
        // Null and any info that is not PersonalCouponInfo return before the background is
        // touched.
        if (info == null || !(info instanceof PersonalCouponInfo)) {
            return;
        }
        PersonalCouponInfo couponInfo = (PersonalCouponInfo) info;
        if (view != null) {
            // Resource id 0 removes any background. This runs for any non-null view, even one that
            // is not an OptBaseCardView and so receives no data.
            view.setBackgroundResource(0);
        }
        if (view instanceof OptBaseCardView) {
            // The passed view becomes the cached card before binding, so later lifecycle calls
            // reach it.
            setCardView((OptBaseCardView) view);
            ((OptBaseCardView) view).updateView(couponInfo);
        }
    }

    @Override
    public void updateView(Context context, View view, IShowInfo info, View showPlayBeanInfo) {
        // The play-bean view is not used by this card.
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
