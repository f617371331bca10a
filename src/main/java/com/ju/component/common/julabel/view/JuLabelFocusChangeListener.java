/*
 * Updates a label card's look as focus arrives or leaves. It returns early when the view's context
 * is a finishing Activity. It then lifts the focused view, tells the inner card view its focus
 * state and marks the content view selected. Finally it starts or stops the title marquee and runs
 * the content view's focus animation when it provides one.
 */
package com.ju.component.common.julabel.view;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.ju.frame.mvp.listener.EventListener;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.cardview.IViewAnimation;
import com.ju.middleware.ui.uitemplate.factory.CardViewFactory;
import com.ju.middleware.ui.uitemplate.view.ControllableMarqueeTV;

/**
 * 标签焦点变化监听器
 */
public class JuLabelFocusChangeListener extends EventListener.BaseOnFocusChangedListener {
    private final static String TAG = "JuLabelFocusChangeListener";

    private ViewGroup mContentView;
    private ControllableMarqueeTV mTextView;

    /**
     * Either argument may be null; each step that uses it is then skipped.
     */
    public JuLabelFocusChangeListener(ViewGroup contentView, ControllableMarqueeTV textView) {
        mContentView = contentView;
        mTextView = textView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        LogUtil.d(TAG, "focusChangeListener hasFocus=" + hasFocus);
        Activity activity = (Activity) v.getContext();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Elevation 1 draws the focused card above its neighbours, and 0 on blur restores the
        // order. Below API 21, a focused view only gets a relayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewCompat.setElevation(v, hasFocus ? 1.0F : 0.0F);
        } else if (hasFocus) {
            v.requestLayout();
        }

        View cardView = v.findViewById(CardViewFactory.getCardViewId());
        if (cardView instanceof ICardView) {
            ((ICardView) cardView).updateView(hasFocus);
        }

        if(null != mContentView) {
            mContentView.setSelected(hasFocus);
        }

        if (null != mTextView) {
            if (hasFocus) {
                mTextView.startMarqueeIfNeed();
            } else {
                mTextView.stopMarquee();
            }
        }

        if(mContentView instanceof IViewAnimation) {
            ((IViewAnimation)mContentView).doFocusAnimation(hasFocus, null);
        }
    }
}
