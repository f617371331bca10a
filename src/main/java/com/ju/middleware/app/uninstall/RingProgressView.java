/*
 * Draws a ring by masking a foreground bitmap to a pie slice and drawing it over a background
 * bitmap. The angle of the slice is progress divided by max. Images, progress, max and direction
 * come from XML attributes or from defaults. The bitmaps are loaded in initView and reloaded when
 * either resource changes. startAnimation runs progress from 0 to max over one second, again and
 * again. On every repeat it flips the direction, so the ring fills clockwise from the top, then
 * empties the same way. The animation stops when the view leaves the window.
 */
package com.ju.middleware.app.uninstall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ju.middleware.appapi.R;
import com.ju.middleware.helper.unifiedtool.UnifiedViewToolHost;

public class RingProgressView extends View {

    private static final String TAG = "RingProgressView";
    private static final int DEFAUL_ANIMATION_DURATION = 1000;
    private static final int ANGLE_90 = 90;
    private static final int ANGLE_270 = 270;
    private static final int ANGLE_360 = 360;

    public RingProgressView(Context context) {
        this(context, null);
    }

    public RingProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttri(attrs);
        initView();
    }

    /**
     * Without attributes the progress stays 0 and the direction stays forward, so only the images
     * and a max of 100 need setting.
     */
    private void initAttri(AttributeSet attrs) {
        if (attrs == null) {
            mProgressId = R.drawable.md_memory_clean_fg;
            mBgId = R.drawable.md_memory_clean_bg;
            mMax = 100;
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.md_RingProgressView);
        mProgressId = typedArray.getResourceId(R.styleable.md_RingProgressView_foreground, R.drawable.md_memory_clean_fg);
        mBgId = typedArray.getResourceId(R.styleable.md_RingProgressView_background, R.drawable.md_memory_clean_bg);
        mProgress = typedArray.getInteger(R.styleable.md_RingProgressView_progress, 0);
        mMax = typedArray.getInteger(R.styleable.md_RingProgressView_max, 100);
        mNegativeDirection = typedArray.getBoolean(R.styleable.md_RingProgressView_negative_direction, false);
        typedArray.recycle();
    }

    /**
     * Runs again after each resource change, so both bitmaps and the target canvas always match
     * the current ids.
     */
    private void initView() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressBitmap = UnifiedViewToolHost.readBitMap(getContext(), mProgressId);

        mTargetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps the foreground bitmap only where the arc was already painted on the target,
        // which turns the arc into a mask.
        mTargetPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        mBgBitmap = UnifiedViewToolHost.readBitMap(getContext(), mBgId);
        // The scratch bitmap takes the foreground bitmap's pixel size, while the arc uses the
        // measured view size.
        mTargetBitmap = Bitmap.createBitmap(mProgressBitmap.getWidth(), mProgressBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        mTargetCanvas = new Canvas(mTargetBitmap);
    }

    private Paint mPaint;
    private Paint mTargetPaint;
    private Bitmap mProgressBitmap;
    private Bitmap mBgBitmap;

    private int mProgress;
    private int mMax;
    private int mProgressId;
    private int mBgId;
    private int mWidth;
    private int mHeight;

    private Bitmap mTargetBitmap;

    private Canvas mTargetCanvas;

    private boolean mNegativeDirection = false;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view size is taken straight from the measure specs and later used as the arc's
        // bounding oval.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);

    }

    private ValueAnimator mAnimator;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(mBgBitmap, 0, 0, null);
        int transparent = getResources().getColor(R.color.color_00000000);
        // The scratch bitmap is cleared every frame, or the arcs from earlier frames would build
        // up in the mask.
        mTargetBitmap.eraseColor(transparent);
        RectF oval = new RectF(0, 0, mWidth, mHeight);
        if (mNegativeDirection) {
            // Draws only the part not yet reached. With progress 25 and max 100, the arc starts at
            // 0° (3 o'clock) and sweeps 270° clockwise back to the top, so it shrinks as progress
            // grows.
            mTargetCanvas.drawArc(oval, mProgress * (float) ANGLE_360 / mMax - ANGLE_90, (mMax - mProgress) * (float) ANGLE_360 / mMax, true, mPaint);
        } else {
            // Starts at 270°, the top, and sweeps 360*progress/max degrees in integer maths. With
            // progress 25 and max 100 that gives 90°, from the top to 3 o'clock. A max of 0 would
            // divide by zero here.
            mTargetCanvas.drawArc(oval, ANGLE_270, ANGLE_360 * mProgress / mMax, true, mPaint);
        }
        mTargetCanvas.drawBitmap(mProgressBitmap, 0, 0, mTargetPaint);
        // The masked foreground goes over the background, which was drawn at the start of this
        // frame.
        canvas.drawBitmap(mTargetBitmap, 0, 0, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();

    }

    /**
     * Values are not clamped. The view redraws right away.
     */
    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();
    }

    private void resetDirections() {
        mNegativeDirection = !mNegativeDirection;
    }

    /**
     * Does not redraw, so the new max appears at the next invalidate, for example the next
     * setProgress.
     */
    public void setMax(int max) {
        this.mMax = max;
    }

    public void setBackgroundResourceId(int resourceId) {
        this.mBgId = resourceId;
        // Reloads both bitmaps, not just the background, and reallocates the scratch bitmap.
        initView();
        invalidate();
    }

    public void setProgressResourceId(int resourceId) {
        this.mProgressId = resourceId;
        initView();
        invalidate();
    }


    public void startAnimation() {
        // Cancels any animator still running, so two animators never drive progress at once.
        stopAnimation();
        mAnimator = ValueAnimator.ofInt(0, mMax);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long currentTime = animation.getCurrentPlayTime() % animation.getDuration();
                long duration = animation.getDuration();
                // Progress comes from elapsed play time, not the animated value, so it rises
                // linearly. With a 1000 ms duration, max 100 and 2250 ms played, 2250 % 1000 = 250
                // gives progress 25.
                int progress = (int) (mMax * currentTime / duration);
                setProgress(progress);

            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            int mCurrent;

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // Elapsed play time divided by duration counts finished cycles. When it goes up, a
                // new cycle has begun, so the direction flips once per repeat.
                int current = (int) (((ValueAnimator) animation).getCurrentPlayTime() / animation.getDuration());
                if (mCurrent < current) {
                    resetDirections();
                }
                mCurrent = current;
            }
        });
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Runs until stopAnimation or detaching from the window cancels it.
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setDuration(DEFAUL_ANIMATION_DURATION);
        mAnimator.start();
    }

    public void stopAnimation() {
        if (mAnimator == null) {
            return;
        }
        mAnimator.cancel();
    }
}
