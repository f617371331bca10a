/*
 * A text view whose marquee runs only when startMarqueeIfNeed is called and stops on stopMarquee,
 * whatever the real focus or outside setSelected calls. isFocused reports the flag these two
 * methods set. The selected state that drives the marquee is applied through runnables posted to
 * the main thread. If resetEllipsize(true) was called first, the two methods also switch ellipsize
 * between MARQUEE and END.
 */
package com.ju.middleware.ui.uitemplate.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 为Ellipsize=marquee 的TextView做的一些改善
 */
public class ControllableMarqueeTV extends AppCompatTextView {

    private boolean isFocused = false;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mNeedReSetEllipsize = false;

    public ControllableMarqueeTV(Context context) {
        super(context);
    }

    public ControllableMarqueeTV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControllableMarqueeTV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the flag set by startMarqueeIfNeed and stopMarquee instead of real view focus, so
     * code that queries focus follows those calls.
     */
    @Override
    public boolean isFocused() {
        return isFocused;
    }

    @Override
    public void setSelected(boolean selected) {
        // 忽略外部的选中状态，跑马灯只由 startMarqueeIfNeed/stopMarquee 控制
    }

    /**
     * The flag is set at once, but selection is applied later on the main loop, after the
     * ellipsize change.
     */
    public void startMarqueeIfNeed() {
        isFocused = true;
        if (mNeedReSetEllipsize) {
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Calls the superclass setSelected directly, because this class's own setSelected
                // ignores every call.
                ControllableMarqueeTV.super.setSelected(true);
            }
        });
    }

    public void stopMarquee() {
        isFocused = false;
        if (mNeedReSetEllipsize) {
            setEllipsize(TextUtils.TruncateAt.END);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ControllableMarqueeTV.super.setSelected(false);
            }
        });
    }

    /**
     * Only stores the flag; it takes effect on the next start or stop call.
     */
    public void resetEllipsize(boolean needReset) {
        mNeedReSetEllipsize = needReset;
    }

    /**
     * Sets the selected state at once on the calling thread, bypassing the ignored override,
     * without touching the focus flag or ellipsize.
     */
    public void setFocusState(boolean state) {
        super.setSelected(state);
    }
}
