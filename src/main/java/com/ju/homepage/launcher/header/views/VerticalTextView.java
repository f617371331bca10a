/*
 * Shows a list of strings one line at a time, sliding the current line up and out while the next
 * slides in from below, and letting a line marquee while it is on screen. setText builds one
 * single-line child per string with only the first visible. startScroll then posts showNext every
 * mDuration ms; showNext walks the children by modulo, hands each pair to startAnimation and, when
 * the outgoing line's marquee is still running, waits for its listener callback instead.
 * stopScroll cancels the pending runnables and returns to the first line, and setText calls it
 * before rebuilding.
 */
package com.ju.homepage.launcher.header.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ju.lib.utils.log.LogUtil;

import java.util.List;

public class VerticalTextView extends FrameLayout {
    private static final String TAG = "VerticalTextView";
    /**
     * Total number of transitions to run, set by startScroll to times × child count; stopScroll
     * sets it to zero, which makes every pending guard stop further scrolling.
     */
    private int mScrollCount = 0;
    /**
     * Delay in milliseconds between transitions, replaced by each startScroll.
     */
    private int mDuration = 3000;
    /**
     * Shared animations reused for every transition, so setAnimationDuration and the listener set
     * in startAnimation apply to all children.
     */
    private TranslateAnimation in, out;
    /**
     * Pending switch of the incoming line to marquee, kept so it can be removed before a new one
     * is posted and in stopScroll.
     */
    private Runnable marqueeTask;

    /**
     * Transitions done so far; getView maps it onto a child by modulo, so it can exceed the child
     * count.
     */
    int mCurrentId = 0;
    /**
     * Most recently posted showNext callback, removed by startScroll and stopScroll.
     */
    private Runnable mScrollRunnable;

    public VerticalTextView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VerticalTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VerticalTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }



    /**
     * Lets FrameLayout measure the children, then sizes itself to child 0 only, whichever line is
     * visible; with no children it measures 0 by 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = 0, height = 0;
        if (getChildCount() > 0) {
            TextView first = (TextView) getChildAt(0);
            width = Math.max(width, first.getMeasuredWidth());
            height = Math.max(height, first.getMeasuredHeight());
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Builds the two shared animations: in moves from 50 px below to rest, out moves from rest to
     * 50 px above, each lasting 1000 ms on an accelerating curve.
     */
    void initView(Context context) {

        in = new TranslateAnimation(0, 0, 50, 0);
        in.setDuration(1000);
        in.setInterpolator(new AccelerateInterpolator());

        out = new TranslateAnimation(0, 0, 0, -50);
        out.setInterpolator(new AccelerateInterpolator());
        out.setDuration(1000);
    }

    private float mTextSize = 24;
    private int mTextColor = Color.BLACK;

    /**
     * Each line is a focusable single-line MarqueeTextView ellipsized at the end; mTextSize and
     * mTextColor are read here, so setTextSize only reaches lines created by a later setText.
     */
    private TextView createTextView(Context context) {
        MarqueeTextView textView = new MarqueeTextView(context);
        textView.setMaxLines(1);
        textView.setMaxEms(12);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);
        textView.setTextColor(mTextColor);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMarqueeRepeatLimit(1);
        textView.setSingleLine(true);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);

        return textView;
    }

    private void showNext() {
        // Stops once mScrollCount transitions are done or fewer than two lines exist.
        if (mCurrentId >= mScrollCount || getChildCount() < 2) {
            return;
        }
        Log.i(TAG, "mCurrentId = " + mCurrentId + "/" + mScrollCount);
        final MarqueeTextView next = getView(mCurrentId);
        final MarqueeTextView into = getView(mCurrentId + 1);
        // If the outgoing line is not marqueeing, the swap happens at once and counts; otherwise
        // mCurrentId stays put and the listener re-posts showNext, which checks the same line
        // again.
        if (!next.isMarqueRunning()) {
            next.setEllipsize(null);
            startAnimation(next, into);
            mCurrentId++;
            postDelayed(mScrollRunnable = new Runnable() {
                @Override
                public void run() {
                    showNext();
                }
            }, mDuration);
        } else {
            // Wait for the running marquee to finish before scrolling on
            next.setMarqueeListener(new MarqueeTextView.OnMarqueeListener() {
                @Override
                public void onMarqueeRepeatChanged(MarqueeTextView marqueeTextView, int repeatCount) {
                    // Scrolling finished or was stopped meanwhile, so the line goes back to an end
                    // ellipsis and nothing more is posted.
                    if (mCurrentId >= mScrollCount || getChildCount() < 2) {
                        marqueeTextView.setEllipsize(TextUtils.TruncateAt.END);
                        return;
                    }

                    marqueeTextView.setEllipsize(null);
                    postDelayed(mScrollRunnable = new Runnable() {
                        @Override
                        public void run() {
                            showNext();
                        }
                    }, mDuration);

                }
            });
        }

    }

    /**
     * Visibility flips right after the animations start. The listener is set on the shared in
     * animation, so each call replaces the previous one and only the newest incoming line is
     * handled.
     */
    private void startAnimation(final MarqueeTextView viewOut, final MarqueeTextView viewIn) {
        viewOut.startAnimation(out);
        viewIn.startAnimation(in);
        viewOut.setVisibility(GONE);
        viewIn.setVisibility(VISIBLE);
        in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // While transitions remain, the incoming line switches to marquee after 1500 ms,
                // any earlier pending switch being removed first; after the last transition it
                // keeps an end ellipsis.
                if (mCurrentId < mScrollCount) {
                    removeCallbacks(marqueeTask);
                    postDelayed(marqueeTask = new Runnable() {
                        @Override
                        public void run() {
                            viewIn.setEllipsize(android.text.TextUtils.TruncateAt.MARQUEE);
                        }
                    }, 1500);
                }
                else {
                    viewIn.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
    }




    /**
     * Replaces all lines: stops scrolling, drops the old children and adds one per string with
     * only the first visible; a null list leaves the view empty. Scrolling begins only with a
     * later startScroll.
     */
    public void setText(@Nullable List<String> list) {
        stopScroll();
        removeAllViews();
        if (list != null) {
            LogUtil.i(TAG, "add view size = " + list.size());
            for (int i = 0; i < list.size(); i++) {
                final TextView textView = createTextView(getContext());
                if (i == 0) {
                    textView.setVisibility(VISIBLE);
                } else {
                    textView.setVisibility(GONE);
                }
                textView.setText(list.get(i));
                textView.setEllipsize(TextUtils.TruncateAt.END);
                addView(textView);
            }
        }
    }

    /**
     * start scroll after the parameters have been set.
     * @param duration The interval of the scrolling txt
     * @param times The times of the scrolling txt
     */
    public void startScroll(int duration, int times) {
        LogUtil.i(TAG, "startScroll", getChildCount());
        // Example: duration 3000, times 2 and 3 lines give mScrollCount 6, with the first
        // transition 3000 ms later.
        mCurrentId = 0;
        mScrollCount = times * getChildCount();
        mDuration = duration;
        removeCallbacks(mScrollRunnable);
        if (getChildCount() >= 2) {
            LogUtil.i(TAG, "startScroll 1");
            MarqueeTextView textView = (MarqueeTextView) getChildAt(0);
            textView.setVisibility(VISIBLE);
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            if (mScrollCount > 0) {
                postDelayed(mScrollRunnable = new Runnable() {
                    @Override
                    public void run() {
                        showNext();
                    }
                }, mDuration);
            }
        } else if (getChildCount() == 1) {
            LogUtil.i(TAG, "startScroll 2");
            final MarqueeTextView view = (MarqueeTextView) getChildAt(0);
            view.setVisibility(VISIBLE);
            view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.i(TAG, "startScroll MarqueeTextView runnable");
                    view.setMarqueeListener(new MarqueeTextView.OnMarqueeListener() {
                        @Override
                        public void onMarqueeRepeatChanged(MarqueeTextView marqueeTextView, int repeatCount) {
                            LogUtil.i(TAG, "startScroll MarqueeTextView end");
                            marqueeTextView.setEllipsize(android.text.TextUtils.TruncateAt.END);
                        }
                    });
                }
            }, 100);
        }
    }

    public void stopScroll() {
        // Zeroing the count makes callbacks already queued or attached return at their guards
        // instead of scrolling.
        mScrollCount = 0;
        removeCallbacks(marqueeTask);
        removeCallbacks(mScrollRunnable);
        LogUtil.i(TAG, "stopScroll");
        for (int i = 0; i < getChildCount(); i++) {
            MarqueeTextView view = (MarqueeTextView) getChildAt(i);
            view.clearAnimation();
            view.setVisibility(i == 0 ? VISIBLE : GONE);
            view.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public MarqueeTextView getView(int index) {
        // Requires at least one child; with none the modulo throws ArithmeticException.
        return (MarqueeTextView) getChildAt(index % getChildCount());
    }



    /**
     * Only stored; it applies to lines created by later setText calls.
     */
    public void setTextSize(float textSize) {
        mTextSize = textSize;
    }

    /**
     * Stored for future lines and applied to existing ones.
     */
    public void setTextColor(int textColor) {
        mTextColor = textColor;
        for (int i=0; i<getChildCount(); i++) {
            View child =getChildAt(i);
            if (child instanceof MarqueeTextView) {
                MarqueeTextView textView = (MarqueeTextView) child;
                textView.setTextColor(textColor);
            }
        }
    }

    /**
     * Applies to existing lines only; lines created later still use mTextColor.
     */
    public void setTextColor(ColorStateList textColor) {
        for (int i=0; i<getChildCount(); i++) {
            View child =getChildAt(i);
            if (child instanceof MarqueeTextView) {
                MarqueeTextView textView = (MarqueeTextView) child;
                textView.setTextColor(textColor);
            }
        }
    }





    /**
     * Sets the duration of the in and out animations.
     * @param duration The animation duration in milliseconds
     */
    public void setAnimationDuration(int duration) {
        // Both shared animations change, so every later transition uses the new length.
        in.setDuration(duration);
        out.setDuration(duration);
    }


}
