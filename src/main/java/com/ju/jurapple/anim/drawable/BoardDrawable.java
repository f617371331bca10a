/*
 * Strokes a rectangular or rounded border along the bounds, with a thin black outline inset inside
 * it. resetPath rebuilds both paths on each setBounds and setRadius, and draw only strokes the
 * cached paths, so corner or layering changes show after the next rebuild. The inset is the
 * constructor's border width minus the black stroke width. That black width comes from dimen_3 for
 * layered images and from dimen_2 otherwise.
 */
package com.ju.jurapple.anim.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.ju.jurapple.anim.beans.Corner;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.view.R;

public class BoardDrawable extends Drawable {
    private final Paint mBlackPaint;
    private final Paint paint;
    private final Path blackPath;
    private final Path path;
    private Corner mCorner;
    private final int mWidth;
    private int mBlackPaintWidth;
    private int mLayerBlackPaintWidth;
    private boolean isLayeredImage;

    public BoardDrawable(int radius, int width, Context context) {
        mCorner = new Corner(radius);
        paint = new Paint();
        path = new Path();
        blackPath = new Path();
        this.mWidth = width;
        // Without a context both black widths stay 0, so the inset equals the full border width.
        if (context != null) {
            mBlackPaintWidth = ResourceUtil.getDimen(context, "dimen_2", R.dimen.dimen_2);
            mLayerBlackPaintWidth = ResourceUtil.getDimen(context, "dimen_3", R.dimen.dimen_3);
        }
        mCorner.setRadius(radius);
        paint.setColor(Color.WHITE);
        mBlackPaint = new Paint();
        mBlackPaint.setColor(Color.BLACK);
        mBlackPaint.setStrokeWidth(mBlackPaintWidth);
        mBlackPaint.setStyle(Paint.Style.STROKE);
        mBlackPaint.setAntiAlias(true);

        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    /**
     * Read only by resetPath, so set this before setBounds or setRadius for it to take effect.
     */
    public void setLayeredImage(boolean layeredImage) {
        isLayeredImage = layeredImage;
    }

    @Override
    public void draw(Canvas canvas) {
        // The white border is drawn first, so the black outline paints over it where they overlap.
        canvas.drawPath(path, paint);
        canvas.drawPath(blackPath, mBlackPaint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        resetPath(new RectF(left, top, right, bottom));

    }

    private void resetPath(RectF rect) {
        path.reset();
        blackPath.reset();

        int blackStrokeWidthOffset = 0;
        if (isLayeredImage) {
            // E.g. mWidth 6 and a black width of 2 give an inset of 4, so bounds (0,0,100,100)
            // yield a black rect of (4,4,96,96).
            blackStrokeWidthOffset = mWidth - mLayerBlackPaintWidth;
        } else {
            blackStrokeWidthOffset = mWidth - mBlackPaintWidth;
        }

        if (mCorner != null) {
            int radius = mCorner.getRadius();
            // The same radius is used on all four corners, each given as an x and y pair.
            path.addRoundRect(rect, new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, Path.Direction.CW);
            // A black stroke as wide as the border or wider gets no path, so nothing black is
            // drawn.
            if (blackStrokeWidthOffset > 0) {
                RectF blackRect = new RectF(rect);
                blackRect.top += blackStrokeWidthOffset;
                blackRect.bottom -= blackStrokeWidthOffset;
                blackRect.left += blackStrokeWidthOffset;
                blackRect.right -= blackStrokeWidthOffset;

                blackPath.addRoundRect(blackRect, new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, Path.Direction.CW);
            }
        } else {
            path.addRect(rect, Path.Direction.CW);
            if (blackStrokeWidthOffset > 0) {
                RectF blackRect = new RectF(rect);
                blackRect.top += blackStrokeWidthOffset;
                blackRect.bottom -= blackStrokeWidthOffset;
                blackRect.left += blackStrokeWidthOffset;
                blackRect.right -= blackStrokeWidthOffset;

                blackPath.addRect(blackRect, Path.Direction.CW);
            }
        }
    }

    @Override
    public void setBounds(Rect bounds) {
        super.setBounds(bounds);
        resetPath(new RectF(bounds));
    }

    public void setRadius(Corner radius) {
        mCorner = radius;
        resetPath(new RectF(getBounds()));
    }

    /**
     * Changes only the stroke width; the black inset still uses the constructor width.
     */
    public void setWidth(int borderWidth) {
        paint.setStrokeWidth(borderWidth);
    }
}
