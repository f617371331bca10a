/*
 * Image view with rounded corners, whose radius comes from the riv_corner_radius attribute or from
 * setCornerRadius. On Lollipop and later the rounding is handed to CornerManager.clipCorner each
 * time the radius is applied. On older versions draw renders the whole view into a cached
 * offscreen bitmap and paints it back through a BitmapShader as a rounded rectangle. Every scale
 * type except MATRIX is turned into FIT_XY, so the image is stretched to fill the view.
 */
package com.ju.middleware.ui.uitemplate.cardview.special;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.view.round.CornerManager;

public class RoundedImageView extends ImageView {
    public static final String TAG = "RoundedImageView";

    public static final int DEFAULT_RADIUS = 0;

    /**
     * Paint, canvas, rect and clear mode are reused by the pre-Lollipop path in draw instead of
     * being allocated per frame.
     */
    private Paint           mPaint;
    private Canvas          mCanvas;
    private RectF           mRectF;
    private PorterDuffXfermode mClearMode;

    // 源
    private Bitmap mSrcBitmap;

    // 圆角半径
    private float  mCornerRadius;
    /**
     * Size the cached mSrcBitmap was built for; a mismatch with the current size makes draw build
     * a new one.
     */
    private int mOldWidth, mOldHeigt;

    public RoundedImageView(Context context) {
        super(context);
        init(context, DEFAULT_RADIUS);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int radius = DEFAULT_RADIUS;

        if (null != attrs) {
            TypedArray styledAttrs = context.obtainStyledAttributes(attrs, MdUiResourceManager.fetchStyleableIntArray(context, "com.ju.middleware.resource", "RoundedImageView", R.styleable.RoundedImageView), defStyle, 0);
            radius = styledAttrs.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius, 0);
            // Negative dimensions fall back to DEFAULT_RADIUS, which is 0.
            if (radius < 0) {
                radius = DEFAULT_RADIUS;
            }
            styledAttrs.recycle();
        }

        init(context, radius);
    }

    private void init(Context context, int radius) {
        mCanvas = new Canvas();
        mPaint = new Paint();
        mRectF = new RectF();

        mClearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

        this.setCornerRadiusInternal(radius, true);
    }

    @Override
    public void setScaleType(ImageView.ScaleType x) {
        //以下缩放方式都改为拉伸图片铺满显示
        switch (x) {
            case CENTER:
            case CENTER_CROP:
            case CENTER_INSIDE:
            case FIT_CENTER:
            case FIT_START:
            case FIT_END:
            case FIT_XY:
                super.setScaleType(ScaleType.FIT_XY);
                break;
            // Only MATRIX reaches this branch, since the other seven ScaleType values are listed
            // above.
            default:
                super.setScaleType(x);
                break;
        }
    }

    public float getCornerRadius() {
        return mCornerRadius;
    }

    /**
     * 设置圆角值
     * @param radius 圆角值
     */
    public void setCornerRadius(float radius) {
        setCornerRadiusInternal(radius, false);
    }

    private boolean canClipOutline() {
        // API 21 and later can clip the view outline, so draw skips its offscreen path there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        return false;
    }

    /**
     * 设置圆角值，初始化时即使值未变也会重新应用
     * @param radius 圆角值，负数按0处理
     * @param fromInitilize 是否来自初始化
     */
    private void setCornerRadiusInternal(float radius, boolean fromInitilize) {
        if (radius < 0) {
            radius = 0;
        }

        // The flag forces the apply during init: mCornerRadius starts at 0, so an initial radius
        // of 0 would otherwise return here and clipCorner would never run.
        if (!fromInitilize && mCornerRadius == radius) {
            return;
        }

        mCornerRadius = radius;

        if (canClipOutline()) {
            // The radius is truncated to int, e.g. 7.8f becomes 7.
            CornerManager.clipCorner(this, 1, (int) mCornerRadius);
        } else {
            invalidate();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // A positive radius on a pre-Lollipop device is the only case that takes the offscreen
        // path.
        if(mCornerRadius > 0  && !canClipOutline()) {
            final int width  = getWidth();
            final int height = getHeight();

            // A view not yet laid out has no size to allocate a bitmap for, so it draws without
            // rounding.
            if (width <= 0 || height <= 0) {
                super.draw(canvas);
                return;
            }

            // The bitmap is rebuilt only on first use or a size change, e.g. from 200x100 to
            // 200x120.
            if (null == mSrcBitmap || mOldWidth != width || mOldHeigt != height) {
                mOldWidth = width;
                mOldHeigt = height;

                Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                mSrcBitmap = bmp.copy(Bitmap.Config.ARGB_8888, true);
                bmp.recycle();

                mCanvas.setBitmap(mSrcBitmap);
            }

            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setXfermode(mClearMode);
            // Clearing to transparent keeps the previous frame's pixels out of this one.
            mCanvas.drawPaint(mPaint);

            mPaint.setXfermode(null);
            // Background and image are drawn into the offscreen bitmap instead of the real canvas.
            super.draw(mCanvas);

            BitmapShader shader = new BitmapShader(mSrcBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mPaint.setShader(shader);

            mRectF.set(0, 0, width, height);

            // Only pixels inside the rounded rectangle are painted from the bitmap, which cuts the
            // corners.
            canvas.drawRoundRect(mRectF, mCornerRadius, mCornerRadius,mPaint);
        } else {
            super.draw(canvas);
        }
    }

}
