/*
 * Drives the focus visuals of a recommendation card and schedules float ads for it. On each focus
 * change it sets elevation, updates the card view found by the factory id, selects the avatar and
 * container, and toggles the title marquee. It then cancels pending ad work and, on focus gain,
 * either posts a delayed float-ad check or starts the helper's float-ad timer, depending on
 * whether the item carries an ad code. mView and mAdEntity are shared with the runnable, which
 * runs later from the view's message queue.
 */
package com.ju.vod.main.detail.extension.detail.recommend;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.ju.frame.mvp.listener.EventListener;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.adhelper.admanager.impl.AdHelperImpl;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.cardview.FocusTitleRelativeLayout;
import com.ju.middleware.ui.uitemplate.cardview.IViewAnimation;
import com.ju.middleware.ui.uitemplate.factory.CardViewFactory;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.ui.uitemplate.view.ControllableMarqueeTV;

/**
 * Focus change listener for recommended content cards.
 */
public class VodRecommendCardViewOnFocusChangedListener extends EventListener.BaseOnFocusChangedListener {
    private static final String TAG = "RecommendCardViewOnFocu";

    private final View mCircleView;
    private final View mContainerView;
    private final ControllableMarqueeTV mTextView;
    private AdEntity mAdEntity;
    private View mView;

    /**
     * Runs after the show delay and checks the float ad for the entity built at the last focus
     * gain. It does nothing if no view has been recorded.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mView != null) {
                AdHelper.getInstance(mView.getContext()).checkShowFloatAd(mAdEntity, mView);
            }
        }
    };

    public VodRecommendCardViewOnFocusChangedListener(View circleView, View containerView,
                                                      ControllableMarqueeTV textView) {
        super();
        mCircleView = circleView;
        mContainerView = containerView;
        mTextView = textView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        LogUtil.i(TAG, "focusChangeListener hasFocus=" + hasFocus);
        // mView must be set before handleFloatAd runs, because that method removes and posts the
        // runnable through it.
        mView = v;
        Context context = v.getContext();
        // While the activity is finishing, skips all UI work and only cancels a pending float ad.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            handleFloatAd(v, false);
            return;
        }

        // On API 21 and above, focus raises elevation to 1 so the card draws above its neighbours.
        // Older versions only request a layout when focus is gained.
        if (Build.VERSION.SDK_INT >= 21) {
            ViewCompat.setElevation(v, hasFocus ? 1 : 0);
        } else if (hasFocus) {
            v.requestLayout();
        }

        // The card is looked up by the factory's card view id inside the focused view. The three
        // capability checks are independent, so one view can receive all three updates.
        View rootView = v.findViewById(CardViewFactory.getCardViewId());
        if (rootView instanceof ICardView) {
            rootView.setSelected(hasFocus);
            ((ICardView) rootView).updateView(hasFocus);
        }
        if (rootView instanceof FocusTitleRelativeLayout) {
            ((FocusTitleRelativeLayout) rootView).onMyFocusChangedWithoutReLayout(hasFocus);
        }
        if (rootView instanceof IViewAnimation) {
            ((IViewAnimation) rootView).doFocusAnimation(hasFocus, null);
        }
        // The avatar and container are updated only while they are visible.
        if (ViewUtils.isViewVisible(mCircleView)) {
            mCircleView.setSelected(hasFocus);
            if (mCircleView instanceof IViewAnimation) {
                ((IViewAnimation) mCircleView).doFocusAnimation(hasFocus, null);
            }
        }
        if (ViewUtils.isViewVisible(mContainerView)) {
            mContainerView.setSelected(hasFocus);
        }
        if (mTextView != null) {
            if (hasFocus) {
                mTextView.startMarqueeIfNeed();
            } else {
                mTextView.stopMarquee();
            }
        }
        handleFloatAd(v, hasFocus);
    }

    private void handleFloatAd(final View v, boolean hasFocus) {
        // Every focus change first cancels the running timer and any pending runnable. Losing
        // focus before the delay ends therefore stops the ad.
        AdHelper.getInstance(v.getContext()).stopFloatAdTimer();
        mView.removeCallbacks(mRunnable);
        if (!hasFocus) {
            return;
        }
        // The item comes from the data tag set by the view holder. A missing tag, a missing tile
        // or an empty ad position id means no ad work is done.
        Object object = v.getTag(IdHelp.getViewDataTag());
        ItemBean itemBean = object instanceof ItemBean ? (ItemBean) object : null;
        if (itemBean == null || itemBean.getTag() == null) {
            return;
        }
        TileShowBean showData = itemBean.getTag();
        if (TextUtils.isEmpty(showData.getAdPosId())) {
            return;
        }
        // With an ad code, a new entity is built and the check is posted only for select-type
        // entities. Without an ad code, the helper's timer is started for the position id instead.
        if (showData.getAdInfo() != null && !TextUtils.isEmpty(showData.getAdInfo().getAdCode()
        )) {
            LogUtil.d(TAG, "handleFloatAd() new ");

            // The entity is rebuilt on each focus gain from the item currently bound to the view.
            mAdEntity = showData.buildAdEntity();
            if (mAdEntity.isSelectType()) {
                mView.postDelayed(mRunnable, AdHelperImpl.sFloatAdShowTimeDelay);
            }
        } else {
            LogUtil.d(TAG, "handleFloatAd() old ");
            AdHelper.getInstance(v.getContext()).startFloatAdTimer(showData.getAdPosId());
        }
    }
}
