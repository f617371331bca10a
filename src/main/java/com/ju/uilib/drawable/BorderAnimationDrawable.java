/*
 * Draws a bitmap with two light streaks sweeping along a rounded border, one over the left and
 * bottom edges and one over the top and right. The first draw builds both border paths from the
 * current bounds and starts an endlessly repeating animator, unless the device reports a
 * low-memory configuration. Each animator frame cuts a moving segment from each path, gives its
 * paint a fading radial gradient, and invalidates so draw shows the new segments.
 */
package com.ju.uilib.drawable;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ju.api.capability.BaseLibEvn;

public class BorderAnimationDrawable extends BitmapDrawable {
    private static final String TAG = "BorderAnimationDrawable";

    /**
     * Wraps the bitmap of the given drawable; init must run here because draw and the setters use
     * the paints and paths it creates.
     */
    public BorderAnimationDrawable(Resources resources, BitmapDrawable bitmapDrawable) {
        super(resources, bitmapDrawable.getBitmap());
        init();
    }

    private static final float DEFAULT_CORNER_RADIUS = 30; //圆角半径
    private static final float DEFAULT_BORDER_WIDTH = 10; //边框宽度
    private static final long DEFAULT_TOTAL_DURATION = 3000; // 整体动画时长

    private Paint mLeftPaint;
    private Paint mRightPaint;
    private float mRadius;
    private float mBorderWidth;
    private Path mLeftPath, mRightPath;
    private Path mLeftAnimationPath, mRightAnimationPath;
    private ValueAnimator mAnimator;
    private long mTotalDuration;

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // On a low-memory configuration only the bitmap is drawn, and the animator is never
        // created.
        if (BaseLibEvn.getDeviceAbility().isLowMemoryConfiguration()) {
            return;
        }

        // The paths and animator are built once, from the bounds at the first draw, so corner
        // radius and duration must be set before that; later bound changes do not rebuild them.
        if (mAnimator == null) {
            setLeftPath();
            setRightPath();
            startAnimation();
        }
        canvas.save();
        canvas.drawPath(mLeftAnimationPath, mLeftPaint);
        canvas.drawPath(mRightAnimationPath, mRightPaint);
        canvas.restore();
    }

    /**
     * Used directly as the centerline radius of the corner arcs, and takes effect only if set
     * before the first draw.
     */
    public void setCornerRadius(float cornerRadius) {
        mRadius = cornerRadius;
    }

    /**
     * Applied to both paints at once, but the path geometry picks it up only on the first draw.
     */
    public void setBorderWidth(float strokeWidth) {
        mBorderWidth = strokeWidth;
        mLeftPaint.setStrokeWidth(mBorderWidth);
        mRightPaint.setStrokeWidth(mBorderWidth);
    }

    public void setTotalDuration(long totalDuration) {
        mTotalDuration = totalDuration;
    }

    private void init() {

        mBorderWidth = DEFAULT_BORDER_WIDTH;

        mLeftPaint = new Paint();
        mLeftPaint.setAntiAlias(true);
        mLeftPaint.setStyle(Paint.Style.STROKE);
        mLeftPaint.setStrokeWidth(mBorderWidth);

        mRightPaint = new Paint();
        mRightPaint.setAntiAlias(true);
        mRightPaint.setStyle(Paint.Style.STROKE);
        mRightPaint.setStrokeWidth(mBorderWidth);

        // Centerline radius is 30 - 10 / 2 = 25, so the outer edge of the default 10-wide stroke
        // follows a 30 radius corner.
        mRadius = DEFAULT_CORNER_RADIUS - DEFAULT_BORDER_WIDTH / 2f;
        mTotalDuration = DEFAULT_TOTAL_DURATION;

        mLeftPath = new Path();
        mRightPath = new Path();

        mLeftAnimationPath = new Path();
        mRightAnimationPath = new Path();
    }

    /**
     * Left half: it starts at the 225° point of the top-left arc and sweeps back to 180°, runs
     * down the left side, goes round the bottom-left corner and along the bottom, and ends at the
     * 45° point of the bottom-right arc. Coordinates are inset by half the stroke width to keep
     * the stroke inside the bounds.
     */
    private void setLeftPath() {
        float contentWidth = getBounds().width();
        float contentHeight = getBounds().height();

        mLeftPath.reset();
        //左上角圆弧
        mLeftPath.arcTo(new RectF(0 + mBorderWidth / 2, 0 + mBorderWidth / 2, mRadius * 2 + mBorderWidth / 2, mRadius * 2 + mBorderWidth / 2), 225f, -45f);
        //左侧竖线
        mLeftPath.lineTo(0 + mBorderWidth / 2, contentHeight - mRadius * 2);
        //左下角圆弧
        mLeftPath.arcTo(new RectF(0 + mBorderWidth / 2, contentHeight - mRadius * 2 - mBorderWidth / 2, mRadius * 2 + mBorderWidth / 2, contentHeight - mBorderWidth / 2), 180f, -90f);
        //下侧横线
        mLeftPath.lineTo(contentWidth - mRadius, contentHeight - mBorderWidth / 2);
        //右下角圆弧
        mLeftPath.arcTo(new RectF(contentWidth - mRadius * 2 - mBorderWidth / 2, contentHeight - mRadius * 2 - mBorderWidth / 2, contentWidth - mBorderWidth / 2, +contentHeight - mBorderWidth / 2), 90f, -45f);
    }

    /**
     * Right half: it starts at the same 225° point and goes forward over the top-left corner,
     * along the top and down the right side. It ends at the same 45° point, so both halves share
     * their ends.
     */
    private void setRightPath() {
        float contentWidth = getBounds().width();
        float contentHeight = getBounds().height();

        mRightPath.reset();
        //左上角圆弧
        mRightPath.arcTo(new RectF(0 + mBorderWidth / 2, 0 + mBorderWidth / 2, mRadius * 2 + mBorderWidth / 2, mRadius * 2 + mBorderWidth / 2), 225f, 45f);
        //上侧横线
        mRightPath.lineTo(contentWidth - mRadius, 0 + mBorderWidth / 2);
        //右上角圆弧
        mRightPath.arcTo(new RectF(contentWidth - mBorderWidth / 2 - mRadius * 2, 0 + mBorderWidth / 2, contentWidth - mBorderWidth / 2, mRadius * 2 + mBorderWidth / 2), 270f, 90f);
        //右侧竖线
        mRightPath.lineTo(contentWidth - mBorderWidth / 2, contentHeight - mRadius * 2);
        //右下角圆弧
        mRightPath.arcTo(new RectF(contentWidth - mBorderWidth / 2 - mRadius * 2, contentHeight - mBorderWidth / 2 - mRadius * 2, contentWidth - mBorderWidth / 2, contentHeight - mBorderWidth / 2), 0f, 45f);
    }

    // 启动动画
    public void startAnimation() {
        PathMeasure leftPathMeasure = new PathMeasure();
        PathMeasure rightPathMeasure = new PathMeasure();
        leftPathMeasure.setPath(mLeftPath, false);
        rightPathMeasure.setPath(mRightPath, false);
        // With one value the animator runs from 0 to 1 each cycle; each call makes a new animator
        // and replaces mAnimator.
        mAnimator = ValueAnimator.ofFloat(1.0f);
        mAnimator.setDuration(mTotalDuration);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator()); // 使用加速减速插值器
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                updateAnimationPath(leftPathMeasure, mLeftAnimationPath, mLeftPaint, fraction);
                updateAnimationPath(rightPathMeasure, mRightAnimationPath, mRightPaint, fraction);
                invalidateSelf();
            }
        });
        mAnimator.start();
    }

    /**
     * end() applies the final value 1, where start and stop both equal the path length, so the
     * streaks vanish.
     */
    public void stopAnimation() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.end();
        }
    }

    private void updateAnimationPath(PathMeasure pathMeasure, Path animationPath, Paint paint, float fraction) {
        float length = pathMeasure.getLength();
        float gradientLength = length / 4f;
        float totalPathWithGradient = length + 2 * gradientLength;

        // The segment head is total * fraction and the tail is head - 2 * gradientLength, clamped
        // to 0 and to length. For example, length 400 gives gradientLength 100 and total 600, and
        // at fraction 0.5 the segment runs from 100 to 300 with its center at 200.
        float start = totalPathWithGradient * fraction - gradientLength * 2;
        float[] pos = new float[2];
        float[] tan = new float[2];

        if (start < 0) {
            start = 0;
        }

        float gradientCenterX, gradientCenterY;
        // While the segment still grows from the path start, or runs past its end, the gradient
        // center is moved gradientLength off the path, in a direction that depends on which half
        // is drawn.
        if (totalPathWithGradient * fraction < gradientLength * 2) {
            pathMeasure.getPosTan(totalPathWithGradient * fraction, pos, tan);
            if (animationPath == mLeftAnimationPath) {
                gradientCenterX = pos[0];
                gradientCenterY = pos[1] - gradientLength;
            } else {
                gradientCenterX = pos[0] - gradientLength;
                gradientCenterY = pos[1];
            }
        } else if (totalPathWithGradient * fraction >= length) {
            pathMeasure.getPosTan(start, pos, tan);
            if (animationPath == mLeftAnimationPath) {
                gradientCenterX = pos[0] + gradientLength;
                gradientCenterY = pos[1];
            } else {
                gradientCenterX = pos[0];
                gradientCenterY = pos[1] + gradientLength;
            }
        } else {
            pathMeasure.getPosTan(totalPathWithGradient * fraction - gradientLength, pos, tan);
            gradientCenterX = pos[0];
            gradientCenterY = pos[1];
        }

        float stop = totalPathWithGradient * fraction;
        if (stop > length) {
            stop = length;
        }

        RadialGradient gradient = new RadialGradient(gradientCenterX, gradientCenterY,
                gradientLength, 0x80FFFFFF, 0x00FFFFFF,
                Shader.TileMode.CLAMP);

        paint.setShader(gradient);

        animationPath.reset();
        animationPath.lineTo(0, 0);
        pathMeasure.getSegment(start, stop, animationPath, true);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        if (visible) {
            // Restarts only an animator that exists and has stopped, such as after stopAnimation.
            if (restart && mAnimator != null && !mAnimator.isRunning()) {
                mAnimator.end();
                startAnimation();
            }
        } else {
            stopAnimation();
        }
        return super.setVisible(visible, restart);
    }
}
