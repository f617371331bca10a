/*
 * Reacts to focus changes on a recommendation tile. While the hosting activity is alive, it lifts
 * or lowers the view, passes the focus state to the inner card view and to optional circle,
 * container and marquee text views, then handles float ads. Ad handling first cancels the helper's
 * timer and any pending delayed check. On focus gain it reads the ItemBean bound to the view and
 * either starts the helper's timer for the ad position or builds an AdEntity and posts a delayed
 * check. The delayed runnable reads mView and mAdEntity, which are set during focus handling, so
 * it does nothing until onFocusChange has run.
 */
package com.ju.middleware.recommend.listener;

import android.app.Activity;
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

public class RecommendCardViewOnFocusChangedListener extends EventListener.BaseOnFocusChangedListener {
    private static final String TAG = "RecommendCardViewOnFocu";
    private AdEntity mAdEntity;
    private View mCircleView;
    private View mContainerView;
    private ControllableMarqueeTV mTextView;

    /**
     * The text view is null-checked before use; the circle and container views are used only when
     * ViewUtils.isViewVisible accepts them.
     */
    public RecommendCardViewOnFocusChangedListener(View cirView, View cntView, ControllableMarqueeTV textView) {
        this.mCircleView = cirView;
        this.mContainerView = cntView;
        this.mTextView = textView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        super.onFocusChange(view, hasFocus);
        LogUtil.i(TAG, "focusChangeListener hasFocus=" + hasFocus);
        // Kept so that handleFloatAd and the delayed runnable post and remove callbacks on the
        // focused view.
        this.mView = view;
        // The view's context must itself be an Activity, or the cast throws ClassCastException; a
        // finishing activity skips every visual and ad update.
        Activity activity = (Activity) view.getContext();
        if (activity != null && !activity.isFinishing()) {
            // Elevation 1 raises the focused tile above its siblings on API 21 and later; older
            // versions only request a layout on focus gain.
            if (Build.VERSION.SDK_INT >= 21) {
                ViewCompat.setElevation(view, (float) (hasFocus ? 1 : 0));
            } else if (hasFocus) {
                view.requestLayout();
            }
            // The inner card is found by the factory's shared id; the three instanceof checks are
            // independent, so a view implementing several interfaces gets every matching update.
            View contentView = view.findViewById(CardViewFactory.getCardViewId());
            if (contentView instanceof ICardView) {
                contentView.setSelected(hasFocus);
                ((ICardView) contentView).updateView(hasFocus);
            }
            if (contentView instanceof FocusTitleRelativeLayout) {
                ((FocusTitleRelativeLayout) contentView).onMyFocusChangedWithoutReLayout(hasFocus);
            }
            if (contentView instanceof IViewAnimation) {
                ((IViewAnimation) contentView).doFocusAnimation(hasFocus, null);
            }
            if (ViewUtils.isViewVisible(this.mCircleView)) {
                this.mCircleView.setSelected(hasFocus);
                if (this.mCircleView instanceof IViewAnimation) {
                    ((IViewAnimation) this.mCircleView).doFocusAnimation(hasFocus, null);
                }
            }
            if (ViewUtils.isViewVisible(this.mContainerView)) {
                this.mContainerView.setSelected(hasFocus);
            }
            // The marquee runs only while the tile has focus.
            if (this.mTextView != null) {
                if (hasFocus) {
                    this.mTextView.startMarqueeIfNeed();
                } else {
                    this.mTextView.stopMarquee();
                }
            }
            handleFloatAd(view, hasFocus);
        }
    }

    private void handleFloatAd(View view, boolean hasFocus) {
        ItemBean item;
        // Cancelling before any branch means a focus loss leaves no timer or delayed check from
        // this listener's last focus gain.
        AdHelper.getInstance(view.getContext()).stopFloatAdTimer();
        this.mView.removeCallbacks(this.mRunnable);
        if (view != null && hasFocus) {
            Object tag = view.getTag(IdHelp.getViewDataTag());
            // Only an ItemBean stored under IdHelp.getViewDataTag() counts; any other tag is
            // treated as no item.
            if (tag == null || !(tag instanceof ItemBean)) {
                item = null;
            } else {
                item = (ItemBean) tag;
            }
            if (item != null && item.getTag() != null) {
                TileShowBean showBean = item.getTag();
                if (!TextUtils.isEmpty(showBean.getAdPosId())) {
                    // Missing ad info or an empty ad code takes the timer path keyed by the ad
                    // position id, and the early return skips building an AdEntity.
                    if (showBean.getAdInfo() == null || TextUtils.isEmpty(showBean.getAdInfo().getAdCode())) {
                        LogUtil.d(TAG, "handleFloatAd() old ");
                        AdHelper.getInstance(view.getContext()).startFloatAdTimer(showBean.getAdPosId());
                        return;
                    }
                    LogUtil.d(TAG, "handleFloatAd() new ");
                    // Rebuilt on each focus gain from the bean currently bound to the view.
                    this.mAdEntity = showBean.buildAdEntity();
                    // Only select-type entities schedule the check, after
                    // AdHelperImpl.sFloatAdShowTimeDelay milliseconds; other types end here.
                    if (this.mAdEntity.isSelectType()) {
                        this.mView.postDelayed(this.mRunnable, AdHelperImpl.sFloatAdShowTimeDelay);
                    }
                }
            }
        }
    }

    /**
     * Reads mView and mAdEntity when it runs, not when posted, and passes both to
     * checkShowFloatAd.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (RecommendCardViewOnFocusChangedListener.this.mView != null) {
                AdHelper.getInstance(RecommendCardViewOnFocusChangedListener.this.mView.getContext()).checkShowFloatAd(RecommendCardViewOnFocusChangedListener.this.mAdEntity, RecommendCardViewOnFocusChangedListener.this.mView);
            }
        }
    };
    /**
     * Null until the first focus change, which is why the runnable checks it.
     */
    private View mView;
}
