/*
 * Draws a filled badge onto a video frame. draw measures the text and adds padding to size a box.
 * DrawElementUtils then places that box by the margin position, and the box is filled with rounded
 * right corners. The ResourceIdBean bitmap is laid over it, followed by a ￥ sign at the left and
 * the centered text. The setters hold the text, size, color and image that draw reads, and the
 * shared Paint is left with the last size, color and CENTER alignment.
 */
package com.ju.middleware.ui.element;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.ju.api.resource.ResourceIdBean;
import com.ju.element.CustomDrawElement;
import com.ju.element.DrawElementUtils;
import com.ju.middleware.ui.R;

public class ShopTextDrawableElement extends CustomDrawElement{
    private ResourceIdBean mResourceIdBean;
    private String         mText;
    private int mTextColor;
    private int mTextSize;
    private Paint.Align mAlign = Paint.Align.LEFT;

    @Override
    public void draw(Canvas canvas, Resources resources, int videoHeight,
                     int videoWidth, boolean focus, Paint paint) {
        String text = getText();
        float textSize = getTextSize();
        int textColor = getTextColor();
        int marginStart = getMargin().getMarginStart();
        int marginTop = getMargin().getMarginTop();
        int marginEnd = getMargin().getMarginEnd();
        int marginBottom = getMargin().getMarginBottom();
        getWidth();
        getHeight();
        paint.setTextSize(textSize);
        Rect textRect = new Rect();
        // Three extra zeros are measured with the text so the box is wider than the glyphs alone.
        // For example, "99" is measured as "99000". The text must be non-null, since its length is
        // read here.
        paint.getTextBounds(text+"000", 0, text.length()+3, textRect);
        int w = textRect.width();
        int h = textRect.height();
        int padding = resources.getDimensionPixelSize(R.dimen.dimen_12);
        // Padding from dimen_12 is added to the glyph height before getCornerBitmapRect places a w
        // by h box inside the video area, using the margin position and the four margins.
        h = h + padding;
        textRect = DrawElementUtils.getCornerBitmapRect(getMargin().getPosition(), w, h,
                marginStart, marginTop, marginEnd, marginBottom, videoWidth, videoHeight);
        paint.setColor(resources.getColor(R.color.color_EB4242));
        paint.setStyle(Paint.Style.FILL);
        // The rounded fill gives every corner radius 18. The plain rect drawn next covers all but
        // the last 20 px, so it repaints the left corners square and only the right side stays
        // rounded.
        canvas.drawRoundRect(new RectF(textRect.left, textRect.top, textRect.right, textRect.bottom), 18, 18, paint);
        canvas.drawRect(new RectF(textRect.left, textRect.top, textRect.right-20, textRect.bottom), paint);
        // A ResourceIdBean must be set before draw. Its bitmap, when present, is stretched over
        // the whole box (a null source rect means the full bitmap) and lies on top of the fill.
        Bitmap bitmap = getResourceIdBean().getDrawableBitmap();
        if(bitmap != null && textRect != null){
            canvas.drawBitmap(bitmap, null, textRect, paint);
        }

        if(textRect != null) {
            // The sign uses the fixed dimen_15 size and LEFT alignment, independent of the text
            // size set by setTextSize.
            paint.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_15));
            paint.setColor(textColor);
            paint.setTextAlign(Paint.Align.LEFT);
            int baseY = DrawElementUtils.getBaseLine(textRect, paint, resources.getDimensionPixelSize(R.dimen.dimen_1));
            // The x of the sign is dimen_4 right of textRect.left. Its
            // baseline is also pushed down by dimen_4.
            canvas.drawText("￥",
                    textRect.left + resources.getDimensionPixelSize(R.dimen.dimen_4), resources.getDimensionPixelSize(R.dimen.dimen_4)+baseY, paint);
            paint.setTextSize(textSize);
            paint.setColor(textColor);
            paint.setTextAlign(Paint.Align.CENTER);
            baseY = DrawElementUtils.getBaseLine(textRect, paint, resources.getDimensionPixelSize(R.dimen.dimen_1));
            // The main text is centered on the box and shifted right by dimen_3, leaving room for
            // the sign drawn near the left edge.
            canvas.drawText(text, resources.getDimensionPixelSize(R.dimen.dimen_3)+textRect.centerX(), baseY, paint);
        }
    }

    public ResourceIdBean getResourceIdBean() {
        return mResourceIdBean;
    }

    public void setResourceIdBean(ResourceIdBean resourceIdBean) {
        mResourceIdBean = resourceIdBean;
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
}
