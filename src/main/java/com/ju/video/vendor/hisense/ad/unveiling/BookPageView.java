package com.ju.video.vendor.hisense.ad.unveiling;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;

/**
 * Unveiling ad: the page turns away from one corner (style 1 left top, 2 left bottom, 3 right top,
 * 4 right bottom) and shows the content bitmap (page B) under the turned part. The init animation
 * keeps lifting a small corner as a hint; startAnim turns the whole page and then reports
 * completion.
 */
public class BookPageView extends View {
    private static final String TAG = "BookPageView";

    private static final long INIT_ANIM_DURATION = 1200;
    private static final long FULL_ANIM_DURATION = 800;
    /**
     * Largest share of the diagonal the hint lifts.
     */
    private static final float INIT_ANIM_MAX = 0.2f;

    public interface AnimListener {
        void onAnimComplete();
    }

    private int mStyle = UnveilingUtils.ShowType.BOOK_STYLE_RIGHT_BOTTOM;
    private Bitmap mContentBitmap;
    /**
     * Turned part of the page, 0 none, 1 the whole page.
     */
    private float mProgress = 0f;
    private ValueAnimator mAnimator;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Path mPath = new Path();
    private final Rect mDst = new Rect();

    public BookPageView(Context context) {
        super(context);
    }

    public BookPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStyle(int style) {
        LogUtil.i(TAG, "setStyle: ", style);
        mStyle = style;
        invalidate();
    }

    public void setPathBContentBitmap(Bitmap bitmap) {
        mContentBitmap = bitmap;
        invalidate();
    }

    /**
     * Repeats lifting and lowering the corner until stopInitAnim.
     */
    public void startInitAnim() {
        cancelAnimator();
        mAnimator = ValueAnimator.ofFloat(0f, INIT_ANIM_MAX, 0f);
        mAnimator.setDuration(INIT_ANIM_DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    public void stopInitAnim() {
        cancelAnimator();
        setProgress(0f);
    }

    /**
     * Turns the whole page from the current position; the listener hears once it is done.
     */
    public void startAnim(final AnimListener listener) {
        cancelAnimator();
        mAnimator = ValueAnimator.ofFloat(mProgress, 1f);
        mAnimator.setDuration(FULL_ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimComplete();
                }
            }
        });
        mAnimator.start();
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            mAnimator.removeAllUpdateListeners();
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (mContentBitmap == null || mProgress <= 0f || width == 0 || height == 0) {
            return;
        }
        // The turned part is the triangle cut off at the corner; at progress 1 it covers the page.
        float reach = 2f * mProgress;
        float dx = width * reach;
        float dy = height * reach;
        boolean left = mStyle == UnveilingUtils.ShowType.BOOK_STYLE_LEFT_TOP
                || mStyle == UnveilingUtils.ShowType.BOOK_STYLE_LEFT_BOTTOM;
        boolean top = mStyle == UnveilingUtils.ShowType.BOOK_STYLE_LEFT_TOP
                || mStyle == UnveilingUtils.ShowType.BOOK_STYLE_RIGHT_TOP;
        float cornerX = left ? 0 : width;
        float cornerY = top ? 0 : height;
        mPath.reset();
        mPath.moveTo(cornerX, cornerY);
        mPath.lineTo(left ? dx : width - dx, cornerY);
        mPath.lineTo(cornerX, top ? dy : height - dy);
        mPath.close();
        canvas.save();
        canvas.clipPath(mPath);
        mDst.set(0, 0, width, height);
        canvas.drawBitmap(mContentBitmap, null, mDst, mPaint);
        canvas.restore();
    }
}
