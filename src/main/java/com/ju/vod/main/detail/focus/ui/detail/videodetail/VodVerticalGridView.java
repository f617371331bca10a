/*
 * A VerticalGridView that routes smooth scrolls through a JuRecyclerViewHelper with a decelerating
 * interpolator. It also drops repeated key-down events for keys other than left and right that
 * arrive within 150 ms of the last one let through.
 */
package com.ju.vod.main.detail.focus.ui.detail.videodetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.animation.Interpolator;

import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.view.recycler.JuRecyclerViewHelper;

/************
 * 平滑滚动的 VerticalGridView；非左右键的按下间隔不超过 TIME_STAMP 时直接消费掉
 *
 */
public class VodVerticalGridView extends VerticalGridView {
    private static final String TAG = "VodVerticalGridView";
    private final JuRecyclerViewHelper mHelper;
    private long mOldTime = 0;
    private static final long TIME_STAMP = 150;
    protected float mDurationFactor;
    protected Interpolator mScrollInterpolator;

    public VodVerticalGridView(Context context) {
        super(context);
        mHelper = new JuRecyclerViewHelper(this);
        // Set before init() because init passes this factor to the helper by value; a later change
        // to mDurationFactor does not reach the helper unless it is passed again.
        mDurationFactor = 0.7f;
        init();
    }

    public VodVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new JuRecyclerViewHelper(this);
        mDurationFactor = 0.7f;
        init();
    }

    public VodVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHelper = new JuRecyclerViewHelper(this);
        mDurationFactor = 0.7f;
        init();
    }

    private void init() {
        setKeyScrollTime(0);
        mScrollInterpolator = new Interpolator() {
            @Override
            public float getInterpolation(float t) {
                // decelerating (t - 1)^5 + 1
                t -= 1.0f;
                // Maps 0 to 0 and 1 to 1, while t = 0.5 gives 1 − 0.03125 = 0.96875, so most of
                // the distance is covered early in the scroll.
                return t * t * t * t * t + 1;
            }
        };
        mHelper.setInterpolator(mScrollInterpolator);
        mHelper.setDurationFactor(mDurationFactor);
    }

    @Override
    public void smoothScrollBy(int dx, int dy, Interpolator interpolator) {
        // The helper gets the first chance, and the stock scroll runs only when it returns false.
        if (!mHelper.smoothScrollBy(dx, dy, interpolator)) {
            super.smoothScrollBy(dx, dy, interpolator);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The helper sees every event, including ones then dropped below.
        mHelper.dispatchKeyEvent(event);
        long eventTime = System.currentTimeMillis();
        if ((event.getKeyCode() != KeyEvent.KEYCODE_DPAD_LEFT) && (event.getKeyCode() != KeyEvent.KEYCODE_DPAD_RIGHT)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // mOldTime advances only when a press is let through, so downs at 0, 100 and 160
                // ms keep the first, drop the 100 ms one (100 ≤ 150) and keep the 160 ms one;
                // key-up events always pass.
                if (eventTime - mOldTime <= TIME_STAMP) {
                    return true;
                }
                mOldTime = eventTime;
            }
            return super.dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }
}
