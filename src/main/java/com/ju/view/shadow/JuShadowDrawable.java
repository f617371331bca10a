/*
 * Paints a background shape (a rounded rectangle, or a circle when circle mode is on) filled with
 * a solid color or a two-color linear gradient, with a pre-rendered shadow bitmap drawn under it
 * in some cases. Setters store sizes, blur, offsets and padding and set mDirty, and the next draw
 * rebuilds the gradient shader and the shadow bitmap through buildComponents, buildGradientPaint,
 * buildShadowCorners and createShadowBitmap. The shadow is drawn in three cases: circle mode when
 * AnimationController reports shadow support, forced focus drawing, or a focused state when the
 * blur is above zero. The background fill then goes through the static RoundRectHelper. getPadding
 * and the minimum size getters are derived from the raw max shadow size, the corner radius and the
 * inset shadow dimension.
 */
package com.ju.view.shadow;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.ju.jurapple.anim.AnimationController;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.view.R;
import com.ju.view.round.JuRoundRectUtil;

/**
 * Description: 阴影生成器
 */
public class JuShadowDrawable extends Drawable {

    /**
     * Scales the raw max shadow size for vertical space; it is used in the vertical padding, the
     * card bounds and the minimum height, so vertical space is 1.5 times the horizontal space.
     */
    private static final float SHADOW_MULTIPLIER = 1.5f;

    private static final int TWO_LIMIT = 2;

    private static final float ZERO_MULTIPLIER = 0;

    // 渐变圆角矩形
    private final RectF mCardBounds;

    // 阴影角画笔
    private Paint mCornerShadowPaint;

    // 阴影边画笔
    private Paint mEdgeShadowPaint;

    // 阴影路径
    private Path mCornerShadowPath;

    // 填充渐变背景颜色
    private Paint mPaint;

    /**
     * Static, so one helper is shared by every instance, and each builder-based constructor
     * replaces it for all of them.
     */
    private static RoundRectHelper sRoundRectHelper;

    /**
     * About 0.7071; (1 - COS_45) * radius is the extra padding a rounded corner needs, roughly
     * 2.93 for a radius of 10.
     */
    private static final double COS_45 = Math.cos(Math.toRadians(45));

    /**
     * Both raw sizes hold the rounded, even values from setShadowSize, with the shadow size
     * already clipped to the max.
     */
    private float mRawMaxShadowSize;
    private float mRawShadowSize;

    /**
     * Starts true, so the first draw always builds the shader and the shadow bitmap; setters set
     * it and draw clears it after rebuilding.
     */
    private boolean mDirty = true;

    private float mCornerRadius;

    /**
     * When true, getPadding reports the shadow padding and the background and shadow use
     * mCardBounds instead of the full inset bounds.
     */
    private boolean mAddPaddingForCorners = false;

    private boolean mPrintedShadowClipWarning = false;

    /**
     * Never null once setBackground has run, because a null list is replaced by a transparent one.
     */
    private ColorStateList mBackground;

    private float mShadowDx;

    private float mShadowDy;

    /**
     * The start color is the one used for the shadow layer and the edge gradient, and the end
     * color is only stored and returned by getShadowColor.
     */
    private int mShadowStartColor;

    private int mShadowEndColor;

    /**
     * Gradient mode is active whenever either color is non-zero, so two 0 values mean a plain fill
     * from mBackground.
     */
    private int mStartBackgroundColor;

    private int mEndBackgroundColor;

    private boolean mIsGradientVertial = false;

    /**
     * When true, draw paints the shadow on every call, whatever the state or shadow support.
     */
    private boolean mFocusDraw;

    /**
     * In circle mode the background is a circle of radius mCornerRadius at the top-left of the
     * canvas, not a rounded rectangle.
     */
    private boolean mDrawCircle = false;

    /**
     * Derived as (int)(raw shadow size * 1.5 + mInsetShadow); for example a size of 8 with an
     * inset of 1 gives 13.
     */
    private float mShadowSize;

    /**
     * Holds a whole number; a value above zero makes the drawable stateful and sets the blur
     * radius of the shadow layer.
     */
    private float mShadowBlur;

    private int mDrawablePaddingBottom;

    private int mDrawablePaddingLeft;

    private int mDrawablePaddingRight;

    private int mDrawablePaddingTop;

    /**
     * Set only by setRectPadding; once true, every draw and rebuild shrinks a copy of the bounds
     * by the four padding values.
     */
    private boolean mInset;

    /**
     * Pixel size of the inset dimension resource; it is added to mShadowSize and to both minimum
     * sizes.
     */
    private final int mInsetShadow;

    /**
     * Rebuilt on every dirty draw; both shadow draw methods skip it while it is null or recycled.
     */
    private Bitmap mShadowBitmap;

    /**
     * 构造roundRect drawable
     *
     * @param context
     * @param pBuilder
     */
    public JuShadowDrawable(Context context, JuShadowBuilder pBuilder) {
        // The resource colors are loaded first, so they can serve as the fallback shadow colors
        // below when the builder gives none.
        mShadowStartColor = ResourceUtil.getColor(context, "cardview_shadow_start_color",
                R.color.cardview_shadow_start_color);
        mShadowEndColor = ResourceUtil.getColor(context, "cardview_shadow_end_color",
                R.color.cardview_shadow_end_color);
        mInsetShadow = ResourceUtil.getDimen(context, "cardview_compat_inset_shadow", R.dimen.cardview_compat_inset_shadow);
        if (mPaint == null) {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        }
        if (mCornerShadowPaint == null) {
            mCornerShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        // The builder's rectangle radius is used as-is here, unlike the other constructor and
        // setCornerRadius, which round it.
        mCornerRadius = pBuilder.getShadowRectRadius();
        mCardBounds = new RectF();
        if (mEdgeShadowPaint == null) {
            mEdgeShadowPaint = new Paint(mCornerShadowPaint);
            mEdgeShadowPaint.setAntiAlias(false);
        }
        // The blur is set before the first draw, because isStateful and the size of the shadow
        // bitmap both read it.
        setShadowBlur(pBuilder.getShadowBlur());
        // The builder's radius goes in as the shadow size and its dy as the max; both are made
        // even, the size is clipped to the max, and a negative value throws
        // IllegalArgumentException.
        setShadowSize(pBuilder.getShadowRectRadius(), pBuilder.getShadowDy());
        setDrawCircle(pBuilder.isDrawCircle());

        // The gradient colors must be stored before setBackground, because setBackground only
        // writes a plain paint color when isGradientColor is false.
        setBackgroundGradientColor(pBuilder.getBackgroundStartColor(), pBuilder.getBackgroundEndColor());
        mIsGradientVertial = pBuilder.isVertialGradient();
        setBackground(pBuilder.getBackgroundColor());

        // A non-zero builder color becomes both shadow colors; 0 selects the resource start and
        // end colors.
        if (pBuilder.getShadowColor() != 0) {
            setShadowColor(new int[]{pBuilder.getShadowColor(), pBuilder.getShadowColor()});
        } else {
            setShadowColor(new int[]{mShadowStartColor, mShadowEndColor});
        }
        setShadowDx(pBuilder.getShadowDx());
        setShadowDy(pBuilder.getShadowDy());

        /**
         * 暂时只支持圆角矩形
         */
        setRoundRectHelper(new RoundRectHelper() {
            // Installs a helper that fills the rectangle with the path from JuRoundRectUtil;
            // because the field is static, it also affects drawables that already exist.
            @Override
            public void drawRoundRect(Canvas canvas, RectF bounds, float pRadius, Paint paint) {
                canvas.drawPath(JuRoundRectUtil.getInstance().getPath(bounds, pRadius), paint);
            }
        });
    }

    /**
     * 构造roundRect drawable
     *
     * @param pResources
     * @param backgroundColor
     * @param radius
     * @param shadowSize
     * @param maxShadowSize
     */
    public JuShadowDrawable(Resources pResources, ColorStateList backgroundColor, float radius, float shadowSize, float maxShadowSize) {
        mShadowStartColor = pResources.getColor(R.color.cardview_shadow_start_color);
        mShadowEndColor = pResources.getColor(R.color.cardview_shadow_end_color);
        mInsetShadow = pResources.getDimensionPixelSize(R.dimen.cardview_compat_inset_shadow);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        setBackground(backgroundColor);
        mCornerShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Adding 0.1 before truncating lets values just under a whole number reach it; 4.95
        // becomes 5 and 4.8 becomes 4.
        mCornerRadius = (int) (radius + 0.1f);
        mCardBounds = new RectF();
        mEdgeShadowPaint = new Paint(mCornerShadowPaint);
        mEdgeShadowPaint.setAntiAlias(false);
        // No RoundRectHelper is installed here, so draw uses whatever helper another instance last
        // set.
        setShadowSize(shadowSize, maxShadowSize);
    }

    /**
     * 构造roundRect drawable
     *
     * @param pResources
     * @param pBuilder
     */
    public JuShadowDrawable(Resources pResources, JuShadowBuilder pBuilder) {
        // Same setup as the Context constructor, except the colors and inset come directly from
        // Resources.
        mShadowStartColor = pResources.getColor(R.color.cardview_shadow_start_color);
        mShadowEndColor = pResources.getColor(R.color.cardview_shadow_end_color);
        mInsetShadow = pResources.getDimensionPixelSize(R.dimen.cardview_compat_inset_shadow);
        if (mPaint == null) {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        }
        if (mCornerShadowPaint == null) {
            mCornerShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        mCornerRadius = pBuilder.getShadowRectRadius();
        mCardBounds = new RectF();
        if (mEdgeShadowPaint == null) {
            mEdgeShadowPaint = new Paint(mCornerShadowPaint);
            mEdgeShadowPaint.setAntiAlias(false);
        }
        setShadowBlur(pBuilder.getShadowBlur());
        setShadowSize(pBuilder.getShadowRectRadius(), pBuilder.getShadowDy());
        setDrawCircle(pBuilder.isDrawCircle());
        // This order matters in the same way: the gradient colors come before setBackground so
        // that a gradient leaves the paint color untouched.
        setBackgroundGradientColor(pBuilder.getBackgroundStartColor(), pBuilder.getBackgroundEndColor());
        mIsGradientVertial = pBuilder.isVertialGradient();
        setBackground(pBuilder.getBackgroundColor());

        if (pBuilder.getShadowColor() != 0) {
            setShadowColor(new int[]{pBuilder.getShadowColor(), pBuilder.getShadowColor()});
        } else {
            setShadowColor(new int[]{mShadowStartColor, mShadowEndColor});
        }
        setShadowDx(pBuilder.getShadowDx());
        setShadowDy(pBuilder.getShadowDy());

        /**
         * 暂时只支持圆角矩形
         */
        setRoundRectHelper(new RoundRectHelper() {
            @Override
            public void drawRoundRect(Canvas canvas, RectF bounds, float pRadius, Paint paint) {
                canvas.drawPath(JuRoundRectUtil.getInstance().getPath(bounds, pRadius), paint);
            }
        });
    }

    /**
     * The one drawing hook for the background outline, called from draw with either mCardBounds or
     * the inset bounds and the current corner radius.
     */
    public interface RoundRectHelper {
        /**
         * Implementers should draw the provided rounded rect to the given Canvas.
         *
         * @param canvas  Canvas to draw.
         * @param bounds  Bounds of the round rect.
         * @param paint   Paint object to draw with.
         * @param pRadius
         */
        void drawRoundRect(Canvas canvas, RectF bounds, float pRadius, Paint paint);
    }

    /**
     * Sets the gradient background colors.
     *
     * @param startBackgroundColor The start color of the card's gradient background.
     * @param endBackgroundColor   The end color of the card's gradient background.
     */
    private void setBackgroundGradientColor(int startBackgroundColor, int endBackgroundColor) {
        mStartBackgroundColor = startBackgroundColor;
        mEndBackgroundColor = endBackgroundColor;
    }

    /**
     * 设置背景,当不存在背景时，默认创建透明背景
     *
     * @param backgroundColor
     */
    private void setBackground(ColorStateList backgroundColor) {
        // In gradient mode only the list is stored; the paint keeps its gradient shader and its
        // color is not touched.
        mBackground = backgroundColor == null ? ColorStateList.valueOf(Color.TRANSPARENT) : backgroundColor;
        if (!isGradientColor()) {
            mPaint.setColor(mBackground.getColorForState(getState(), mBackground.getDefaultColor()));
        }
    }

    /**
     * Returns true if we should draw a gradient instead of a plain color.
     * A gradient is drawn when any gradient color is set.
     *
     * @return whether a gradient background color is set.
     */
    private boolean isGradientColor() {
        // Reads only the two stored colors, so the test does not change with state or bounds.
        return mStartBackgroundColor != 0 || mEndBackgroundColor != 0;
    }

    /**
     * Rounds the given value to an int and makes it even.
     *
     * @param radius value to round
     * @return The even int value of the rounded radius.
     */
    private int toEven(float radius) {
        // Rounds half up and then drops odd results by one: 5.4 gives 5 and then 4, 6.6 gives 7
        // and then 6, 3.5 gives 4.
        int r = (int) (radius + 0.5f);
        if (r % 2 == 1) {
            return r - 1;
        }
        return r;
    }

    /**
     * 设置圆角矩形helper
     *
     * @param roundRectHelper
     */
    public static void setRoundRectHelper(RoundRectHelper roundRectHelper) {
        // Replaces the helper for all instances at once, because the field is static.
        sRoundRectHelper = roundRectHelper;
    }

    /**
     * Changes the result of getPadding and which rectangle draw fills; it requests a redraw but
     * does not set mDirty.
     */
    public void setAddPaddingForCorners(boolean addPaddingForCorners) {
        mAddPaddingForCorners = addPaddingForCorners;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the three paints are affected; the shadow bitmap is drawn with a null paint, so it
        // stays fully opaque.
        mPaint.setAlpha(alpha);
        mCornerShadowPaint.setAlpha(alpha);
        mEdgeShadowPaint.setAlpha(alpha);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Bounds feed mCardBounds, the gradient endpoints and the bitmap size, so all of them are
        // rebuilt on the next draw.
        mDirty = true;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // Marks the drawable dirty even if the bounds are unchanged, which covers the case where
        // super does not call onBoundsChange.
        mDirty = true;
        super.setBounds(left, top, right, bottom);
    }

    /**
     * 阴影内边大小
     * Both sizes are rounded to even values; the shadow size is clipped to the max shadow size.
     *
     * @param pShadowSize
     * @param pMaxShadowSize
     */
    private void setShadowSize(float pShadowSize, float pMaxShadowSize) {
        // Negative values are rejected before toEven, which rounds only non-negative values
        // correctly.
        if (pShadowSize < 0) {
            throw new IllegalArgumentException("Invalid shadow size " + pShadowSize
                    + ". Must be >= 0");
        }
        if (pMaxShadowSize < 0) {
            throw new IllegalArgumentException("Invalid max shadow size "
                    + pMaxShadowSize + ". Must be >= 0");
        }
        pShadowSize = toEven(pShadowSize);
        pMaxShadowSize = toEven(pMaxShadowSize);
        // Example: size 10 with max 6 stores 6 as the size.
        if (pShadowSize > pMaxShadowSize) {
            pShadowSize = pMaxShadowSize;
            if (!mPrintedShadowClipWarning) {
                mPrintedShadowClipWarning = true;
            }
        }
        // An unchanged pair returns early; on the very first call with (0, 0) this also leaves
        // mShadowSize at 0 and skips the inset dimension.
        if (mRawShadowSize == pShadowSize && mRawMaxShadowSize == pMaxShadowSize) {
            return;
        }
        mRawShadowSize = pShadowSize;
        mRawMaxShadowSize = pMaxShadowSize;
        mShadowSize = (int) (pShadowSize * 1.5f + mInsetShadow);
        mDirty = true;
        invalidateSelf();
    }

    @Override
    public boolean getPadding(Rect padding) {
        // Example: max shadow 4 and radius 10 give a vertical padding of ceil(6 + 2.93) = 9 and a
        // horizontal padding of ceil(4 + 2.93) = 7.
        final int vOffset = (int) Math.ceil(
                calculateVerticalPadding(mRawMaxShadowSize, mCornerRadius,
                        mAddPaddingForCorners));
        final int hOffset = (int) Math.ceil(
                calculateHorizontalPadding(mRawMaxShadowSize, mCornerRadius,
                        mAddPaddingForCorners));
        padding.set(hOffset, vOffset, hOffset, vOffset);
        // When padding for corners is off, both offsets are 0 and false is returned.
        return mAddPaddingForCorners;
    }

    /**
     * 设置绘制区域偏移
     *
     * @param pLeftOffset
     * @param pRightOffset
     * @param pTopOffset
     * @param pBottomOffset
     */
    public void setRectPadding(int pLeftOffset, int pRightOffset, int pTopOffset, int pBottomOffset) {
        mDrawablePaddingLeft = pLeftOffset;
        mDrawablePaddingRight = pRightOffset;
        mDrawablePaddingTop = pTopOffset;
        mDrawablePaddingBottom = pBottomOffset;
        // Marks the drawable dirty but does not invalidate, so the new padding shows on the next
        // draw that something else triggers.
        mInset = true;
        mDirty = true;
    }

    private Rect getInsetBounds() {
        // Works on a copy so that the drawable's own bounds are never shrunk.
        final Rect bounds = new Rect(getBounds());
        if (mInset) {
            bounds.left += mDrawablePaddingLeft;
            bounds.right -= mDrawablePaddingRight;
            bounds.top += mDrawablePaddingTop;
            bounds.bottom -= mDrawablePaddingBottom;
        }
        return bounds;
    }

    /**
     * Calculates the vertical padding needed for the shadow and the rounded corners:
     * 1.5 * maxShadowSize + (1 - cos(45)) * cornerRadius, or 0 when no padding is added.
     *
     * @param maxShadowSize        The max size of the shadow
     * @param cornerRadius         The radius of the corner
     * @param addPaddingForCorners Whether padding should be added
     * @return vertical padding for top and bottom sides
     */
    static float calculateVerticalPadding(float maxShadowSize, float cornerRadius,
                                          boolean addPaddingForCorners) {
        // Matches the vertical offset that buildComponents uses for mCardBounds, plus the corner
        // term.
        if (addPaddingForCorners) {
            return (float) (SHADOW_MULTIPLIER * maxShadowSize
                    + (1 - COS_45) * cornerRadius);
        } else {
            return 0;
        }
    }

    /**
     * Calculates the horizontal padding needed for the shadow and the rounded corners.
     * <br />
     * maxShadowSize + (1 - cos(45)) * cornerRadius, or 0 when no padding is added.
     *
     * @param maxShadowSize
     * @param cornerRadius
     * @param addPaddingForCorners
     * @return horizontal padding for start and end sides
     */
    static float calculateHorizontalPadding(float maxShadowSize, float cornerRadius,
                                            boolean addPaddingForCorners) {
        // Uses the unscaled max shadow size, the same horizontal inset that buildComponents
        // applies.
        if (addPaddingForCorners) {
            return (float) (maxShadowSize + (1 - COS_45) * cornerRadius);
        } else {
            return 0;
        }
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        // A plain fill returns false when the state keeps the same color, which avoids a rebuild;
        // gradient mode always rebuilds and returns true.
        if (!isGradientColor()) {
            final int newColor = mBackground.getColorForState(stateSet,
                    mBackground.getDefaultColor());
            if (mPaint.getColor() == newColor) {
                return false;
            }
            mPaint.setColor(newColor);
        }
        mDirty = true;
        invalidateSelf();
        return true;
    }

    @Override
    public boolean isStateful() {
        // View passes its states to a background only while it is stateful, so with zero blur
        // onStateChange and the focused-state shadow are never reached.
        return mShadowBlur > 0;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the background paint gets the filter; the shadow bitmap and the shadow paints are
        // not filtered.
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always translucent, because the shadow and rounded corners leave partly transparent
        // pixels.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * 修改圆角矩形或圆形半径大小
     *
     * @param pRadius
     */
    public void setCornerRadius(float pRadius) {
        if (pRadius < 0) {
            throw new IllegalArgumentException("Invalid radius " + pRadius
                    + ". Must be >= 0");
        }
        // Rounds half up to a whole number; 3.5 becomes 4 and 3.4 becomes 3.
        final float radius = (int) (pRadius + .5f);
        // An equal radius returns without marking dirty, so no rebuild or redraw happens.
        if (Float.compare(mCornerRadius, radius) == 0) {
            return;
        }
        mCornerRadius = radius;
        mDirty = true;
        invalidateSelf();
    }

    public void setShadowBlur(float shadowBlur) {
        if (shadowBlur < 0) {
            throw new IllegalArgumentException("Invalid blur " + shadowBlur
                    + ". Must be >= 0");
        }
        // The blur is rounded to a whole level. A change marks the components dirty.
        final float shadowBlurLevel = (int) (shadowBlur + .5f);
        // An unchanged level returns early, which avoids rebuilding the bitmap.
        if (mShadowBlur == shadowBlurLevel) {
            return;
        }
        mShadowBlur = shadowBlurLevel;
        mDirty = true;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // The rebuild uses the padding-adjusted bounds, so mCardBounds and the gradient follow
        // setRectPadding.
        if (mDirty) {
            buildComponents(getInsetBounds());
            mDirty = false;
        }
        // The order gives priority to circle mode, then forced focus drawing, then the focused
        // state; no more than one branch runs per draw.
        if (mDrawCircle && AnimationController.instance().isSupportShadow()) {
            drawCircleShadow(canvas);
        } else if (mFocusDraw) {
            // Draw shadow in margin area.
            drawShadow(canvas);
        } else if (isStateful() && getState().length > 0 && AnimationController.instance().isSupportShadow()) {
            // Shifts the shadow down by half the raw shadow size; the matching translate after the
            // loop restores the canvas before the background is filled.
            canvas.translate(0, mRawShadowSize / 2);
            // Draws once for each state_focused entry in the array, so duplicate entries would
            // draw the shadow more than once.
            for (int i = 0; i < getState().length; i++) {
                if (getState()[i] == android.R.attr.state_focused) {
                    // Draw shadow in margin area.
                    drawShadow(canvas);
                }
            }
            canvas.translate(0, -mRawShadowSize / 2);
        }

        // Draw rounded rect for background.
        if (mDrawCircle) {
            // Centred at (r, r) with radius r, which places the circle in the canvas's top-left
            // square of side 2r, whatever the bounds.
            canvas.drawCircle(mCornerRadius, mCornerRadius, mCornerRadius, mPaint);
        } else {
            final Rect bounds = new Rect(getBounds());
            // The padding from setRectPadding is applied to a copy of the bounds on every draw.
            if (mInset) {
                bounds.left += mDrawablePaddingLeft;
                bounds.right -= mDrawablePaddingRight;
                bounds.top += mDrawablePaddingTop;
                bounds.bottom -= mDrawablePaddingBottom;
            }
            // When padding for corners is on, the background is the shadow-inset card rectangle;
            // otherwise it is the padding-adjusted bounds.
            sRoundRectHelper.drawRoundRect(canvas, mAddPaddingForCorners ? mCardBounds : new RectF(bounds), mCornerRadius,
                    mPaint);
        }
    }

    /**
     * Does not invalidate, so the change shows on the next draw.
     */
    public void focusedDrawShadow(boolean focusDraw) {
        mFocusDraw = focusDraw;
    }

    public void setDrawCircle(boolean drawCircle) {
        mDrawCircle = drawCircle;
    }

    /**
     * The bitmap was widened by 2r and its circle centred at (2r, 2r - dy/2), so drawing it at
     * (-r, -r) puts the shadow's centre at (r, r - dy/2), over the background circle.
     */
    private void drawCircleShadow(Canvas canvas) {
        if (mShadowBitmap != null && !mShadowBitmap.isRecycled()) {
            canvas.drawBitmap(mShadowBitmap, -mCornerRadius, -mCornerRadius, null);
        }
    }

    private void drawShadow(Canvas canvas) {
        if (mShadowBitmap != null && !mShadowBitmap.isRecycled()) {
            final float blurOffSet = mShadowBlur * 1.3f;
            // The bitmap's rectangle sits at (offset - dx, offset - dy), so this position puts it
            // at (mDrawablePaddingLeft, 0) on the canvas; the shadow layer's own (dx, dy) then
            // moves the visible shadow.
            canvas.drawBitmap(mShadowBitmap, -blurOffSet + mShadowDx + mDrawablePaddingLeft, -blurOffSet + mShadowDy, null);
        }
    }

    /**
     * Builds the corner shadow path, sets up the shadow paints and
     * creates the shadow bitmap if it does not exist yet.
     */
    private void buildShadowCorners() {
        // The blur radius is used as the size of the inner corner box, so a blur of 10 gives inner
        // bounds from -10 to 10.
        final float shadowBlurCornerSizeOuterX = mShadowBlur;
        final float shadowBlurCornerSizeOuterY = mShadowBlur;
        final RectF innerBounds = new RectF(-shadowBlurCornerSizeOuterX, -shadowBlurCornerSizeOuterY,
                shadowBlurCornerSizeOuterX, shadowBlurCornerSizeOuterY);

        final RectF outerBounds = new RectF(innerBounds);
        outerBounds.inset(-mShadowSize, -mShadowSize);

        if (mCornerShadowPath == null) {
            mCornerShadowPath = new Path();
        } else {
            mCornerShadowPath.reset();
        }
        mCornerShadowPath.setFillType(Path.FillType.EVEN_ODD);
        mCornerShadowPath.moveTo(-mShadowBlur, 0);
        mCornerShadowPath.rLineTo(-mShadowSize, 0);
        // outer arc
        mCornerShadowPath.arcTo(outerBounds, 180f, 90f, false);
        // inner arc
        mCornerShadowPath.arcTo(innerBounds, 270f, -90f, false);
        mCornerShadowPath.close();
        // The paint's own fill is transparent, so what reaches the bitmap comes from this shadow
        // layer: blur mShadowBlur, offset (dx, dy), in the start color.
        mCornerShadowPaint.setShadowLayer(mShadowBlur, mShadowDx, mShadowDy, mShadowStartColor);
        mCornerShadowPaint.setColor(Color.TRANSPARENT);
        mCornerShadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        // The bitmap is recreated on every build, so it follows the current bounds, blur and
        // offsets.
        mShadowBitmap = null;
        if (mShadowBitmap == null) {
            RectF rectF;
            // Uses the same rectangle that draw fills in each mode, so the shadow follows the
            // background shape.
            if (mAddPaddingForCorners) {
                rectF = new RectF(mCardBounds);
            } else {
                // 兼容Inset
                final Rect bounds = new Rect(getBounds());
                if (mInset) {
                    bounds.left += mDrawablePaddingLeft;
                    bounds.right -= mDrawablePaddingRight;
                    bounds.top += mDrawablePaddingTop;
                    bounds.bottom -= mDrawablePaddingBottom;
                }
                rectF = new RectF(bounds);
            }
            // 对于模糊阴影，设置绘制一半
            rectF.inset(0, mShadowDy / 2);
            // The rectangle was first shrunk vertically by dy/2 at both top and bottom, so dy 8
            // turns a height of 100 into 92; a negative dy makes it taller.
            mShadowBitmap = createShadowBitmap(rectF);
        }

        mEdgeShadowPaint.setShader(
                new LinearGradient(0, -mShadowBlur + mShadowSize, 0, -mShadowBlur - mShadowSize,
                        new int[]{mShadowStartColor, mShadowStartColor, Color.TRANSPARENT}, new float[]{0f, .5f, 1f},
                        Shader.TileMode.CLAMP));

        mEdgeShadowPaint.setStyle(Paint.Style.FILL);
        mEdgeShadowPaint.setAntiAlias(false);
    }

    /**
     * 设置背景渐变rect
     */
    private void buildComponents(Rect bounds) {
        // Example: bounds (0, 0, 200, 100) with a raw max of 4 give card bounds (4, 6, 196, 94).
        final float verticalOffset = mRawMaxShadowSize * SHADOW_MULTIPLIER;
        mCardBounds.set(bounds.left + mRawMaxShadowSize, bounds.top + verticalOffset,
                bounds.right - mRawMaxShadowSize, bounds.bottom - verticalOffset);
        // The gradient spans the inset bounds, not the card bounds.
        buildGradientPaint(bounds);
        // Must run after mCardBounds is set, because the bitmap reads it when padding for corners
        // is on.
        buildShadowCorners();
    }

    public Bitmap createShadowBitmap(RectF rectF) {
        // A margin of 1.3 times the blur is kept on every side for the blur to spread into; draw
        // positions the bitmap with the same factor.
        final float shadowOffset = mShadowBlur * 1.3f;
        float width = rectF.width();
        float height = rectF.height();
        if (mDrawCircle) {
            width = width + mCornerRadius * 2;
            height = height + mCornerRadius * 2;
        }
        // Example: a 100 x 40 rectangle with blur 10 gives a margin of 13 and a bitmap of 126 x
        // 66; a size of 0 (an empty rectangle with no blur) makes createBitmap throw
        // IllegalArgumentException.
        final Bitmap output = Bitmap
                .createBitmap((int) (width + shadowOffset * 2), (int) (height + shadowOffset * 2), Bitmap.Config.ARGB_4444);
        final Canvas canvas = new Canvas(output);
        if (mDrawCircle) {
            // Centred at (2r, 2r - dy/2) with radius r - 5; drawCircleShadow assumes this centre
            // when it places the bitmap at (-r, -r).
            canvas.drawCircle(mCornerRadius * 2, mCornerRadius * 2 - mShadowDy / 2, mCornerRadius - 5, mCornerShadowPaint);
        } else {
            // Moved by (-dx, -dy) so that the shadow layer's (+dx, +dy) offset brings the shadow
            // back inside the margin.
            RectF shadowRect = new RectF(shadowOffset - mShadowDx, shadowOffset - mShadowDy, width + shadowOffset - mShadowDx,
                    height + shadowOffset - mShadowDy);
            canvas.drawRoundRect(shadowRect, mCornerRadius, mCornerRadius, mCornerShadowPaint);
        }
        return output;
    }

    /**
     * Creates a new gradient color shader based on the bounds of the current
     * view if gradient colors are set, otherwise does nothing.
     */
    private void buildGradientPaint(final Rect pBounds) {
        // Without gradient colors the shader is left as it is and the paint's plain color is used.
        if (isGradientColor()) {
            // Vertical runs from top to bottom along the left edge, and horizontal from left to
            // right along the top; CLAMP repeats the end colors outside that span.
            if (mIsGradientVertial) {
                mPaint.setShader(new LinearGradient(pBounds.left, pBounds.top, pBounds.left, pBounds.bottom,
                        new int[]{mStartBackgroundColor, mEndBackgroundColor},
                        new float[]{0, 1},
                        Shader.TileMode.CLAMP));
            } else {
                mPaint.setShader(new LinearGradient(pBounds.left, pBounds.top, pBounds.right, pBounds.top,
                        new int[]{mStartBackgroundColor, mEndBackgroundColor},
                        new float[]{0, 1},
                        Shader.TileMode.CLAMP));
            }
        }
    }

    /**
     * Returns the radius for the corners of the view.
     *
     * @return The radius
     */
    public float getCornerRadius() {
        return mCornerRadius;
    }

    /**
     * Fills the rect exactly as getPadding does and ignores its return value.
     */
    public void getMaxShadowAndCornerPadding(final Rect into) {
        getPadding(into);
    }

    /**
     * Set the 'dx'' value for the shadow.
     *
     * @param pShadowDx
     */
    public void setShadowDx(float pShadowDx) {
        // Marks the drawable dirty without invalidating; the bitmap and the shadow layer pick up
        // the new offset on the next draw.
        mShadowDx = pShadowDx;
        mDirty = true;
    }

    public float getShadowDx() {
        return mShadowDx;
    }

    /**
     * Set the 'dy'' value for the shadow.
     *
     * @param pShadowDy
     */
    public void setShadowDy(float pShadowDy) {
        // dy also decides how much buildShadowCorners shrinks the rectangle vertically, so
        // changing it changes the bitmap height too.
        mShadowDy = pShadowDy;
        mDirty = true;
    }

    public float getShadowDy() {
        return mShadowDy;
    }

    /**
     * Set the start and end colors for the shadow.
     *
     * @param pShadowColors
     */
    public void setShadowColor(int[] pShadowColors) {
        // Needs at least two entries; nothing is marked dirty, so the new start color reaches the
        // shadow only on the next rebuild.
        mShadowStartColor = pShadowColors[0];
        mShadowEndColor = pShadowColors[1];
    }

    /**
     * Returns a new array each call, so changing it does not change the drawable.
     */
    public int[] getShadowColor() {
        return new int[]{mShadowStartColor, mShadowEndColor};
    }

    /**
     * Sets the shadow size.
     *
     * @param shadowSize
     */
    public void setShadowSize(float shadowSize) {
        // Keeps the current max, so the size is clipped to it; while the max is 0 every size
        // becomes 0.
        setShadowSize(shadowSize, mRawMaxShadowSize);
    }

    /**
     * Sets the max shadow size.
     *
     * @param pMaxShadowSize
     */
    public void setMaxShadowSize(float pMaxShadowSize) {
        // The current raw size is clipped to the new max if it is larger.
        setShadowSize(mRawShadowSize, pMaxShadowSize);
    }

    public float getShadowSize() {
        return mRawShadowSize;
    }

    public float getMaxShadowSize() {
        return mRawMaxShadowSize;
    }

    /**
     * @return The minimum width needed to fit the content of the View.
     */
    public float getMinWidth() {
        // Example: max 4, radius 10, inset 1 give 2 * (max(4, 13) + 5) = 36.
        final float content = 2 *
                (Math.max(mRawMaxShadowSize, mCornerRadius + mInsetShadow + mRawMaxShadowSize / 2) + (mRawMaxShadowSize + mInsetShadow));
        return content;
    }

    /**
     * @return The minimum height needed to fit the content of the View.
     */
    public float getMinHeight() {
        // Uses the 1.5-scaled vertical shadow; with the same values, 2 * (max(4, 14) + 7) = 42.
        float viewHeight = mRawMaxShadowSize * SHADOW_MULTIPLIER;
        return 2 * (Math.max(mRawMaxShadowSize, mCornerRadius + mInsetShadow + viewHeight / 2) + (viewHeight + mInsetShadow));
    }

    public void setColor(ColorStateList pList) {
        // A null list becomes transparent; in gradient mode the paint color stays as it was.
        setBackground(pList);
        invalidateSelf();
    }

    /**
     * Returns the stored list itself, which is transparent when a null list was set.
     */
    public ColorStateList getColor() {
        return mBackground;
    }


}
