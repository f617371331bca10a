/*
 * Draws one or two corner texts on a card, leaving room on the right for the play bean. draw acts
 * only for the last item. It computes a right limit from the container width, the play bean width
 * and margins, then draws the left element first and starts the right element after the width the
 * left one used. Update-style texts are handed to UpdateTextElement, a lone serial text to
 * DrawElementUtils, and everything else to drawCornerWithTypeText. The shared text paint is reset
 * before and after so settings made by these helpers do not carry over.
 */
package com.ju.middleware.ui.element;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.ju.element.CustomDrawElement;
import com.ju.element.DrawElementUtils;
import com.ju.element.PlaceholderTextElement;
import com.ju.element.SerialTextElement;
import com.ju.element.TextElement;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.comm.OptCommonDrawManager;
import com.ju.view.playbean.PlayBeanHelper;

public class RelatedTextElement extends CustomDrawElement {
    public TextElement leftElement;
    public TextElement rightElement;
    /**
     * Created lazily by getMaskPaint and reused for every later draw.
     */
    private Paint mTextMaskPaint;

    /**
     * Builds the paint only once, and reads its colour from res only on that first call.
     */
    private Paint getMaskPaint(Resources res) {
        if (mTextMaskPaint == null) {
            mTextMaskPaint = new Paint();
            mTextMaskPaint.setAntiAlias(true);
            mTextMaskPaint.setDither(true);
            mTextMaskPaint.setFilterBitmap(true);
            mTextMaskPaint.setColor(res.getColor(R.color.color_B3000000));
        }
        return mTextMaskPaint;
    }

    @Override
    public void draw(Canvas canvas, Resources resources, int containerHeight, int containerWidth, boolean isLastItem, Paint textPaint) {
        if (!isLastItem) {
            return;
        }
        // Clears size, colour, alignment and fake bold left by earlier draws on the shared paint,
        // while keeping anti-aliasing, bitmap filtering and dithering on.
        resetPaint(textPaint);
        boolean isWidthPoster = OptCommonDrawManager.isWidePoster(containerWidth, containerHeight);
        // Space reserved for the play bean: its width plus a right margin. Which margin dimension
        // is used depends on whether the container counts as a wide poster.
        int barWidth = ((isWidthPoster ? resources.getDimensionPixelSize(R.dimen.play_bean_right_margin)
                : resources.getDimensionPixelSize(R.dimen.play_bean_right_margin_1)) + PlayBeanHelper.getWidth());
        if (leftElement == null && rightElement == null) {
            return;
        }
        // Right limit for corner text. Every drawing path below passes it as the position the text
        // must stop before.
        final int rightX = containerWidth - barWidth - resources.getDimensionPixelSize(R.dimen.play_bean_left_margin);
        int space = resources.getDimensionPixelSize(R.dimen.play_bean_corner_space);
        if (leftElement != null) {
            if (rightElement != null) {
                // The left text is drawn first. Its returned end x plus space becomes the right
                // element's left offset, so the right text follows the left one.
                int leftShowWidth = drawCornerWithTypeText(
                        canvas, leftElement, textPaint,
                        space, rightX,
                        containerHeight, resources, null);
                // The right element's position is pushed out by its own marginEnd.
                // drawRightElement drops the element entirely if its text does not fit.
                drawRightElement(
                        rightElement, canvas, resources, containerHeight,
                        rightX + rightElement.getMargin().getMarginEnd(),
                        leftShowWidth + space, textPaint, leftElement);
            } else {
                if (leftElement instanceof SerialTextElement) {
                    final SerialTextElement textElement = (SerialTextElement) leftElement;
                    // A lone serial text is drawn with a left offset of 0 and the mask paint.
                    DrawElementUtils.drawCornerWithTypeText(canvas, textElement,
                            textPaint, getMaskPaint(resources), 0, rightX, containerHeight, resources);
                } else {
                    drawCornerWithTypeText(canvas, leftElement, textPaint,
                            space, rightX, containerHeight, resources, null);
                }
            }
        } else {
            // With no left element, the right element is drawn alone starting at the same space
            // offset.
            if (rightElement instanceof UpdateTextElement) {
                drawUpdateTextElementByShowPlayBean((UpdateTextElement) rightElement, canvas, rightX,
                        resources.getDimensionPixelOffset(R.dimen.dimen_1), space,
                        containerHeight, textPaint);
            } else {
                drawCornerWithTypeText(canvas, rightElement, textPaint,
                        space, rightX, containerHeight, resources, null);
            }
        }
        resetPaint(textPaint);
    }

    private void resetPaint(Paint textPaint) {
        if (textPaint == null) {
            return;
        }
        textPaint.reset();
        textPaint.setAntiAlias(true);
        textPaint.setFilterBitmap(true);
        textPaint.setDither(true);
    }

    /**
     * With a left element present, the right text is drawn only if measureText fits in position -
     * margin - marginEnd. The marginEnd added by draw cancels, so the room is rightX -
     * leftShowWidth - space. Example: 500 - 300 - 20 = 180, so a right text measuring 190 is
     * skipped rather than shortened.
     */
    public static void drawRightElement(TextElement rightElement,
                                        Canvas canvas,
                                        Resources resources,
                                        int containerHeight,
                                        int canvasRightXPosition,
                                        int margin,
                                        Paint textPaint,
                                        TextElement leftElement) {
        textPaint.setTextSize(rightElement.getTextSize());
        int max = canvasRightXPosition - margin;

        if (!hasEnoughSpace(leftElement, textPaint, rightElement.getText(), max - (rightElement.getMargin().getMarginEnd()))) {
            return;
        }
        if (rightElement instanceof UpdateTextElement) {
            drawUpdateTextElementByShowPlayBean((UpdateTextElement) rightElement, canvas, canvasRightXPosition,
                    resources.getDimensionPixelOffset(R.dimen.dimen_1), margin,
                    containerHeight, textPaint);
        } else {
            drawCornerWithTypeText(canvas, rightElement, textPaint,
                    margin, canvasRightXPosition, containerHeight, resources, leftElement);
        }
    }

    public static void drawUpdateTextElementByShowPlayBean(UpdateTextElement elements, Canvas canvas, int position,
                                                           int leftMargin, int margin, int height, Paint paint) {
        elements.drawUpdateTextElementByShowPlayBean(canvas, position, leftMargin, margin, height, paint);
    }

    /**
     * 绘制PlaceholderTextElement/TextElement
     */
    public static int drawCornerWithTypeText(Canvas canvas, TextElement cornerElements, Paint paint, int margin,
                                             int position, int height, Resources res, TextElement title) {
        // margin is the left offset and position the right limit. Returns the x where the corner
        // ends, which callers use to place the next element.
        String text = cornerElements.getText();
        if (cornerElements instanceof PlaceholderTextElement) {
            // A startPos of 0 or less, or a text no longer than startPos, keeps the full text.
            // Example: "ABCDEF" with startPos 3 draws "ABC".
            int startPos = ((PlaceholderTextElement) cornerElements).getSymbolStartPos();
            //有占位符时只显示占位符之前的文字
            if (startPos > 0 && text.length() > startPos) {
                text = text.substring(0, startPos);
            }
        }
        float textSize = cornerElements.getTextSize();
        int elementMarginBottom = cornerElements.getMargin().getMarginBottom();
        int cornerMarginBottom = elementMarginBottom;
        // With a title, the bottom margin follows the title's so the two line up. Example: title
        // marginBottom 10, title size 28, corner size 20 gives 10 + (28 - 20) / 2 = 14.
        if (title != null) {
            cornerMarginBottom = title.getMargin().getMarginBottom()
                    + (title.getTextSize() - cornerElements.getTextSize()) / 2;
        }
        Rect rect = DrawElementUtils.getCornerTextRect(6
                , text
                , textSize
                , margin
                , cornerElements.getMargin().getMarginTop()
                , 0
                , cornerMarginBottom
                , 0
                , 0
                , paint
                , position
                , height);
        Rect titleRect = null;
        if (title != null) {
            // The title rect is measured with the corner's text size and used only for the
            // baseline, so the corner text sits on the title's baseline instead of its own.
            titleRect = DrawElementUtils.getCornerTextRect(6
                    , title.getText()
                    , textSize
                    , margin
                    , title.getMargin().getMarginTop()
                    , 0
                    , cornerMarginBottom
                    , 0
                    , 0
                    , paint
                    , position
                    , height);
        }
        // Returns 0 before any drawing when DrawElementUtils yields no rect.
        if (rect == null) {
            return 0;
        }
        int firstCanvasLeftMargin = 0; // 与控件左侧间距
        int mParentHorizontalPadding = 0;
        // Both extra offsets are 0, so the available width is simply position - margin.
        int avilSize = position - margin - mParentHorizontalPadding - firstCanvasLeftMargin;
        String textContent = DrawElementUtils.measureTitle(avilSize, (int) textSize, text, paint);
        // Fake bold is set on the paint even when nothing is drawn, and it stays set until draw
        // resets the paint.
        paint.setFakeBoldText(cornerElements.isFakeBold());
        if (textContent != null && !TextUtils.isEmpty(textContent)) {
            paint.setTextSize(textSize);
            paint.setColor(cornerElements.getTextColor());
            canvas.drawText(textContent,
                    UpdateTextElement.updateTextPaintAlign(paint, 6
                            , rect, mParentHorizontalPadding)
                    ,
                    DrawElementUtils.getBaseLine((titleRect == null ? rect : titleRect)
                            , paint, res.getDimensionPixelSize(R.dimen.dimen_1)),
                    paint);
        }
        int rectLeftMarginStrat = 0;
        // Width used = min(rect width, avilSize) + margin. Example: rect width 120, avilSize 200,
        // margin 16 gives 136.
        int width = Math.min(rect.width(), avilSize) + rectLeftMarginStrat + firstCanvasLeftMargin + margin + mParentHorizontalPadding;
        return width;
    }

    /**
     * Measures only when a left element exists; a lone right element always passes.
     */
    private static boolean hasEnoughSpace(TextElement leftElement, Paint paint, String rightText, int availWidth) {
        if (leftElement != null) {
            return checkWidth(paint, rightText, availWidth);
        }
        return true;
    }

    private static boolean checkWidth(Paint textPaint, String str, int availWidth) {
        return textPaint.measureText(str) <= availWidth;
    }
}
