/*
 * Slows or speeds up scrolls to a position by a fixed factor. smoothScrollToPosition starts a
 * SpeedSmoothScroller whose time for each distance is the LinearSmoothScroller time multiplied by
 * TIMES, so values above 1 slow scrolling and values below 1 speed it up. A zero or negative
 * factor is replaced by 1.0.
 */
package com.ju.vod.main.detail.ui.fragment;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.log.LogUtil;

/**
 * 改变滑动速度
 */
public class SpeedLinearLayoutManager extends FocusGridLayoutManager {
    private final float TIMES;
    private static final float DEFAULT_TIMES = 1.0f;

    public SpeedLinearLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout, float times) {
        super(context, spanCount, orientation, reverseLayout);
        // A non-positive factor is replaced by DEFAULT_TIMES here, so the stored TIMES is always
        // greater than zero.
        this.TIMES = setTimes(times);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller speedScroller = new SpeedSmoothScroller(recyclerView.getContext(), TIMES <= 0 ? DEFAULT_TIMES : TIMES);
        speedScroller.setTargetPosition(position);
        startSmoothScroll(speedScroller);
    }

    private float setTimes(float times) {
        return times <= 0 ? DEFAULT_TIMES : times;
    }

    private static class SpeedSmoothScroller extends LinearSmoothScroller {
        private final float TIMES;
        public SpeedSmoothScroller(Context context, float times) {
            super(context);
            if (times <= 0) {
                LogUtil.i("SpeedSmoothScroller", "****** SpeedSmoothScroller param print————> times must be more than ZERO");
                times = DEFAULT_TIMES;
            }
            this.TIMES = times;
        }

        /**
         * 返回：滑过dx像素需要多少ms，按倍数放大
         */
        @Override
        protected int calculateTimeForScrolling(int dx) {
            // For example, TIMES 2 and a base time of 50 ms give 100 ms, and the cast to int
            // truncates any fraction.
            return (int) (TIMES * super.calculateTimeForScrolling(dx));
        }
    }
}
