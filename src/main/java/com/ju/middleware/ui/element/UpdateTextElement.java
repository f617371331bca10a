/*
 * Draws an update badge: a small filled rect holding the prefix from getUpdate, next to the rest
 * of the element's text with that prefix cut off. Builder picks this class or a free-style
 * subclass from a DataMarkCorner, and initStyle must set the badge sizes and colors before
 * drawing. drawUpdateTextElement draws the text at its margin position and puts the badge before
 * its left edge. drawUpdateTextElementByShowPlayBean instead draws the badge at a given x and the
 * text after it on the same baseline. getElementWidth reports the width both parts take.
 */
package com.ju.middleware.ui.element;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.element.DrawElementUtils;
import com.ju.element.TextElement;
import com.ju.element.UIElement;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.sysonline.homepage.entity.DataMarkCorner;

public class UpdateTextElement extends TextElement {

    public static final String UPDATE = "更";
    /**
     * Read once when the class loads. It only changes how far the text baseline shifts when the
     * text reuses the badge baseline.
     */
    private static final boolean IS9653 = is9653();
    /**
     * Badge height, width, colors, text size, the gap to the text and the corner radius all stay
     * zero until initStyle or the setters fill them.
     */
    private int updateBgHeight;
    private int updateBgWidth;
    private int updateBgColor;
    private int updateTextColor;
    private int updateTextSize;
    private int updateMargin;
    private int radius;
    private boolean  updateFakeBold;

    public void setUpdateBgWidth(int updateBgWidth) {
        this.updateBgWidth = updateBgWidth;
    }

    public int getUpdateBgWidth() {
        return updateBgWidth;
    }

    public void setUpdateBgColor(int updateBgColor) {
        this.updateBgColor = updateBgColor;
    }

    public void setUpdateTextColor(int updateTextColor) {
        this.updateTextColor = updateTextColor;
    }

    public int getUpdateTextSize() {
        return updateTextSize;
    }

    public void setUpdateTextSize(int updateTextSize) {
        this.updateTextSize = updateTextSize;
    }

    public void setUpdateMargin(int updateMargin) {
        this.updateMargin = updateMargin;
    }

    public int getUpdateBgHeight() {
        return updateBgHeight;
    }

    public int getUpdateBgColor() {
        return updateBgColor;
    }

    public int getUpdateTextColor() {
        return updateTextColor;
    }
    public void setUpdateBgHeight(int updateBgHeight) {
        this.updateBgHeight = updateBgHeight;
    }

    public int getUpdateMargin() {
        return updateMargin;
    }
    
    /**
     * 渲染更角标
     *
     * @param canvas 画布
     * @param right  整体宽度
     * @param offset 基线偏移量
     * @param bottom 整体高度
     * @param paint  画笔
     */
    public void drawUpdateTextElement(Canvas canvas, int right, int offset, int bottom, Paint paint) {
        // The text is drawn first because its returned left edge anchors the badge, which ends
        // updateMargin to the left of it.
        int start = drawTextElement(canvas, paint, right, bottom, offset);
        drawTextColorElement(canvas, paint, bottom, start, offset);
    }
    
    /**
     * 渲染更角标
     *
     * @param canvas 画布
     * @param right  整体宽度
     * @param offset 基线偏移量
     * @param start  起始位置
     * @param bottom 整体高度
     * @param paint  画笔
     */
    public void drawUpdateTextElementByShowPlayBean(Canvas canvas, int right, int offset, int start, int bottom, Paint paint) {
        // Here the badge comes first at x = start, and its baseline is handed to drawTextElement
        // so both strings share it. The text then begins after the badge width, updateMargin and
        // start.
        int returnRight = drawTextColorElement(canvas, paint, bottom, 0, offset, Paint.Align.LEFT, start);
        drawTextElement(canvas, paint, right, bottom, offset, Paint.Align.LEFT, start, returnRight);
    }
    

    private void drawTextColorElement(Canvas canvas, Paint paint, int bottom, int width, int offset) {
        drawTextColorElement(canvas, paint, bottom, width, offset, null, 0);
    }

    /**
     * Draws the badge rect and centers getUpdate() in it, returning the baseline used, or 0 when
     * the element is hidden. With align LEFT the rect spans from right to right + updateBgWidth;
     * otherwise it ends updateMargin before left.
     */
    protected int drawTextColorElement(Canvas canvas, Paint paint, int bottom, int

            left, int offset, Paint.Align align, int right) {
        if (!isVisible()) {
            return 0;
        }
        String updatetext = getUpdate();
        float textSize = updateTextSize;
        int textColor = updateTextColor;
        int radius = getRadius();

        // The bottom margin is reduced by twice the offset, and the fill is later drawn one offset
        // higher. For example, bottom 100, marginBottom 10 and offset 2 give rectf.bottom 94 and a
        // filled bottom at 92.
        int marginBottom = getMargin().getMarginBottom() - offset - offset;
        Rect rectf = null;
        if (align == Paint.Align.LEFT) {
            rectf = new Rect(right, bottom - updateBgHeight - marginBottom, updateBgWidth + right, bottom - marginBottom);
        } else {
            rectf = new Rect(left - updateBgWidth - updateMargin, bottom - updateBgHeight - marginBottom,
                    left - updateMargin, bottom - marginBottom);
        }
        paint.setColor(updateBgColor);
        // drawRoundRect with float coordinates needs API 21, so older systems get square corners.
        if (Build.VERSION.SDK_INT >= 21) {
            canvas.drawRoundRect(rectf.left, rectf.top - offset, rectf.right, rectf.bottom - offset, radius, radius, paint);
        } else {
            canvas.drawRect(rectf.left, rectf.top - offset, rectf.right, rectf.bottom - offset, paint);
        }
        paint.setTextSize(textSize);
        paint.setFakeBoldText(isUpdateFakeBold());
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        int textStartX = rectf.centerX();
        int drawTextY = DrawElementUtils.getBaseLine(rectf, paint, offset);
        canvas.drawText(updatetext, textStartX, drawTextY, paint);
        return drawTextY;
    }

    private int drawTextElement(Canvas canvas, Paint paint, int

            left, int right, int offset) {
        return drawTextElement(canvas, paint, left, right, offset, null, 0, 0);
    }

    /**
     * Cuts the getUpdate() prefix off and draws the rest. getText() must be non-null and at least
     * as long as the prefix. Callers pass the overall width as left and the overall height as
     * right. Returns realRect.left, or 0 when the element is hidden or no rect is found.
     */
    protected int drawTextElement(Canvas canvas, Paint paint, int

            left, int right, int offset, Paint.Align align, int leftMargin, int drawTextY) {
        if (!isVisible()) {
            return 0;
        }
        float textSize = getTextSize();
        paint.setTextSize(textSize);

        String text = getText().substring(getUpdate().length());

        int textPosition = getMargin().position;
        int marginStart = getMargin().getMarginStart();
        int marginEnd = getMargin().getMarginEnd();
        Rect realRect = null;
        // With align LEFT, the text is forced to position 6 and starts after the badge, with no
        // end margin or padding. For example, badge width 24, gap 6 and leftMargin 100 give
        // marginStart 130.
        if (align == Paint.Align.LEFT) {
            marginStart = updateBgWidth + updateMargin + leftMargin;
            textPosition = 6;
            marginEnd = 0;
            realRect = DrawElementUtils.getCornerTextRect(textPosition, text, textSize, marginStart,
                    getMargin().getMarginTop(), marginEnd, getMargin().getMarginBottom(), 0,
                    0, paint, left, right);
        } else {
            realRect = DrawElementUtils.getTextElementRect(getMargin(), text, paint, left, right);
        }

        if (null == realRect) {
            return 0;
        }

        // measureTitle gets the width left after both margins. A null result skips the drawing,
        // but realRect.left is still returned.
        String tempM = DrawElementUtils.measureTitle(left - marginStart - marginEnd, (int) textSize, text, paint);
        paint.setColor(getTextColor());
        paint.setFakeBoldText(isFakeBold());

        if (tempM != null) {
            int returnRight = 0;
            int startX = updateTextPaintAlign(paint, textPosition, realRect, returnRight);
            // A positive drawTextY is the badge baseline passed in, so the text lines up with it,
            // plus offset when IS9653 holds. Otherwise the baseline is computed, and positions 24
            // and 20 use the rect's top instead.
            if (drawTextY > 0) {
                drawTextY = drawTextY + (IS9653 ? offset : 0);
            } else {
                drawTextY = DrawElementUtils.getBaseLine(realRect, paint, offset);
                if (textPosition == 24 ||
                        textPosition == 20) {
                    drawTextY = realRect.top;
                }
            }
            canvas.drawText(tempM, startX, drawTextY, paint);
        }
        return realRect.left;
    }

    /**
     * True only when the system property ro.product.series equals MTK9653. Any exception is logged
     * and gives false.
     */
    private static boolean is9653() {
        try {
            final String PRODUCT_SERIES = "ro.product.series";
            final String PRODUCT_9653 = "MTK9653";
            String series = SystemProperties.get(PRODUCT_SERIES);
            return PRODUCT_9653.equals(series);
        } catch (Exception e) {
            LogUtil.d("UpdateTextElement", "is9653", e.getMessage());
        }
        return false;
    }

    /**
     * Positions 6 and 10 left-align from boundRect.left. Others right-align, ending originRightPos
     * before boundRect.right. The paint's alignment changes as a side effect.
     */
    public static int updateTextPaintAlign(Paint paint, int position, Rect boundRect, int originRightPos) {
        int x = boundRect.left;
        if (position == 6 || position == 10) {

            paint.setTextAlign(Paint.Align.LEFT);
        } else {
            paint.setTextAlign(Paint.Align.RIGHT);
            x = boundRect.right - originRightPos;
        }
        return x;
    }

    /**
     * Null or empty text gives 0, and text shorter than getTextMinCount gives only the badge width
     * plus the gap. Otherwise the stripped text is measured at getTextSize on a fresh Paint and
     * added. For example, "更12" measures "12".
     */
    public int getElementWidth() {
        String text = getText();
        int width = 0;
        if (!TextUtils.isEmpty(text)) {
            if (text.length() < getTextMinCount()) {
                width = updateMargin + updateBgWidth;
            } else {
                text = text.substring(getUpdate().length());
                Paint paint = new Paint();
                paint.setTextSize(getTextSize());
                width = (int) paint.measureText(text, 0, text.length()) + updateMargin + updateBgWidth;
            }
        }
        return width;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    public UIElement.Margin getMargin() {
        return super.getMargin();
    }

    public static class Builder {
        /**
         * Tries the free variant first, then the limited-free one, then the plain update badge.
         * The first match wins, and null comes back when none apply. The free variants take
         * freeContent while the plain badge takes content, and initStyle runs before setText.
         */
        public static UpdateTextElement build(Resources resources, DataMarkCorner cornerInfo, AbstractShowInfo showInfo) {
            UpdateTextElement element = null;
            if (UpdateFreeElement.isValidate(cornerInfo, showInfo)) {
                element = new UpdateFreeElement();
                element.initStyle(resources);
                element.setText(cornerInfo.freeContent);
            } else if (LimitedFreeElement.isValidate(cornerInfo, showInfo)) {
                element = new LimitedFreeElement();
                element.initStyle(resources);
                element.setText(cornerInfo.freeContent);
            } else if (isValidate(cornerInfo)) {
                element = new UpdateTextElement();
                element.initStyle(resources);
                element.setText(cornerInfo.content);
            }
            return element;
        }
    }

    /**
     * Requires a non-null cornerInfo with style updateSimpleStyle, pos 4 and content that begins
     * with UPDATE.
     */
    public static boolean isValidate(DataMarkCorner cornerInfo) {
        if (!"updateSimpleStyle".equals(cornerInfo.style)) {
            return false;
        }
        if (cornerInfo.pos != 4) {
            return false;
        }
        String text = cornerInfo.content;
        if (TextUtils.isEmpty(text) || text.length() < 1) {
            return false;
        }
        return text.startsWith(UPDATE);
    }

    /**
     * At least one character must follow the prefix before getElementWidth measures any text.
     */
    protected int getTextMinCount() {
        return getUpdate().length() + 1;
    }

    /**
     * Must run before drawing, because sizes and colors are otherwise zero. Copying the width into
     * updateBgHeight makes the badge square, and a subclass that changes the width afterwards
     * keeps this height.
     */
    public void initStyle(Resources resources) {
        int updateBgWidth = resources.getDimensionPixelSize(R.dimen.dimen_24);
        setUpdateBgColor(resources.getColor(R.color.color_052c33));
        setUpdateTextSize(resources.getDimensionPixelSize(R.dimen.dimen_20));
        setUpdateMargin(resources.getDimensionPixelSize(R.dimen.dimen_6));
        setUpdateBgWidth(updateBgWidth);
        updateBgHeight = updateBgWidth;
        setUpdateTextColor(resources.getColor(R.color.color_3ce2ff));
        setRadius(resources.getDimensionPixelSize(R.dimen.dimen_4));
    }

    public boolean isUpdateFakeBold() {
        return updateFakeBold;
    }

    public void setUpdateFakeBold(boolean updateFakeBold) {
        this.updateFakeBold = updateFakeBold;
    }

    /**
     * The prefix drawn inside the badge and cut from the text, overridden by subclasses.
     */
    public String getUpdate() {
        return UPDATE;
    }

}
