/*
 * Draws a text label over a nine-patch background bitmap taken from a ResourceIdBean. draw first
 * picks a target rectangle: either the whole container, or a box sized to the fitted text and
 * anchored to a corner by the margin's position. It stretches the nine-patch into that rectangle,
 * then draws the possibly shortened text left-aligned inside it and centred vertically. Text,
 * size, colour and paddings are plain fields that must be set before drawing; getTextRect and draw
 * both shorten the text with subStringForWidth against the same width limit.
 */
package com.ju.middleware.ui.element;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ju.api.resource.ResourceIdBean;
import com.ju.element.CustomDrawElement;
import com.ju.element.UIElement;

public class NinePatchElement extends CustomDrawElement {

    private String mText;

    private int mTextSize;

    private int mTextColor;

    private Paint.Align mAlign = Paint.Align.LEFT;

    /**
     * Horizontal padding in pixels. It is added twice to the background width and subtracted twice
     * from the width available for text.
     */
    private int mHorPadding = 0;

    /**
     * Vertical padding in pixels; getTextRect adds it twice to the background height.
     */
    private int mOriPadding = 0;

    /**
     * Source of the background bitmap. It must be set before draw, which dereferences it.
     */
    ResourceIdBean resourceIdBean;

    public NinePatchElement() {
        super();

    }

    public NinePatchElement(ResourceIdBean resourceIdBean) {
        super();
        this.setResourceIdBean(resourceIdBean);

    }

    /**
     * Only MATCH_PARENT for both width and height fills the container; any other size goes through
     * getTextRect. The shared textPaint keeps this element's size, colour and LEFT alignment after
     * the call.
     */
    @Override
    public void draw(Canvas canvas, Resources resources, int containerHeight, int containerWidth, boolean isLastItem, Paint textPaint) {
        int width = getWidth();
        int height = getHeight();
        UIElement.Margin margin = getMargin();
        Bitmap bitmap = this.getResourceIdBean().getDrawableBitmap();
        Rect to;
        if (width == ViewGroup.LayoutParams.MATCH_PARENT && height == ViewGroup.LayoutParams.MATCH_PARENT) {
            to = new Rect(0, 0, containerWidth, containerHeight);
        } else {
            to = getTextRect(margin.getPosition(), textPaint, containerWidth, containerHeight);
        }
        // The NinePatch is rebuilt from the bitmap's chunk on every draw, so a bitmap swapped in
        // through setResourceIdBean shows on the next draw.
        NinePatch np = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
        np.draw(canvas, to);

        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        // Text starts at the background's left edge plus mHorPadding. Its width limit is the
        // container width minus both margins and both paddings, the same limit getTextRect used to
        // size the box.
        drawText(canvas, subStringForWidth(getText(), textPaint, containerWidth - margin.getMarginStart() - margin.getMarginEnd() - mHorPadding * 2, true),
                to.left + mHorPadding, getBaseLine(to, textPaint), textPaint);
    }

    private void drawText(Canvas canvas, String text, float x, float y, Paint textPaint) {
        if (TextUtils.isEmpty(text) || canvas == null) {
            return;
        }
        canvas.drawText(text, x, y, textPaint);
    }

    /**
     * Centres the glyph box vertically in rect. Example: top 0, bottom 40, font top -30, font
     * bottom 8 gives (40 + 0 - 8 + 30) / 2 = 31, so the glyphs span 1 to 39. A null rect yields
     * baseline 0.
     */
    private int getBaseLine(Rect rect, Paint typeFacePaint) {
        int baseLine = 0;
        if (rect != null) {
            Paint.FontMetricsInt fontMetricsInt = typeFacePaint.getFontMetricsInt();
            baseLine = (rect.bottom + rect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
        }
        return baseLine;
    }

    /**
     * letterWidth and letterHeight are the container size. The box is as wide as the fitted text
     * plus 2 * horPadding and as tall as max(getHeight(), text height) plus 2 * oriPadding, inset
     * by the margins at the corner that gravity selects. Example: gravity 5, container width 300,
     * text width 80, marginEnd 10, horPadding 6 gives left 198, right 290. Any other gravity
     * returns an empty Rect.
     */
    private Rect getTextRect(int gravity, Paint typeFacePaint, int letterWidth, int letterHeight) {
        int left;
        int right;
        int top;
        int bottom;
        final int lt = getMargin().getMarginStart();
        final int tp = getMargin().getMarginTop();
        final int rt = getMargin().getMarginEnd();
        final int bt = getMargin().getMarginBottom();
        final int horPadding = getHorPadding();
        final int oriPadding = getOriPadding();
        // The size is set before measuring so the bounds match what draw renders with the same
        // size.
        typeFacePaint.setTextSize(getTextSize());
        String text = subStringForWidth(getText(), typeFacePaint, letterWidth - lt - rt - horPadding * 2, true);
        Rect textRect = getTextBounds(typeFacePaint, text);
        int tmpHeight = Math.max(getHeight(), textRect.height());
        Rect rect;
        switch (gravity) {
            case 6: // bottom left
                bottom = letterHeight - bt;
                top = bottom - tmpHeight - oriPadding * 2;
                right = lt + textRect.width() + horPadding * 2;
                left = lt;
                rect = new Rect(left, top, right, bottom);
                break;
            case 5: // bottom right
                bottom = letterHeight - bt;
                top = bottom - tmpHeight - oriPadding * 2;
                right = letterWidth - rt;
                left = letterWidth - textRect.width() - rt - horPadding * 2;
                rect = new Rect(left, top, right, bottom);
                break;
            case 10: // top left
                left = lt;
                right = lt + textRect.width() + horPadding * 2;
                top = tp;
                bottom = tp + tmpHeight + oriPadding * 2;
                rect = new Rect(left, top, right, bottom);
                break;
            case 9: // top right
                left = letterWidth - textRect.width() - rt - horPadding * 2;
                top = tp;
                right = letterWidth - rt;
                bottom = tp + tmpHeight + oriPadding * 2;
                rect = new Rect(left, top, right, bottom);
                break;
            default:
                rect = new Rect();
        }
        return rect;
    }

    /**
     * Returns a zero-sized Rect for a null paint or empty text.
     */
    private Rect getTextBounds(Paint typeFacePaint, String text) {
        Rect textRect = new Rect();
        if (typeFacePaint == null || TextUtils.isEmpty(text)) {
            return textRect;
        }
        typeFacePaint.getTextBounds(text, 0, text.length(), textRect);
        return textRect;
    }

    /**
     * Drops one trailing character per call until the text is narrower than maxWidth; a width
     * equal to maxWidth counts as too wide. Text that fits on the first call comes back unchanged.
     * Once trimmed, "…" is appended and trimming continues until text plus ellipsis fits. Example:
     * "ABCDEF" too wide, "ABCDE" fits but "ABCDE…" does not, so the result is "ABCD…". If nothing
     * fits, it returns "".
     */
    private String subStringForWidth(String text, Paint textPaint, int maxWidth, boolean isFirst) {
        if (TextUtils.isEmpty(text) || textPaint == null) {
            return "";
        }
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        if (rect.width() >= maxWidth) {
            text = text.substring(0, text.length() - 1);
            return subStringForWidth(text, textPaint, maxWidth, false);
        } else {
            if (isFirst) {
                return text;
            }
            String endWithPoint = text + "…";
            textPaint.getTextBounds(endWithPoint, 0, endWithPoint.length(), rect);
            if (rect.width() >= maxWidth) {
                text = text.substring(0, text.length() - 1);
                return subStringForWidth(text, textPaint, maxWidth, false);
            } else {
                return endWithPoint;
            }
        }
    }

    public ResourceIdBean getResourceIdBean() {
        return resourceIdBean;
    }

    public void setResourceIdBean(ResourceIdBean resourceIdBean) {
        this.resourceIdBean = resourceIdBean;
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
}
