/*
 * Coupon card for the license-square layout that inflates the same coupon layout as
 * CouponCardItemView and delegates content and focus drawing to a CouponViewStrategy. init
 * inflates first and then lets the strategy search the tree, so that order must hold.
 * updateView(IShowInfo) saves the data and forwards it; updateView(boolean) reuses the saved data
 * on focus changes. Attach, detach and releaseRes are passed on to the strategy.
 */
package com.ju.component.common.template.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.component.common.ComponentResManager;
import com.ju.component.common.imp.R;
import com.ju.component.common.template.strategy.CouponViewStrategy;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.uitemplate.cardview.FocusTitleRelativeLayout;

/**
 * 定额优惠券牌照方卡片
 */
public class CouponCardView extends FocusTitleRelativeLayout {

    private static final String TAG = "CouponCardView";

    /**
     * A field initializer runs after super() returns and before init() is called, so the strategy
     * exists when init uses it.
     */
    private CouponViewStrategy mStrategy = new CouponViewStrategy();

    private IShowInfo mShowInfo;

    public CouponCardView(Context context) {
        super(context);
        init();
    }

    public CouponCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CouponCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        ComponentResManager.inflate(getContext(), R.layout.common_imp_card_coupon_item_view, this, true);
        mStrategy.findStrategyViewTraversal(this, -1);
    }

    @Override
    public void releaseRes() {
        super.releaseRes();
        mStrategy.release();
    }

    @Override
    public void preLoadPoster(final IShowInfo show, boolean useCommonBg) {
        LogUtil.i(TAG, "preLoadPoster");
    }

    @Override
    public void updateView(IShowInfo show) {
        // Saved before the finished-activity check, so a later focus change still sees the newest
        // data.
        mShowInfo = show;
        if (isActivityFinshed()) {
            return;
        }
        super.updateView(mShowInfo);

        // A null show still reaches the parent class but is kept from the strategy.
        if (show == null) {
            return;
        }

        mStrategy.updateView(getContext(), this, show);
    }

    @Override
    public void updateView(boolean focus) {
        if (isActivityFinshed()) {
            return;
        }

        // Uses the data from the last updateView(IShowInfo), which is null if none has arrived
        // yet.
        mStrategy.focusStateChanged(getContext(), mShowInfo, focus);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mStrategy.attachToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mStrategy.detachFromWindow();
    }
}
