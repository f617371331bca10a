/*
 * Gives a VIP card its focus feedback. On each focus change it raises elevation (API 21+), scales
 * the card to 1.05 over 250 ms and back to 1 on loss, refreshes the card view, marks the content
 * view selected, and starts or stops the text marquee.
 */
package com.ju.component.rights.ui.floating.vippackage.view.recommend;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.ju.frame.mvp.listener.EventListener;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.view.ControllableMarqueeTV;

/**
 *
 * @Description: 焦点改变监听器
 */
public class VipCardFocusChangeListener extends EventListener.BaseOnFocusChangedListener {

    private static final String TAG = "RightsJuui-JuLabelFocusChangeListener";
    private ViewGroup mContentView;
    private ControllableMarqueeTV mTextView;
    private ICardView mCardView;


    public VipCardFocusChangeListener(ViewGroup contentView, ICardView cardView, ControllableMarqueeTV textView) {
        mContentView = contentView;
        mTextView = textView;
        mCardView = cardView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        LogUtil.i(TAG, "focusChangeListener hasFocus=" + hasFocus);
        // The cast assumes the view's context is an Activity; if that activity is finishing, all
        // effects are skipped.
        Activity activity = (Activity) v.getContext();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Below API 21 there is no elevation, so gaining focus only requests a layout.
        if (Build.VERSION.SDK_INT >= 21) {
            ViewCompat.setElevation(v, hasFocus ? 1 : 0);
        } else {
            if (hasFocus) {
                v.requestLayout();
            }
        }
        final float scale = hasFocus ? 1.05f : 1f;
        ViewCompat.animate(v).scaleY(scale).scaleX(scale).setDuration(250).start();
        if (mCardView != null) {
            mCardView.updateView(hasFocus);
        }

        if (mContentView != null) {
            mContentView.setSelected(hasFocus);
        }
        if (mTextView != null) {
            // The marquee runs only while the card holds focus.
            if (hasFocus) {
                mTextView.startMarqueeIfNeed();
            } else {
                mTextView.stopMarquee();
            }
        }
    }
}
