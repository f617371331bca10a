package com.ju.uilib.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ju.api.capability.BaseLibEvn;
import com.ju.uilib.R;

import java.util.ArrayList;

/**
 * Counts from mFromNumeric up or down to the integer in its text, rolling the numbers vertically.
 */
public class TickerTextView extends TextView {
    private static final String TAG = "TickerTextView";

    public interface AnimationEndListener {
        void onAnimationEnd();
    }

    /**
     * Use this to specify what is the beginning value of the number.
     * Defaults to 0
     */
    private int mFromNumeric;
    /**
     * The destination number.
     */
    private int mToNumeric = -1;
    /**
     * Use this to specify how long should the delay be before the animation starts.
     * <p>
     * Default is 300ms
     */
    private long mAnimationStartDelayInMillis;
    /**
     * Use this to specify the duration of the animation.
     * <p>
     * Defaults to 2000ms.
     */
    private long mAnimationDurationInMillis;

    private float mFraction;
    private ValueAnimator mValueAnimator;
    private boolean mAnimationRunning;

    private boolean mDisableTickerAnimation;

    private ArrayList<AnimationEndListener> mAnimationEndListeners = null;

    public TickerTextView(Context context) {
        super(context);
        init(context, null);
    }

    public TickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TickerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void setAnimationDelay(long delayInMillis) {
        mAnimationStartDelayInMillis = delayInMillis;
    }

    public void setAnimationDuration(long durationInMillis) {
        mAnimationDurationInMillis = durationInMillis;
    }

    public void addAnimationEndListener(AnimationEndListener listener) {
        if (mAnimationEndListeners == null) {
            mAnimationEndListeners = new ArrayList<AnimationEndListener>();
        }
        mAnimationEndListeners.add(listener);
    }

    public void removeAnimationEndListener(AnimationEndListener listener) {
        if (mAnimationEndListeners == null) {
            return;
        }
        mAnimationEndListeners.remove(listener);
        if (mAnimationEndListeners.size() == 0) {
            mAnimationEndListeners = null;
        }
    }

    public void removeAnimationEndListeners() {
        if (mAnimationEndListeners == null) {
            return;
        }
        mAnimationEndListeners.clear();
        mAnimationEndListeners = null;
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // TextView's default behavior always measures its size based on its text.
        // We want to override that and set the measured dimension to the maximum width of the start
        // width of the starting number and the final number we are ticking to.
        //
        // This is more obvious when the starting number is of less width compared to the ending one
        // but the reverse also holds true since we might be ticking down.

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        if (widthMode == MeasureSpec.AT_MOST) {
            try {
                // The text is parsed again on every AT_MOST measure. Text that is not an integer
                // leaves mToNumeric unchanged, which starts at -1.
                mToNumeric = Integer.parseInt(getText().toString());
            } catch (RuntimeException exception) {
                exception.printStackTrace();
            }

            Paint paint = getPaint();
            float fromWidth = paint.measureText(String.valueOf(mFromNumeric));
            float toWidth = paint.measureText(String.valueOf(mToNumeric));
            // Reserves the widest of the text, the start number and the target. For 9 to 100, the
            // width of "100" is held throughout, so the view does not resize while ticking.
            widthSize = (int) Math.ceil(Math.max(getMeasuredWidth(), Math.max(fromWidth, toWidth)));
            setMeasuredDimension(widthSize, getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDisableTickerAnimation) {
            super.onDraw(canvas);
            return;
        }

        // Until startAnimation creates the animator, nothing is drawn unless ticking is disabled.
        if (mValueAnimator == null) {
            return;
        }

        updatePaint();

        Paint paint = getPaint();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The horizontal centre pairs with CENTER alignment set in updatePaint.
        float x = (canvas.getWidth() / 2);
        float characterHeight = Math.abs(fontMetrics.bottom - fontMetrics.top);
        // fontMetrics.top is negative, so its absolute value puts the top of the glyphs at the top
        // padding.
        float y = Math.abs(fontMetrics.top) + getTotalPaddingTop();

        canvas.save();

        if (!mAnimationRunning) {
            canvas.drawText(getText().toString(), canvas.getWidth() / 2, y, paint);
        } else {
            // Worked example, from 0 to 10 at fraction 0.35: the total is 3.5, floor gives 3, so 3
            // is drawn half a line low and 4 half a line above it. From 10 to 0 at 0.35: the total
            // is -3.5, floor gives -4, and 10 - 4 shows 6. Negative intermediate values keep
            // their sign.
            float totalMovementValue = (mFraction * (mToNumeric - mFromNumeric));
            int movementAmount = (int) Math.floor(totalMovementValue);
            int currentFrom = mFromNumeric + movementAmount;
            float remainder = (totalMovementValue - movementAmount) * characterHeight;

            if (totalMovementValue > 0) {
                canvas.drawText(String.valueOf(currentFrom + 1), x, (y + remainder) - characterHeight, paint);
                canvas.drawText(String.valueOf(currentFrom), x, y + remainder, paint);
            } else if (totalMovementValue < 0) {
                canvas.drawText(String.valueOf(currentFrom + 1), x, (y + remainder) - characterHeight, paint);
                canvas.drawText(String.valueOf(currentFrom), x, y + remainder, paint);
            } else {
                canvas.drawText(String.valueOf(currentFrom), x, y, paint);
            }
        }

        canvas.restore();
    }

    /**
     * Start the ticking animation.
     */
    public void startAnimation() {
        // The animator is built once, on first start. Later calls reuse it, so delay and duration
        // set afterwards do not apply.
        if (mValueAnimator == null) {
            initAnimator();
        }
        mAnimationRunning = true;
        mValueAnimator.start();
    }

    /**
     * End the animation and jump to the target number.
     */
    public void endAnimation() {
        // end() jumps to the final fraction and fires the end listeners. Removing them afterwards
        // still lets them run this one time.
        if (mAnimationRunning && mValueAnimator != null) {
            mValueAnimator.end();
        }
        mAnimationRunning = false;
        removeAnimationEndListeners();
    }

    public void disableTickerAnimation() {
        mDisableTickerAnimation = true;
        invalidate();
    }

    /**
     * Helper function that carries out initial setup of the object.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, BaseLibEvn.getResourceManager().fetchStyleableIntArray(context, "com.ju.resource","TickerTextView", R.styleable.TickerTextView), 0, 0);
        mFromNumeric = a.getInt(R.styleable.TickerTextView_fromNumeric, 0);
        // Defaults are a 300 ms delay and a 2000 ms duration.
        mAnimationStartDelayInMillis = a.getInt(R.styleable.TickerTextView_startDelay, 300);
        mAnimationDurationInMillis = a.getInt(R.styleable.TickerTextView_duration, 2000);
        a.recycle();
    }

    /**
     * Helper method that initializes and sets up the ValueAnimator.
     */
    private void initAnimator() {
        try {
            mToNumeric = Integer.parseInt(getText().toString());
        } catch (RuntimeException exception) {
            exception.printStackTrace();
        }

        if (!mAnimationRunning) {
            // Only the animated fraction is read, so this value itself is unused. That fraction
            // goes from 0 to 1 through the default easing, which slows at both ends.
            mValueAnimator = ValueAnimator.ofFloat(1);
            mValueAnimator.setStartDelay(mAnimationStartDelayInMillis);
            mValueAnimator.setDuration(mAnimationDurationInMillis);
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mFraction = mValueAnimator.getAnimatedFraction();
                    invalidate();
                }
            });
            mValueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mAnimationRunning = false;
                    if(mAnimationEndListeners != null) {
                        // Listeners are called in the order they were added.
                        ArrayList<AnimationEndListener> listeners = new ArrayList<AnimationEndListener>(mAnimationEndListeners);
                        int size = listeners.size();
                        for (int i = 0; i < size; i++) {
                            listeners.get(i).onAnimationEnd();
                        }
                    }
                }
            });
            mValueAnimator.start();
        }
    }

    /**
     * Helper method that updates the paint object before any drawing takes place.
     */
    private void updatePaint() {
        // This is the TextView's shared paint. It is reapplied each frame so changes to text size
        // or color show up.
        Paint paint = getPaint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());
    }
}
