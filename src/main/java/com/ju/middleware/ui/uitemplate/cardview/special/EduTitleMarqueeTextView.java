/*
 * A single-line text view whose marquee scrolls without limit, keeps running after focus or window
 * focus is lost, and moves at half the platform speed. init sets up the marquee once at
 * construction. After each layout, setMarqueeSpeed reaches TextView's private marquee object by
 * reflection and halves its speed field. It remembers the halved instance in mHalvedMarquee so the
 * same object is never halved twice.
 */
package com.ju.middleware.ui.uitemplate.cardview.special;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.ju.middleware.ui.adapt.view.DynamicTFTextView;

import java.lang.reflect.Field;

public class EduTitleMarqueeTextView extends DynamicTFTextView {
    private static final String TAG = "MarqueeView";
    /**
     * The marquee instance last halved. It is compared by identity, so repeated layouts leave its
     * speed alone while a newly created instance is halved once.
     */
    private Object mHalvedMarquee;

    public EduTitleMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Only focus gains are passed on. A loss never reaches TextView, so its focus-loss
        // handling, including stopping the marquee and notifying focus listeners, does not run.
        if (focused) {
            super.onFocusChanged(true, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // The same applies to window focus: losing it is not forwarded.
        if (hasWindowFocus) {
            super.onWindowFocusChanged(true);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setMarqueeSpeed();
    }

    private void init() {
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat without limit.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * 通过反射将跑马灯速度减半
     */
    private void setMarqueeSpeed() {
        try {
            Class clazz = Class.forName("android.widget.TextView");

            Field mMarqueeField = clazz.getDeclaredField("mMarquee");
            mMarqueeField.setAccessible(true);
            Object mMarqueeObject = mMarqueeField.get(this);
            // Null means no marquee has started yet; the remembered instance has already been
            // halved.
            if (mMarqueeObject == null || mMarqueeObject == mHalvedMarquee) {
                return;
            }


            Class mMarqueeObjectClazz = mMarqueeObject.getClass();
            String fieldnName;
            // Up to API 27 the speed is stored per second, later per millisecond; either way
            // halving the value halves the speed, e.g. 30 px/s becomes 15.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                fieldnName = "mPixelsPerSecond";
            } else {
                fieldnName = "mPixelsPerMs";
            }
            Field mPixPerSecondField = mMarqueeObjectClazz.getDeclaredField(fieldnName);

            mPixPerSecondField.setAccessible(true);
            float mPixPerSecond = (Float) mPixPerSecondField.get(mMarqueeObject);
            float marqueSpeed = mPixPerSecond / 2;
            mPixPerSecondField.set(mMarqueeObject, marqueSpeed);
            mHalvedMarquee = mMarqueeObject;
            Log.i(TAG, "setMarqueeSpeed: " + mPixPerSecond);
            Log.i(TAG, "setMarqueeSpeed: " + marqueSpeed);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "setMarqueeSpeed: " + e);
        }
    }


}
