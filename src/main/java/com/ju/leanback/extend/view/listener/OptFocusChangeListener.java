/*
 * Scales a view up when it gains focus and back to 1.0 when it loses it, over 250 ms, and marks
 * the constructor's view selected to match. The constructor checks its input and either fixes the
 * scale or, when given zero, picks it from the view's width on the first pre-draw. onFocusChange
 * then caps that scale by the view's height, runs delayFocusChange for elevation and the
 * animation, and finally forwards the event to any extra listeners added through
 * addExtraFocusChangeListener. An animator listener, if one was set, is attached to each scale
 * animation.
 */
package com.ju.leanback.extend.view.listener;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Collection;

public class OptFocusChangeListener implements View.OnFocusChangeListener {


    private final static String TAG = "OptFocusChangeListener";

    /**
     * Created by the first add, so it stays null until a listener is added, and onFocusChange
     * skips forwarding while it is null.
     */
    private Collection<ExtraFocusChangeListener> extraFocusChangeListeners;

    /**
     * 默认缩放到1.1
     */
    private float scaleSize = 1.1f;

    /**
     * Taken from the view passed to the first onFocusChange and reused afterwards, so each later
     * focus change cancels and retargets this same animator.
     */
    private ViewPropertyAnimatorCompat mAnimatorCompat;

    /**
     * Receives setSelected with each focus state that onFocusChange handles; it is the view given
     * to the constructor.
     */
    private View borderView;


    /**
     * 根据宽度自动计算缩放比例
     *
     * @param mItemView
     */
    public OptFocusChangeListener(View mItemView) throws JuPlatException {
        // Zero selects the width-based scale chosen in init.
        init(mItemView, 0.0f);
    }

    /**
     * @param mItemView
     * @param scaleSize 缩放比例
     */
    public OptFocusChangeListener(View mItemView, float scaleSize) throws JuPlatException {
        init(mItemView, scaleSize);
    }

    private ViewPropertyAnimatorListener animatorListener;


    /**
     * A null view or a negative scale throws; zero keeps the default 1.1 until the first pre-draw
     * may change it.
     */
    private void init(View mItemView, float scaleSize) throws JuPlatException {
        if (mItemView == null || scaleSize < 0) {
            throw new JuPlatException(0, "param is invalid");
        }
        this.borderView = mItemView;
        if (scaleSize > 0) {
            this.scaleSize = scaleSize;
        } else {
            //根据宽度 自动计算焦点缩放比例
            mItemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed on its first call so the width is sampled once, after layout has
                    // given the view a size.
                    mItemView.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Example: width 800 gives 1.05, width 1200 gives 1.01, and width 400 keeps
                    // 1.1.
                    if (mItemView.getWidth() > 1000) {
                        OptFocusChangeListener.this.scaleSize = 1.01f;
                    } else if (mItemView.getWidth() > 500) {
                        OptFocusChangeListener.this.scaleSize = 1.05f;
                    }
                    // Returning true lets the current frame draw.
                    return true;
                }
            });
        }
    }


    public void setAnimatorListener(ViewPropertyAnimatorListener animatorListener) {
        this.animatorListener = animatorListener;

    }

    public void addExtraFocusChangeListener(ExtraFocusChangeListener extraFocusChangeListener) {
        if (extraFocusChangeListener == null) {
            return;
        }
        if (extraFocusChangeListeners == null) {
            extraFocusChangeListeners = new ArrayList<>();
        }
        extraFocusChangeListeners.add(extraFocusChangeListener);
    }


    public void removeExtraFocusChangeListener(ExtraFocusChangeListener extraFocusChangeListener) {
        if (extraFocusChangeListener == null) {
            return;
        }
        if (extraFocusChangeListeners == null) {
            return;
        }
        extraFocusChangeListeners.remove(extraFocusChangeListener);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (mAnimatorCompat == null) {
            mAnimatorCompat = ViewCompat.animate(v);
        }
        Activity act = getActivity(v);
        // A missing or finishing activity stops here, before selection, animation or extra
        // listeners.
        if (act == null || act.isFinishing()) {
            return;
        }

        if (v.getHeight() > 0) {
            // Limits the growth to about 11 pixels of height: with height 220 the limit is 11/220
            // + 1 = 1.05, so a 1.1 scale becomes 1.05. The capped value is stored and used by
            // later focus changes.
            if (scaleSize > (11.0f / v.getHeight() + 1)) {
                scaleSize = (11.0f / v.getHeight() + 1);
            }
        }
        borderView.setSelected(hasFocus);
        delayFocusChange(v, hasFocus);
        /*
         *是否有临时扩展监听
         */
        Collection<ExtraFocusChangeListener> extraFocusChangeListeners = this.extraFocusChangeListeners;
        if (extraFocusChangeListeners == null) {
            return;
        }
        for (ExtraFocusChangeListener extraFocusChangeListener : extraFocusChangeListeners) {
            extraFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }


    /**
     * Unwraps ContextWrapper layers until an Activity is found; a context chain without one throws
     * IllegalStateException instead of returning null.
     */
    private Activity getActivity(View itemView) {
        Context context = itemView.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("The MediaRouteButton's Context is not an Activity.");
    }


    /**
     * 根据焦点状态设置item的层级并执行缩放动画.
     *
     * @param itemView
     * @param isSelect
     */
    private final void delayFocusChange(final View itemView, final boolean isSelect) {
        LogUtil.d(TAG, " delayFocusChange ---  hasFocus =  ", isSelect);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Focused items get elevation 1 so they draw over their neighbours; before Lollipop a
            // layout is requested instead.
            ViewCompat.setElevation(itemView, isSelect ? 1.0f : 0.0f);
        } else {
            if (isSelect) {
                itemView.requestLayout();
            }
        }

        float focusScaleSize = isSelect ? scaleSize : 1.0f;
        // Cancelling first stops a running scale, so the new target starts from the current size
        // instead of waiting for the old animation to end.
        mAnimatorCompat.cancel();
        mAnimatorCompat.scaleY(focusScaleSize).scaleX(focusScaleSize)
                .setDuration(250);
        // The listener is attached only when one is present, and once attached it stays on the
        // shared animator.
        if (animatorListener != null) {
            mAnimatorCompat.setListener(animatorListener);
        }
    }

    /**
     * Extra callback invoked after the built-in selection and animation, with the same view and
     * focus state.
     */
    public interface ExtraFocusChangeListener {
        void onFocusChange(View itemView, boolean isSelect);

    }

}
