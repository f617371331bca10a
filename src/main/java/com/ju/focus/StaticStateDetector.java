/*
 * Reports when a scrollable view has stopped scrolling. Each scroll change in the view's tree
 * marks the page as moving and restarts a delayed main-thread check; if no further scroll comes
 * within the threshold, the check marks it static and calls the listener. startListening registers
 * and schedules a first check, so the listener fires once after the threshold even with no
 * scrolling, and stopListening unregisters and cancels the pending check.
 */
package com.ju.focus;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

public class StaticStateDetector implements ViewTreeObserver.OnScrollChangedListener {

    /**
     * Quiet time in milliseconds, passed to postDelayed.
     */
    private long mStaticThreshold;

    /**
     * On the main looper, so the check and the listener call run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * True until the first scroll.
     */
    private boolean isStatic = true;

    private View mScrollableView;

    private Runnable mStaticChecker;

    private OnPageStaticListener mListener;

    /**
     * Stops startListening from registering the same observer twice.
     */
    private boolean isListening = false;

    public StaticStateDetector(View scrollableView, long staticThreshold, OnPageStaticListener listener) {
        this.mScrollableView = scrollableView;
        this.mStaticThreshold = staticThreshold;
        this.mListener = listener;

        initStaticChecker();
    }

    private void initStaticChecker() {
        mStaticChecker = new Runnable() {
            @Override
            public void run() {
                isStatic = true;
                if (mListener != null) {
                    mListener.onPageStatic();
                }
            }
        };
    }

    /**
     * ViewTreeObserver reports scrolls anywhere in the tree, not only in mScrollableView.
     */
    @Override
    public void onScrollChanged() {
        isStatic = false;
        startCheck();
    }

    /**
     * Debounces by cancelling before reposting: with a threshold of 300, scrolls at 0 and 200 ms
     * make the check run at 500 ms.
     */
    public void startCheck() {

        mHandler.removeCallbacks(mStaticChecker);

        mHandler.postDelayed(mStaticChecker, mStaticThreshold);
    }

    public void startListening() {
        if (mScrollableView != null && !isListening) {
            mScrollableView.getViewTreeObserver().addOnScrollChangedListener(this);
            startCheck();
            isListening = true;
        }
    }

    public void stopListening() {
        // A dead observer throws when a listener is removed.
        if (mScrollableView != null && mScrollableView.getViewTreeObserver().isAlive()) {
            mScrollableView.getViewTreeObserver().removeOnScrollChangedListener(this);
        }
        // A null token removes every callback and message on this handler, including any pending
        // check.
        mHandler.removeCallbacksAndMessages(null);
        isListening = false;
    }

    public boolean isStatic() {
        return isStatic;
    }

    public interface OnPageStaticListener {

        void onPageStatic();
    }
}
