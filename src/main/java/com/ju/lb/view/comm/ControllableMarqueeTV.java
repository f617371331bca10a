/*
 * A TextView whose marquee runs only on explicit calls. setSelected from outside is ignored and
 * isFocused reports a private flag. startMarqueeIfNeed and stopMarquee set that flag at once and
 * post the real selection change to the main thread.
 */
package com.ju.lb.view.comm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ControllableMarqueeTV extends AppCompatTextView {
    private boolean isFocused = false;
    private Handler mHandler;

    public ControllableMarqueeTV(Context context) {
        super(context);
        mHandler = new Handler(Looper.getMainLooper());
    }

    public ControllableMarqueeTV(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new Handler(Looper.getMainLooper());
    }

    public ControllableMarqueeTV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void setSelected(boolean selected) {
        //DO NOTHING, parent will call this setSelected!!!
    }

    @Override
    public boolean isFocused() {
        return isFocused;
    }

    public void startMarqueeIfNeed() {
        isFocused = true;
        // Posting lets this be called from any thread; the flag changes immediately, the selection
        // later, in posting order.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ControllableMarqueeTV.super.setSelected(true);
            }
        });
    }

    public void stopMarquee() {
        isFocused = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ControllableMarqueeTV.super.setSelected(false);
            }
        });
    }

}
