/*
 * Applies one focus effect to every tile view, and does so only while the view's context is a live
 * Activity. On each change it toggles the selected state, sets elevation, animates the scale, and
 * passes the focus flag to a nested ICardView and to a tagged focus-frame view. It also starts or
 * stops marquee text in descendants and cancels or schedules a float ad. The focused view and the
 * ad entity are kept in fields shared with a delayed Runnable, which shows the ad later if it is
 * still pending. The focus scale is the positive constructor value, or otherwise one derived from
 * the view's size.
 */
package com.ju.middleware.ui.uitemplate.base.listener;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.ju.frame.mvp.listener.EventListener;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.adhelper.admanager.impl.AdHelperImpl;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.factory.CardViewFactory;
import com.ju.middleware.ui.uitemplate.view.ControllableMarqueeTV;

import java.util.List;
import java.util.Map;

/**
 * 描述：统一焦点效果监听
 */
public class CardViewOnFocusChangedListener extends EventListener.BaseOnFocusChangedListener {
    private static final String TAG = "CardViewOnFocusChangedListener";

    private Map<Integer, List<Integer>> mCardViewRecord;
    /**
     * Rebuilt in handleFloatAd on focus gain; read later by mRunnable when it finally runs.
     */
    private AdEntity mAdEntity;
    /**
     * The view from the latest focus change; both mRunnable and handleFloatAd post to it and
     * remove callbacks from it.
     */
    private View mView;
    /**
     * -1 means no fixed scale; only a value above 0 replaces the size-based scale in
     * getFocusScaleValue.
     */
    private float scaleValue = -1;
    /**
     * Posted with AdHelperImpl.sFloatAdShowTimeDelay on focus gain, and removed at the start of
     * every handleFloatAd call.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if(mView != null)
            AdHelper.getInstance(mView.getContext()).checkShowFloatAd(mAdEntity, mView);
        }
    };

    public CardViewOnFocusChangedListener() {

    }

    public CardViewOnFocusChangedListener(Map<Integer, List<Integer>> cardViewRecord) {
        mCardViewRecord = cardViewRecord;
    }

    public CardViewOnFocusChangedListener(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        LogUtil.i(TAG, "focusChangeListener hasFocus=" + hasFocus);
        // Stored before the Activity check, so it is updated even when the effects below are
        // skipped.
        mView = v;
        Activity context = null;
        //view的Context不一定是Activity
        if (v.getContext() instanceof Activity) {
            context = (Activity) v.getContext();
        }
        // When the context is not an Activity, or the Activity is finishing, every effect is
        // skipped, float ad handling included.
        if (context != null && !context.isFinishing()) {
            v.setSelected(hasFocus);
            // From Lollipop on, elevation 1 on focus and 0 otherwise; before Lollipop, only focus
            // gain triggers requestLayout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ViewCompat.setElevation(v, hasFocus ? 1 : 0);
            } else {
                if (hasFocus) {
                    v.requestLayout();
                }
            }

            float scaleValue = getFocusScaleValue(v, hasFocus);

            // Both axes animate to the same value over 250 ms; on focus loss the target is 1,
            // which restores the normal size.
            ViewCompat.animate(v).scaleY(scaleValue).scaleX(scaleValue).setDuration(250).start();

            // The card view is found by the factory's shared id; only a view that implements
            // ICardView receives the focus flag.
            View cardView = v.findViewById(CardViewFactory.getCardViewId());
            if (cardView instanceof ICardView) {
                ((ICardView) cardView).updateView(hasFocus);
            }
            // 使焦点框显示或隐藏
            View focusFrame = v.findViewWithTag(MdUiResourceManager
                    .getResources(v.getContext()).getString(R.string.show_focus_frame));
            if (focusFrame != null) {
                focusFrame.setSelected(hasFocus);
            }
            handleViewGroupFocusChange(v, hasFocus);
            handleFloatAd(v, hasFocus);
        }
    }

    /**
     * 获取聚焦缩放值
     *
     * @param view     view
     * @param hasFocus 是否获得焦点
     * @return 缩放值
     */
    private float getFocusScaleValue(View view, boolean hasFocus) {
        if (hasFocus) {
            if (getScaleValue() > 0)
                return getScaleValue();
            // Default size rule: width up to 500 gives 1.1, over 500 gives 1.05, over 1000 gives
            // 1.01.
            float scaleValue = 1.1f;
            if (view.getWidth() > 500) {
                if (view.getWidth() > 1000) {
                    scaleValue = 1.01f;
                } else {
                    scaleValue = 1.05f;
                }
            }
            if (view.getHeight() > 0) {
                // Caps growth so the scaled height adds at most 11 px, since (11/h + 1) * h = h +
                // 11. For example, width 300 and height 220 gives 1.1, which is capped to 1.05;
                // with height 50 the cap is 1.22, so 1.1 stays.
                float scaleValuebyHeight = 11.0f / view.getHeight() + 1;
                if (scaleValue > scaleValuebyHeight) {
                    scaleValue = scaleValuebyHeight;
                }
            }
            // A carousel-left tile always uses 1.02 and overrides both size rules, but not a
            // positive fixed scale, which was returned earlier.
            if (view.getTag(IdHelp.getCarouselLeftCardTag()) != null) {
                scaleValue = 1.02f;
            }
            return scaleValue;
        } else {
            return 1;
        }
    }

    private float getScaleValue() {
        return scaleValue;
    }

    private void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    /**
     * 焦点变化，处理悬浮广告计时器
     */
    private void handleFloatAd(View view, boolean hasFocus) {
        // The timer and the pending runnable are cancelled on both gain and loss; only a focus
        // gain that passes the checks below starts either one again.
        AdHelper.getInstance(MiddlewareEnv.getInstance().getAppContext()).stopFloatAdTimer();
        mView.removeCallbacks(mRunnable);
        if (view == null) {
            return;
        }
        // Only a tile whose data tag is an ItemBean holding a TileShowBean with a non-empty ad
        // position id takes part.
        Object object = view.getTag(IdHelp.getViewDataTag());
        if (object != null && object instanceof ItemBean
                && hasFocus) {
            ItemBean itemBean = (ItemBean) object;
            TileShowBean tileShowBean = itemBean.getTag();
            if (tileShowBean != null) {
                String location = tileShowBean.getAdPosId();
                if (!TextUtils.isEmpty(location)) {
                    // When the tile has an ad code, the delayed runnable shows the ad, and only
                    // for select-type entities. Otherwise, the ad helper's own timer starts for
                    // the position id.
                    if (tileShowBean.getAdInfo() != null && !TextUtils.isEmpty(tileShowBean.getAdInfo().getAdCode())) {
                        LogUtil.d(TAG, "handleFloatAd() new ");
                        // The ad entity is rebuilt on each focus gain from the focused tile.
                        mAdEntity = tileShowBean.buildAdEntity();
                        if (mAdEntity.isSelectType()) {
                            mView.postDelayed(mRunnable, AdHelperImpl.sFloatAdShowTimeDelay);
                        }
                    } else {
                        LogUtil.d(TAG, "handleFloatAd() old ");
                        AdHelper.getInstance(view.getContext()).startFloatAdTimer(location);
                    }
                }
            }
        }
    }

    /**
     * Walks the subtree recursively; ControllableMarqueeTV descendants start their marquee on
     * focus gain and stop it on loss, while v itself is never tested as a marquee view.
     */
    private void handleViewGroupFocusChange(View v, boolean hasFocus) {
        if (v instanceof ViewGroup) {
            ViewGroup children = (ViewGroup) v;
            int childCount = children.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = children.getChildAt(i);
                if (view instanceof ViewGroup) {
                    handleViewGroupFocusChange(view, hasFocus);
                } else if (view instanceof ControllableMarqueeTV) {
                    if (hasFocus) {
                        ((ControllableMarqueeTV) view).startMarqueeIfNeed();
                    } else {
                        ((ControllableMarqueeTV) view).stopMarquee();
                    }
                }
            }
        }
    }
}
