/*
 * Draws a text label on a filled background rect placed at a margin position of the drawing area.
 * draw asks DrawElementUtils for the rect and fills it, with rounded corners only from API 21. It
 * then sets size, bold and color on the shared Paint and draws the text at the x and alignment
 * chosen by updateTextPaintAlign. The setters must be called before draw, and the Paint keeps the
 * changed settings afterwards.
 */
package com.ju.middleware.ui.element;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;

import com.ju.element.CustomDrawElement;
import com.ju.element.DrawElementUtils;
import com.ju.middleware.ui.R;

public class TextCenterRectElement extends CustomDrawElement {

    /**
     * Canvas.drawRoundRect with plain float coordinates exists only from API 21, so older systems
     * get a square-cornered rect instead.
     */
    private static final int MIN_SDK_VERSION = 21;
    private String mText;
    private int mTextSize;
    private int mTextColor;
    private Paint.Align mAlign = Paint.Align.LEFT;
    private int mRectImageColor;
    private int mHorPadding = 0;
    private int mOriPadding = 0;
    /**
     * Corner radius in pixels for the background, 3 unless setRadius changes it. It only takes
     * effect on API 21 and above.
     */
    private int radius = 3;
    private boolean mFakeBold;

    @Override
    public void draw(Canvas canvas, Resources resources, int width, int height, boolean focus, Paint paint) {
        // Nothing is drawn unless height is strictly greater than width. For example, width 1920
        // with height 1080 returns at once, and equal sizes also return.
        if (height <= width) {
            return;
        }
        String text = getText();
        float textSize = getTextSize();
        int textColor = getTextColor();
        int marginStart = getMargin().getMarginStart();
        int marginTop = getMargin().getMarginTop();
        int marginEnd = getMargin().getMarginEnd();
        int horPadding = getHorPadding();
        int oriPadding = getOriPadding();
        int radius = getRadius();
        int marginBottom = getMargin().getMarginBottom();
        int videoHeight = height;
        int videoWidth = width;
        // getCornerTextRect gets the position, text, size, all four margins, both paddings and the
        // canvas size, and returns the background rect. A null result skips both the fill and the
        // text.
        Rect realRect = DrawElementUtils.getCornerTextRect(getMargin().getPosition(), text, textSize, marginStart,
                marginTop, marginEnd, marginBottom, horPadding, oriPadding, paint, videoHeight, videoWidth);
        if (realRect != null) {
            paint.setColor(getRectImageColor());
            if (Build.VERSION.SDK_INT >= MIN_SDK_VERSION) {
                canvas.drawRoundRect(realRect.left, realRect.top, realRect.right, realRect.bottom, radius, radius, paint);
            } else {
                canvas.drawRect(realRect.left, realRect.top, realRect.right, realRect.bottom, paint);
            }
            paint.setTextSize(textSize);
            paint.setFakeBoldText(isFakeBold());
            paint.setColor(textColor);

            paint.setTextAlign(getAlign());
            int returnRight = 0;
            // The final x and alignment come from updateTextPaintAlign. With returnRight 0,
            // right-aligned text ends exactly on the rect's right edge.
            int startX = updateTextPaintAlign(paint, getMargin().getPosition(), realRect, returnRight);
            // The baseline is computed after the text size and bold are set on the paint, which
            // getBaseLine receives together with the rect and the dimen_1 offset.
            int baseY = DrawElementUtils.getBaseLine(realRect, paint, resources.getDimensionPixelSize(R.dimen.dimen_1));
            canvas.drawText(text, startX, baseY, paint);
        }
    }

    /**
     * Positions 6 and 10 draw left-aligned from boundRect.left, and any other position draws
     * right-aligned from boundRect.right minus originRightPos. For example, with a rect from 100
     * to 200, position 6 gives x 100, while position 4 with originRightPos 8 gives x 192. The
     * paint's alignment is changed as a side effect.
     */
    protected int updateTextPaintAlign(Paint paint, int position, Rect boundRect, int originRightPos) {
        int x = boundRect.left;
        if (position == 6 || position == 10) {
            paint.setTextAlign(Paint.Align.LEFT);
        } else {
            paint.setTextAlign(Paint.Align.RIGHT);
            x = boundRect.right - originRightPos;
        }
        return x;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public int getTextSize() {
        return mTextSize;
    }

    public void setTextSize(int textSize) {
        mTextSize = textSize;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }

    public void setAlign(Paint.Align align) {
        mAlign = align;
    }

    public Paint.Align getAlign() {
        return mAlign;
    }

    public void setFakeBold(boolean fakeBold) {
        mFakeBold = fakeBold;
    }

    public boolean isFakeBold() {
        return mFakeBold;
    }

    public int getRectImageColor() {
        return mRectImageColor;
    }

    public void setRectImageColor(int rectImageColor) {
        mRectImageColor = rectImageColor;
    }

    public int getHorPadding() {
        return mHorPadding;
    }

    public void setHorPadding(int horPadding) {
        mHorPadding = horPadding;
    }

    public int getOriPadding() {
        return mOriPadding;
    }

    public void setOriPadding(int oriPadding) {
        mOriPadding = oriPadding;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
