/*
 * Frame container that draws a focus animation around its content through an AnimationDrawHelper.
 * Draw, layout and focus events are each handed to the helper at fixed points around the normal
 * FrameLayout work. initHelper switches the helper config by ad type: 5 gets config 15 plus a
 * larger focus scale, any other type gets 8, and the corner radius is then set from dimen_13.
 * Calls to setOnKeyListener are ignored, so a key listener can be set only through
 * setSearAdKeyListener.
 */
package com.ju.component.search.unified.ad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ju.component.search.imp.R;
import com.ju.focus.JuHoverHelper;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.FocusAnimation;
import com.ju.lib.utils.log.LogUtil;

public class SearchAdViewContent extends FrameLayout {
    private static final String TAG = "SearchAdViewContent";
    private AnimationDrawHelper mHelper;
    /**
     * Set when initHelper changes the config, so the next onLayout makes the helper re-lay out
     * even when the bounds did not change; onLayout then clears it.
     */
    private boolean isNeedChangeLayout = false;
    /**
     * Ad type compared against in initHelper; while it is 0 or less, every call reconfigures.
     */
    private int mPreAdType;
    private View.OnKeyListener mOriginOnKeyListener;

    public SearchAdViewContent(Context context) {
        super(context);
        init(context);
    }

    public SearchAdViewContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchAdViewContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Every constructor creates the helper, so the draw, layout and focus overrides can use
        // mHelper before initHelper is ever called.
        mHelper = new AnimationDrawHelper(getContext(), 15);
        JuHoverHelper.bindHoverEventOnView(context, this);
    }

    /**
     * 根据广告类型初始化或重设焦点动画配置
     *
     * @param adType 广告类型，5 为视频广告
     */
    public void initHelper(int adType) {
        if (mHelper == null) {
            if (adType == 5) {
                mHelper = new AnimationDrawHelper(getContext(), 15);
            } else {
                mHelper = new AnimationDrawHelper(getContext(), 8);
            }
            mPreAdType = adType;
        } else {
            // A config change is marked for the next layout pass even before the type check, so
            // even the same-type early return still triggers one forced helper layout.
            isNeedChangeLayout = true;
            if (adType != mPreAdType || mPreAdType <= 0) {
                if (adType == 5) {
                    mHelper.setConfig(getContext(), 15);
                } else {
                    mHelper.setConfig(getContext(), 8);
                }
            } else {
                LogUtil.i(TAG, "is sameType no need reset config!");
                // Returning here also skips the focus-scale and corner-radius setup below.
                return;
            }
        }

        FocusAnimation focusAnim = mHelper.getFocus();
        if (focusAnim != null) {
            // Only video ads (type 5) get the larger focus scale; other types keep the helper's
            // default.
            if (adType == 5) {
                focusAnim.setFocusScale(1.075f, 1.12f, 0.4f);
            }
        }
        if (mHelper.getCorner() != null) {
            mHelper.getCorner().setRadius(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_13));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The helper draws both before and after the children, so its effects can sit below and
        // above the ad content.
        mHelper.dispatchDrawPre(this, canvas);
        super.dispatchDraw(canvas);
        mHelper.dispatchDrawPost(this, canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mHelper.onDraw(this, canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        LogUtil.d(TAG, "onLayout：", "changed:", changed, ",isNeedChangeLayout:", isNeedChangeLayout, ",l:", l, ",t:", t, ",r:", r,
                ",b:", b);
        super.onLayout(changed, l, t, r, b);
        // A config change from initHelper is treated as a layout change even when the bounds are
        // the same.
        mHelper.onLayout(this, changed || isNeedChangeLayout, l, t, r, b);
        isNeedChangeLayout = false;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        mHelper.onFocusChanged(this, gainFocus, -1, null);
        if (getOnFocusChangeListener() != null) {
            // Only a log line; the helper above handles focus either way.
            LogUtil.d(TAG, "you have set a OnFocusChangeListener", this);
        }
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this, canvas);
    }

    @Override
    public void setOnKeyListener(OnKeyListener l) {
        // Key listeners set here are dropped on purpose; use setSearAdKeyListener instead.
        LogUtil.d(TAG, "setOnKeyListener do nothing!");
    }

    public void setSearAdKeyListener(OnKeyListener l) {
        // The only route to the real View key listener.
        super.setOnKeyListener(l);
    }
}
