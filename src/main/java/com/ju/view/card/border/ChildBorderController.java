/*
 * Draws a child-style focus box in three layers: a shadow image, a rounded ring border and an
 * optional pendant icon. setRect derives the three drawing rectangles from one target rectangle,
 * setBorderDrawable picks between a black-and-white ring and a black-and-gradient ring,
 * setIconDrawable stores the icon, and onDrawFocusBox paints them in that order. The shadow, ring
 * drawables and both layer stacks are static, so they are built once and shared by every instance;
 * a gradient update made through one controller changes the ring that all instances draw.
 */
package com.ju.view.card.border;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;

import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.R;

public class ChildBorderController implements IBorderController {
    private static final String TAG = "ChildBorderController";

    /**
     * Each static drawable is created by the first constructor that finds it null, using that
     * view's resources, and is reused afterwards.
     */
    private static Drawable sShadowDrawable;
    private static ChildBorderDrawable sBorderDrawable;
    private static ChildBorderDrawable sWhiteDrawable;
    private static ChildBorderDrawable sBlackDrawable;
    private static LayerDrawable sLayerDrawable;
    private static LayerDrawable sWhiteLayerDrawable;
    private final FocusBoxView mFocusBoxView;

    private final Resources mResources;
    private final Rect mShadowRect = new Rect();
    private final Rect mBorderRect = new Rect();
    private final Rect mIconRect = new Rect();
    private final PaintFlagsDrawFilter mPaintFlagsDrawFilter = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Thickness of the colored ring in whole pixels, rounded up from dimen_4 and returned by
     * getLineWidth.
     */
    private final int lineWidth;
    private Drawable mIconDrawable;
    private Drawable borderDrawable;

    public ChildBorderController(FocusBoxView view) {
        mFocusBoxView = view;
        mResources = ResourceUtil.getResources(view.getContext());
        if (sShadowDrawable == null) {
            sShadowDrawable = mResources.getDrawable(R.drawable.focus_poster_only_shadow);
        }

        float childFocusWidth = mResources.getDimension(R.dimen.dimen_4);
        float childFocusStrokeWidth = mResources.getDimension(R.dimen.dimen_6);
        lineWidth = (int) Math.ceil(childFocusWidth);
        if (sBorderDrawable == null) {
            sBorderDrawable = new ChildBorderDrawable(new int[]{Color.WHITE, Color.WHITE}, mResources.getDimension(R.dimen.dimen_12), childFocusWidth);
        }
        if (sWhiteDrawable == null) {
            sWhiteDrawable = new ChildBorderDrawable(new int[]{Color.WHITE, Color.WHITE}, mResources.getDimension(R.dimen.dimen_12), childFocusWidth);
        }
        if (sBlackDrawable == null) {
            sBlackDrawable = new ChildBorderDrawable(new int[]{Color.BLACK, Color.BLACK}, mResources.getDimension(R.dimen.dimen_12), childFocusStrokeWidth);
        }
    }

    @Override
    public int getLineWidth() {
        return lineWidth;
    }

    public void setIconDrawable(Drawable drawable) {
        mIconDrawable = drawable;
    }

    public void setBorderDrawable(boolean isShow, int[] array) {
        if (!isShow) { // 不显示背景时，显示纯色边框
            // The black ring comes first so it is drawn underneath; the white layer stack is built
            // only once and then reused.
            Drawable[] mArrayDrawable = new Drawable[2];
            mArrayDrawable[0] = sBlackDrawable;
            mArrayDrawable[1] = sWhiteDrawable;
            if (sWhiteLayerDrawable == null) {
                sWhiteLayerDrawable = new LayerDrawable(mArrayDrawable);
            }
            borderDrawable = sWhiteLayerDrawable;
        } else { // 显示背景，设置渐变色边框
            // The gradient ring is shared, so its shader is rebuilt only when the first or second
            // color differs from the stored pair; array must hold at least two entries here. For
            // example, stored {WHITE, WHITE} and a new theme pair trigger one update, and a repeat
            // call with the same pair does nothing.
            if (sBorderDrawable != null && sBorderDrawable.getDrawableColor() != null &&
                    (array[0] != sBorderDrawable.getDrawableColor()[0] ||
                            array[1] != sBorderDrawable.getDrawableColor()[1])) {
                LogUtil.d(TAG, "update child theme gradient color");
                // 根据最新收到的array, 更新sBorderDrawable中的渐变色。
                sBorderDrawable.updateShaderFactory(array);
            }
            // The stack holds sBorderDrawable itself, so later color updates show without
            // rebuilding it.
            if (sLayerDrawable == null) {
                Drawable[] mArrayDrawable2 = new Drawable[2];
                mArrayDrawable2[0] = sBlackDrawable;
                mArrayDrawable2[1] = sBorderDrawable;
                sLayerDrawable = new LayerDrawable(mArrayDrawable2);
            }
            borderDrawable = sLayerDrawable;
        }
    }

    @Override
    public void onDrawFocusBox(Canvas canvas) {
        // Turns on anti-aliasing and bitmap filtering for everything drawn below, including the
        // scaled shadow and icon.
        canvas.setDrawFilter(mPaintFlagsDrawFilter);

        draw(sShadowDrawable, mShadowRect, canvas);

        // Reached when setBorderDrawable was never called; it builds a fresh white ring over a
        // black ring and stores the result in the static white stack, which replaces that stack
        // for every instance.
        if (borderDrawable == null) {
            LogUtil.e(TAG, "borderDrawable is null");
            ShapeDrawable mShapeDrawable2 = new ChildBorderDrawable(new int[]{Color.WHITE, Color.WHITE}, mResources.getDimension(R.dimen.dimen_12), mResources.getDimension(R.dimen.dimen_4));
            ShapeDrawable mBlackShapeDrawable = new ChildBorderDrawable(new int[]{Color.BLACK, Color.BLACK}, mResources.getDimension(R.dimen.dimen_12), mResources.getDimension(R.dimen.dimen_6));
            Drawable[] mArrayDrawable = new Drawable[2];
            mArrayDrawable[0] = mBlackShapeDrawable;
            mArrayDrawable[1] = mShapeDrawable2;
            sWhiteLayerDrawable = new LayerDrawable(mArrayDrawable);
            borderDrawable = sWhiteLayerDrawable;
        }

        draw(borderDrawable, mBorderRect, canvas);

        // The icon is drawn last and only while the owning view's pendant flag is set; a recycled
        // bitmap ends the draw without it.
        if (mIconDrawable != null && mFocusBoxView.isShowPendant) {
            // 位图已被回收时不再绘制图标
            if (mIconDrawable instanceof BitmapDrawable) {
                if (((BitmapDrawable) mIconDrawable).getBitmap() != null && ((BitmapDrawable) mIconDrawable).getBitmap().isRecycled()) {
                    return;
                }
            }
            draw(mIconDrawable, mIconRect, canvas);
        }
    }

    private void draw(Drawable drawable, Rect rect, Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds(rect);
            drawable.draw(canvas);
        }
    }

    public void setRect(Rect rect) {
        // The shadow area is the target grown by 36 pixels on every side, e.g. (100, 100, 300,
        // 200) becomes (64, 64, 336, 236).
        mShadowRect.set(rect.left - 36, rect.top - 36, rect.right + 36, rect.bottom + 36);
        Resources resources = ResourceUtil.getResources(mFocusBoxView.getContext());

        int focusPadding = resources.getDimensionPixelOffset(R.dimen.dimen_2);
        mBorderRect.set(rect.left - focusPadding, rect.top - focusPadding,
                rect.right + focusPadding, rect.bottom + focusPadding);

        // The icon box starts at the target's left edge and is dimen_58 wide. It spans from
        // dimen_36 above the top edge to dimen_10 below it, so it straddles the top border.
        mIconRect.set(rect.left, rect.top - (resources.getDimensionPixelOffset(R.dimen.dimen_36)),
                rect.left + (resources.getDimensionPixelOffset(R.dimen.dimen_58)), rect.top +
                        (resources.getDimensionPixelOffset(R.dimen.dimen_10)));

        // Writes the shadow area back into the caller's rect, so the caller sees the full region
        // the box covers. This must come last because the lines above read the original bounds.
        rect.set(mShadowRect);
    }

}
