/*
 * Computes where positioned UI elements go inside a layout and draws them onto a Canvas: text,
 * filled rectangles, gradients and bottom shades, struck-through text, coloured and bitmap badges,
 * lines, circles, shadows and progress bars. Most draw methods follow the same path. They read the
 * element's margin and position code, turn that into a Rect through one of the position switches,
 * shorten any text with measureTitle to fit the width left over, then set up the Paint passed in
 * and draw. That Paint is shared state. Methods overwrite its size, colour, alignment, bold flag,
 * style or shader and mostly leave those changes in place, so callers should set the Paint again
 * before each draw.
 */
package com.ju.element;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.ju.view.R;
import com.ju.view.shadow.JuShadowBuilder;

public class DrawElementUtils {
    /**
     * Character that drawPlaceholderTextElement looks for at the middle of the placeholder span in
     * the drawn text before it overlays the symbol.
     */
    private static final char SPACE = ' ';

    /**
     * Places an imageWidth x imageHeight box by position code. Codes 10, 6 and 18 put the left
     * edge at marginStart. Codes 9, 5 and 17 put the right edge at layoutWidth - marginEnd. Codes
     * 24, 20 and 16 centre the box on layoutWidth/2, shifted by marginStart. Vertically, codes 10,
     * 24 and 9 put the top at marginTop, codes 6, 20 and 5 put the bottom at layoutHeight -
     * marginBottom, and codes 18, 17 and 16 centre it on layoutHeight/2, shifted by marginTop.
     * Example: a 200x100 layout, a 40x20 image, zero margins and code 16 give (80, 40, 120, 60).
     */
    public static Rect getImageElementRect(int imageWidth, int imageHeight, int layoutWidth, int layoutHeight, UIElement.Margin margin) {
        Rect rect = null;
        // Reads the position field directly. Any code not listed leaves rect null, so callers must
        // handle a null result.
        switch (margin.position) {
            case 10:
                rect = new Rect(margin.getMarginStart(),
                        margin.getMarginTop(),
                        margin.getMarginStart() + imageWidth, margin.getMarginTop() + imageHeight);
                break;
            case 24:
                // Integer halving: with an odd imageWidth such as 41, the left and right edges
                // both use 20, so the box comes out 40 wide.
                rect = new Rect(layoutWidth / 2 + margin.getMarginStart() - imageWidth / 2,
                        margin.getMarginTop(),
                        layoutWidth / 2 + imageWidth / 2 + margin.getMarginStart(), margin.getMarginTop() + imageHeight);
                break;
            case 6:
                rect = new Rect(margin.getMarginStart(),
                        layoutHeight - margin.getMarginBottom() - imageHeight,
                        imageWidth + margin.getMarginStart(), layoutHeight - margin.getMarginBottom());
                break;
            case 20:
                rect = new Rect(layoutWidth / 2 + margin.getMarginStart() - imageWidth / 2,
                        layoutHeight - margin.getMarginBottom() - imageHeight,
                        layoutWidth / 2 + imageWidth / 2 + margin.getMarginStart(), layoutHeight - margin.getMarginBottom());
                break;
            case 5:// 右下角处理
                rect = new Rect(layoutWidth - margin.getMarginEnd() - imageWidth, layoutHeight - margin.getMarginBottom() - imageHeight, layoutWidth - margin.getMarginEnd(), layoutHeight - margin.getMarginBottom());
                break;
            case 9:
                rect = new Rect(layoutWidth - margin.getMarginEnd() - imageWidth,
                        margin.getMarginTop(),
                        layoutWidth - margin.getMarginEnd(), margin.getMarginTop() + imageHeight);
                break;
            case 18:
                rect = new Rect(margin.getMarginStart(),
                        layoutHeight / 2 + margin.getMarginTop() - imageHeight / 2,
                        margin.getMarginStart() + imageWidth, layoutHeight / 2 + imageHeight / 2 + margin.getMarginTop());
                break;
            case 17:
                rect = new Rect(layoutWidth - margin.getMarginEnd() - imageWidth,
                        layoutHeight / 2 + margin.getMarginTop() - imageHeight / 2,
                        layoutWidth - margin.getMarginEnd(), layoutHeight / 2 + imageHeight / 2 + margin.getMarginTop());
                break;
            case 16:
                rect = new Rect(layoutWidth / 2 + margin.getMarginStart() - imageWidth / 2,
                        layoutHeight / 2 + margin.getMarginTop() - imageHeight / 2,
                        layoutWidth / 2 + imageWidth / 2 + margin.getMarginStart(), layoutHeight / 2 + imageHeight / 2 + margin.getMarginTop());
                break;
        }
        return rect;
    }

    /**
     * Draws one line of text anchored by position code and shortened with "..." to fit between the
     * start and end margins. The text size must be set on the paint first, because
     * getTextElementRect measures the glyph bounds at the paint's current size.
     */
    public static void drawTextElement(Canvas canvas, TextElement textElement, Paint textPaint, int layoutWidth, int layoutHeight, int marginBottomText) {
        if (textElement == null || !textElement.isVisible()) {
            return;
        }
        float oriTextSize = textElement.getTextSize();
        textPaint.setTextSize(oriTextSize);

        // Null when the text is empty or the position code is unknown; in both cases nothing is
        // drawn.
        Rect rect = getTextElementRect(textElement.getMargin(), textElement.getText(), textPaint, layoutWidth, layoutHeight);
        if (rect == null) return;


        // The width available is the layout width minus both horizontal margins. measureTitle
        // returns null when that width is smaller than the text size, and the draw is then
        // skipped.
        String usedText = measureTitle(layoutWidth - textElement.getMargin().getMarginStart()
                - textElement.getMargin().getMarginEnd(), (int) oriTextSize, textElement.getText(), textPaint);

        textPaint.setColor(textElement.getTextColor());
        // updateTextPaintAlign below resets the alignment to LEFT or RIGHT whenever text is drawn,
        // replacing the element's own alignment.
        textPaint.setTextAlign(textElement.getAlign());
        textPaint.setFakeBoldText(textElement.isFakeBold());
        if (usedText != null) {

            int left = updateTextPaintAlign(textPaint, textElement.getMargin().getPosition(), rect, 0);
            int top = getBaseLine(rect, textPaint, marginBottomText);

            // For codes 24 and 20 the rect's top edge is used as the baseline y. Every other code
            // uses the baseline that centres the text in the rect, raised by marginBottomText.
            canvas.drawText(usedText, left,
                    textElement.getMargin().getPosition() == 24
                            || textElement.getMargin().getPosition() == 20 ? rect.top : top,
                    textPaint);

        }
    }

    /**
     * Right or bottom set to -1 means the rectangle stretches to the layout's right or bottom
     * edge. Left and top are used as given.
     */
    public static void drawRectElement(Canvas canvas, RectElement rectElement, Paint mPaint, int layoutWidth, int layoutHeight) {
        if (rectElement == null || !rectElement.isVisible()) return;
        Rect rect = new Rect();
        rect.left = rectElement.getRectLeft();
        rect.top = rectElement.getRectTop();
        if (rectElement.getRectRight() == -1) {
            rect.right = layoutWidth;
        } else {
            rect.right = rectElement.getRectRight();
        }

        if (rectElement.getRectBottom() == -1) {
            rect.bottom = layoutHeight;
        } else {
            rect.bottom = rectElement.getRectBottom();
        }
        mPaint.setColor(rectElement.getRectColor());
        mPaint.setStyle(rectElement.getStyle());
        canvas.drawRect(rect, mPaint);
    }


    /**
     * Draws corner text, optionally over a padded background drawn with shadowPaint. Returns the
     * horizontal space used: the text box width plus start and end padding plus a dimen_6 gap, or
     * 0 when there is no box. paddingStartText is added to marginStart, so it shifts only the
     * start-anchored edge. textElement must not be null.
     */
    public static int drawCornerWithTypeText(Canvas canvas, SerialTextElement textElement, Paint textPaint, Paint shadowPaint, int paddingStartText,
                                             int layoutWidth, int layoutHeight, Resources resources) {
        String text = textElement.getText();
        float textSize = textElement.getTextSize();

        int startText = textElement.getMargin().getMarginStart() + paddingStartText;

        int topText = textElement.getMargin().getMarginTop();
        int endText = textElement.getMargin().getMarginEnd();
        int bottomText = textElement.getMargin().getMarginBottom();

        // Called with zero box padding. As a side effect it sets textPaint to textSize, which
        // measureTitle below then compares against the available width.
        Rect textRect = getCornerTextRect(textElement.getMargin().getPosition(), text, textSize, startText,
                topText, endText, bottomText, 0, 0, textPaint, layoutWidth, layoutHeight);
        if (textRect == null) return 0;

        int paddingStart = 0;
        int paddingTop = 0;
        int paddingEnd = 0;
        int paddingBottom = 0;
        int radius = 0;

        // Available width is the layout width minus the shifted start and the end margin. A null
        // or empty result skips both the background and the text.
        String usedText = measureTitle(layoutWidth - startText - endText, (int) textSize, text, textPaint);
        textPaint.setTextAlign(textElement.getAlign());
        textPaint.setFakeBoldText(textElement.isFakeBold());
        if (usedText != null && !TextUtils.isEmpty(usedText)) {
            textPaint.setTextSize(textSize);
            textPaint.setColor(textElement.getTextColor());

            // Only codes 5 and 6 get padding and a radius. For any other code the background is
            // exactly textRect, with square corners.
            if (textElement.isDrawRect()) {

                // Code 5 uses dimen_6 padding on all four sides and as the corner radius. When the
                // full text was wider than the space available, the left edge is pulled in to the
                // width of the shortened string, so the box stays anchored on the right.
                if (textElement.getMargin().getPosition() == 5) {
                    paddingStart = paddingTop = resources.getDimensionPixelSize(R.dimen.dimen_6);
                    paddingEnd = paddingTop;
                    paddingBottom = paddingTop;
                    radius = paddingTop;
                    if (textRect.width() > layoutWidth - startText - endText) {
                        Rect mTextSize = new Rect();
                        textPaint.getTextBounds(usedText, 0, usedText.length(), mTextSize);
                        textRect.left = textRect.right - mTextSize.width();
                    }
                } else if (textElement.getMargin().getPosition() == 6) {
                    // Code 6 uses uneven padding: dimen_6 top, dimen_4 bottom, dimen_10 start,
                    // dimen_12 end, with a dimen_8 radius.
                    paddingTop = resources.getDimensionPixelSize(R.dimen.dimen_6);
                    paddingBottom = resources.getDimensionPixelSize(R.dimen.dimen_4);
                    paddingStart = resources.getDimensionPixelSize(R.dimen.dimen_10);
                    paddingEnd = resources.getDimensionPixelSize(R.dimen.dimen_12);
                    radius = resources.getDimensionPixelSize(R.dimen.dimen_8);

                    // When the text overflows, the right edge is clamped to layoutWidth minus
                    // twice dimen_12.
                    if (textRect.width() > layoutWidth - startText - endText) {
                        Rect mTextSize = new Rect();
                        textPaint.getTextBounds(usedText, 0, usedText.length(), mTextSize);
                        textRect.right = layoutWidth - resources.getDimensionPixelSize(R.dimen.dimen_12) * 2;
                    }
                }

                // The float-coordinate drawRoundRect overload exists from API 21. Older devices
                // draw a square-cornered box instead.
                if (Build.VERSION.SDK_INT >= 21) {
                    canvas.drawRoundRect(textRect.left - paddingStart, textRect.top - paddingTop,
                            textRect.right + paddingEnd, textRect.bottom + paddingBottom, radius, radius, shadowPaint);
                } else {
                    canvas.drawRect(textRect.left - paddingStart, textRect.top - paddingTop,
                            textRect.right + paddingEnd, textRect.bottom + paddingBottom, shadowPaint);
                }
            }
            // The x position comes from updateTextPaintAlign (the left edge for codes 6 and 10,
            // otherwise the right edge with RIGHT alignment). The baseline is centred in textRect
            // and raised by dimen_2.
            canvas.drawText(usedText, updateTextPaintAlign(textPaint, textElement.getMargin().getPosition(), textRect, 0),
                    getBaseLine(textRect, textPaint, resources.getDimensionPixelSize(R.dimen.dimen_2)), textPaint);
        }

        // Example: with dimen_6 = 6 px, a 60 px code-5 box returns 60 + 6 + 6 + 6 = 78. A code
        // with no padding returns 60 + 6 = 66. This is returned even when measureTitle gave null
        // and nothing was drawn.
        return textRect.width() + paddingEnd + paddingStart + resources.getDimensionPixelSize(R.dimen.dimen_6);
    }

    /**
     * Sets the alignment and returns the matching x. Codes 6 and 10 draw left-aligned from
     * rect.left. Every other code, including the centred ones, draws right-aligned ending at
     * rect.right - offsetSpace. Every caller here passes 0.
     */
    protected static int updateTextPaintAlign(Paint titlePaint, int position, Rect rect, int offsetSpace) {
        int left = rect.left;
        if (position == 6 || position == 10) {
            titlePaint.setTextAlign(Paint.Align.LEFT);
        } else {
            titlePaint.setTextAlign(Paint.Align.RIGHT);
            left = rect.right - offsetSpace;
        }
        return left;
    }

    /**
     * Returns name unchanged if it fits titleMaxWidth at measureSize. Otherwise it returns the
     * longest prefix plus "..." that fits. Example: 10 px per character, "..." = 15 px and a 60 px
     * limit turn "ABCDEFG" (70 px) into "ABCD..." (55 px) after trying 6 and 5 characters. Returns
     * null for empty input, or when titleMaxWidth is below the paint's current text size; that
     * size is checked before measureSize is applied.
     */
    public static String measureTitle(int titleMaxWidth, int measureSize, String name, Paint titlePaint) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String usedText = name;
        float textSize = titlePaint.getTextSize();
        if (titleMaxWidth < textSize) {
            return null;
        }
        titlePaint.setTextSize(measureSize);
        if (!checkWidth(titlePaint, name, titleMaxWidth)) {
            usedText = null;
            // One measureText call per character removed. The loop stops at one character, so if
            // even "X..." is too wide that string is still returned.
            for (int i = name.length() - 1; i > 0; i--) {
                usedText = name.substring(0, i) + "...";
                if (checkWidth(titlePaint, usedText, titleMaxWidth)) {
                    break;
                }
            }
        }
        // Restores the caller's text size so that measuring leaves the paint as it was.
        titlePaint.setTextSize(textSize);
        return usedText;
    }

    /**
     * Same as the public measureTitle, but a cut point inside the placeholder span (after
     * replaceSymbolStartPos, up to its end) jumps back to replaceSymbolStartPos, so the
     * placeholder is never partly kept. Example: start 3 with a 2-character placeholder turns i =
     * 5 into "abc...". If that is still too wide, the loop carries on from i = 2. The jump applies
     * only when placeholder is non-empty and the start is greater than 0.
     */
    private static String measureTitle(int titleMaxWidth, int measureSize, String name, Paint titlePaint, int replaceSymbolStartPos, String placeholder) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String usedText = name;
        float textSize = titlePaint.getTextSize();
        if (titleMaxWidth < textSize) {
            return null;
        }
        titlePaint.setTextSize(measureSize);
        if (!checkWidth(titlePaint, name, titleMaxWidth)) {
            usedText = null;
            for (int i = name.length() - 1; i > 0; i--) {
                if(!TextUtils.isEmpty(placeholder) && replaceSymbolStartPos > 0){
                    if(i > replaceSymbolStartPos && i <= replaceSymbolStartPos+placeholder.length()){
                        i = replaceSymbolStartPos;
                    }
                }
                usedText = name.substring(0, i) + "...";
                if (checkWidth(titlePaint, usedText, titleMaxWidth)) {
                    break;
                }
            }
        }
        titlePaint.setTextSize(textSize);
        return usedText;
    }

    /**
     * Measures at the paint's current size, so callers set measureSize first. A width exactly
     * equal to the limit counts as fitting.
     */
    private static boolean checkWidth(Paint titlePaint, String name, int titleMaxWidth) {
        float titleWidth = titlePaint.measureText(name);
        return titleWidth <= titleMaxWidth;
    }

    /**
     * Same anchoring rules as getImageElementRect, but the box size is the full, untruncated
     * text's glyph bounds at the paint's current size. That is the ink height, not the font's line
     * height.
     */
    public static Rect getTextElementRect(UIElement.Margin margin, String text, Paint textPaint, int layoutWidth, int layoutHeight) {
        if (TextUtils.isEmpty(text)) return null;
        Rect textSize = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textSize);
        Rect rect = null;
        switch (margin.getPosition()) {
            case 10:
                rect = new Rect(margin.getMarginStart(),
                        margin.getMarginTop(),
                        margin.getMarginStart() + textSize.width(),
                        margin.getMarginTop() + textSize.height());
                break;
            case 24:
                rect = new Rect(layoutWidth / 2 + margin.getMarginStart() - textSize.width() / 2,
                        margin.getMarginTop(),
                        layoutWidth / 2 + textSize.width() / 2 + margin.getMarginStart(),
                        margin.getMarginTop() + textSize.height());
                break;
            case 6:
                rect = new Rect(margin.getMarginStart(),
                        layoutHeight - margin.getMarginBottom() - textSize.height(),
                        textSize.width() + margin.getMarginStart(), layoutHeight - margin.getMarginBottom());
                break;
            case 20:
                rect = new Rect(layoutWidth / 2 + margin.getMarginStart() - textSize.width() / 2,
                        layoutHeight - margin.getMarginBottom() - textSize.height(),
                        layoutWidth / 2 + textSize.width() / 2 + margin.getMarginStart(),
                        layoutHeight - margin.getMarginBottom());
                break;
            case 5:// 右下角处理
                rect = new Rect(layoutWidth - margin.getMarginEnd() - textSize.width(),
                        layoutHeight - margin.getMarginBottom() - textSize.height(),
                        layoutWidth - margin.getMarginEnd(),
                        layoutHeight - margin.getMarginBottom());
                break;
            case 9:
                rect = new Rect(layoutWidth - margin.getMarginEnd() - textSize.width(),
                        margin.getMarginTop(),
                        layoutWidth - margin.getMarginEnd(), margin.getMarginTop() + textSize.height());
                break;
            case 18:
                rect = new Rect(margin.getMarginStart(),
                        layoutHeight / 2 + margin.getMarginTop() - textSize.height() / 2,
                        margin.getMarginStart() + textSize.width(), layoutHeight / 2 + textSize.height() / 2 + margin.getMarginTop());
                break;
            case 17:
                rect = new Rect(layoutWidth - margin.getMarginEnd() - textSize.width(),
                        layoutHeight / 2 + margin.getMarginTop() - textSize.height() / 2,
                        layoutWidth - margin.getMarginEnd(), layoutHeight / 2 + textSize.height() / 2 + margin.getMarginTop());
                break;
            case 16:
                rect = new Rect(layoutWidth / 2 + margin.getMarginStart() - textSize.width() / 2,
                        layoutHeight / 2 + margin.getMarginTop() - textSize.height() / 2,
                        layoutWidth / 2 + textSize.width() / 2 + margin.getMarginStart(), layoutHeight / 2 + textSize.height() / 2 + margin.getMarginTop());
                break;
        }
        return rect;
    }

    /**
     * 按位置计算带内边距的文字框
     */
    public static Rect getCornerTextRect(int position, String text, float textSize, int startText, int topText,
                                         int endText, int bottomText, int rectHorPadding, int rectVerPadding, Paint textPaint,
                                         int layoutWidth, int layoutHeight) {
        // Box size is the text bounds plus twice rectHorPadding and twice rectVerPadding. Example:
        // 50x20 text, paddings 4 and 2, code 5, a 200x100 layout and end and bottom margins of 10
        // give (132, 66, 190, 90), a 58x24 box. The growth side differs by code: start-anchored
        // boxes widen rightward, end-anchored ones leftward, code 20 on its left edge, and codes
        // 24 and 16 on their right edge.
        if (TextUtils.isEmpty(text)) return null;
        // Leaves textPaint at textSize; the callers here measure and draw with that size
        // afterwards.
        textPaint.setTextSize(textSize);
        Rect textSizeRect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textSizeRect);
        Rect textRect = null;
        switch (position) {
            case 10:
                textRect = new Rect(startText,
                        topText,
                        startText + textSizeRect.width() + rectHorPadding * 2,
                        topText + textSizeRect.height() + rectVerPadding * 2);
                break;
            case 24:
                textRect = new Rect(layoutWidth / 2 + startText - textSizeRect.width() / 2,
                        topText,
                        layoutWidth / 2 + textSizeRect.width() / 2 + startText + rectHorPadding * 2,
                        topText + textSizeRect.height() + rectVerPadding * 2);
                break;
            case 6:
                textRect = new Rect(startText,
                        layoutHeight - bottomText - textSizeRect.height() - rectVerPadding * 2,
                        textSizeRect.width() + startText + rectHorPadding * 2, layoutHeight - bottomText);
                break;
            case 20:
                textRect = new Rect(layoutWidth / 2 + startText - textSizeRect.width() / 2 - rectHorPadding * 2,
                        layoutHeight - bottomText - textSizeRect.height() - rectVerPadding * 2,
                        layoutWidth / 2 + textSizeRect.width() / 2 + startText,
                        layoutHeight - bottomText);
                break;
            case 5:// 右下角处理
                textRect = new Rect(layoutWidth - endText - textSizeRect.width() - rectHorPadding * 2,
                        layoutHeight - bottomText - textSizeRect.height() - rectVerPadding * 2,
                        layoutWidth - endText,
                        layoutHeight - bottomText);
                break;
            case 9:
                textRect = new Rect(layoutWidth - endText - textSizeRect.width() - rectHorPadding * 2,
                        topText,
                        layoutWidth - endText, topText + textSizeRect.height() + rectVerPadding * 2);
                break;
            case 18:
                textRect = new Rect(startText,
                        layoutHeight / 2 + topText - textSizeRect.height() / 2,
                        startText + textSizeRect.width() + rectHorPadding * 2,
                        layoutHeight / 2 + topText + textSizeRect.height() / 2 + rectVerPadding * 2);
                break;
            case 17:
                textRect = new Rect(layoutWidth - endText - textSizeRect.width() - rectHorPadding * 2,
                        layoutHeight / 2 + topText - textSizeRect.height() / 2,
                        layoutWidth - endText, layoutHeight / 2 + topText + textSizeRect.height() / 2 + rectVerPadding * 2);
                break;
            case 16:
                textRect = new Rect(layoutWidth / 2 + startText - textSizeRect.width() / 2,
                        layoutHeight / 2 + topText - textSizeRect.height() / 2,
                        layoutWidth / 2 + textSizeRect.width() / 2 + startText + rectHorPadding * 2,
                        layoutHeight / 2 + topText + textSizeRect.height() / 2 + rectVerPadding * 2);
                break;
        }
        return textRect;
    }

    /**
     * Centres the text vertically in rect using font metrics (top is negative), then moves it up
     * by baseLineOffset. Example: rect 0 to 40, metrics top -30 and bottom 8 give (40 - 8 + 30)/2
     * = 31, so an offset of 2 gives 29. Returns 0 when rect or paint is null.
     */
    public static int getBaseLine(Rect rect, Paint paint, int baseLineOffset) {

        int baseline = 0;

        if (paint != null && rect != null) {
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();//获取字体度量
            baseline = (rect.top + rect.bottom - fontMetricsInt.bottom - fontMetricsInt.top) / 2 - baseLineOffset;
        }

        return baseline;
    }

    /**
     * Fills a full-width band of the element's height at the layout bottom with a vertical
     * gradient from its colour and position arrays. LinearGradient requires both arrays to be the
     * same length. A new Paint is created here, so the caller's paint is untouched.
     */
    public static void drawGradientElement(GradientElement1 gradientElement1, Canvas canvas, int layoutWidth, int layoutHeight) {
        if (gradientElement1 == null || gradientElement1.colors == null || gradientElement1.positions == null) {
            return;
        }

        //计算渐变坐标，因为渐层是垂直上下方向，所以x1、x2都取水平中点
        int centerX = layoutWidth / 2;
        //y1为view底部减去阴影的尺寸
        float y1 = layoutHeight - gradientElement1.getHeight();
        //y2为view的底部
        float y2 = layoutHeight;
        // The gradient runs from the band's top to its bottom at the horizontal centre. The band
        // covers exactly y1 to y2, so the MIRROR tile mode never repeats inside it.
        LinearGradient linearGradient = new LinearGradient(centerX, y1, centerX, y2,
                gradientElement1.colors, gradientElement1.positions, Shader.TileMode.MIRROR);
        Paint mPaint = new Paint();
        mPaint.setShader(linearGradient);
        mPaint.setAntiAlias(true);

        Rect rectangle = new Rect();
        rectangle.left = 0;
        rectangle.top = (int) y1;
        rectangle.right = layoutWidth;
        rectangle.bottom = (int) y2;

        canvas.drawRect(rectangle, mPaint);
    }

    /**
     * Two-colour version of the band above, going from the start colour at the top to the end
     * colour at the layout bottom.
     */
    public static void drawGradientElement(GradientElement gradientElement, Canvas canvas, int layoutWidth, int layoutHeight) {
        if (gradientElement == null) {
            return;
        }

        //计算渐变坐标，因为渐层是垂直上下方向，所以x1、x2都取水平中点
        int centerX = layoutWidth / 2;
        //y1为view底部减去阴影的尺寸
        float y1 = layoutHeight - gradientElement.getHeight();
        //y2为view的底部
        float y2 = layoutHeight;
        LinearGradient linearGradient = new LinearGradient(centerX, y1, centerX, y2,
                gradientElement.mStartColor, gradientElement.mEndColor, Shader.TileMode.MIRROR);
        Paint mPaint = new Paint();
        mPaint.setShader(linearGradient);
        mPaint.setAntiAlias(true);

        Rect rectangle = new Rect();
        rectangle.left = 0;
        rectangle.top = (int) y1;
        rectangle.right = layoutWidth;
        rectangle.bottom = (int) y2;

        canvas.drawRect(rectangle, mPaint);
    }

    /**
     * Draws a bottom shade (a fixed gradient or the element's bitmap) and then one subtitle line
     * over it. The baseline sits at layoutHeight - marginBottom - textMarginBottom. By default the
     * text starts at marginStart with layoutWidth - marginStart - 20 available.
     */
    public static void drawSubTileShadeElement(SubTitleShadeElement mSubTileShadeElement, Canvas canvas,
                                               boolean mIsDrawBorder, Paint mPaint, int layoutHeight, int layoutWidth) {
        if (mSubTileShadeElement == null || mSubTileShadeElement.getText() == null) {
            return;
        }
        int controlerMarginBottom = mSubTileShadeElement.getMargin().getMarginBottom();
        int textMarginBottom = mSubTileShadeElement.getTextMarginBottom();
        int usableHeight = layoutHeight - controlerMarginBottom;

        /** 当前画笔的纵坐标位置 */
        int y = usableHeight - textMarginBottom;

        int x = mSubTileShadeElement.getMargin().getMarginStart();

        int markWidth = 120;

        int usedWidth = layoutWidth - x - 20;

        switch (mSubTileShadeElement.getMargin().getPosition()) {
            // Code 1 mirrors the start margin to the right and right-aligns, leaving 120 px free
            // on the left. Example: layoutWidth 300 and marginStart 20 give x 280 and width 160.
            case 1:
                x = layoutWidth - x;
                usedWidth = x - markWidth;
                mPaint.setTextAlign(Paint.Align.RIGHT);
                break;
            case 16:
                // Code 16 centres the text, with the start margin taken off both sides as
                // available width.
                usedWidth = layoutWidth - 2 * x;
                x = layoutWidth / 2;
                mPaint.setTextAlign(Paint.Align.CENTER);
                break;
            case 2:
                mPaint.setTextAlign(Paint.Align.LEFT);
                break;
            default:
                mPaint.setTextAlign(Paint.Align.LEFT);
                break;
        }

        String usedText = DrawElementUtils.measureTitle(usedWidth, mSubTileShadeElement.getTextSize(), mSubTileShadeElement.getText(), mPaint);


        if (mSubTileShadeElement.isDrawGradient()) {
            // Gradient mode passes the element itself as the GradientElement, so its height and
            // bottom margin set the shade band.
            DrawElementUtils.drawSubTileShade(mSubTileShadeElement, canvas, mIsDrawBorder, layoutHeight, layoutWidth);
        } else {
            Bitmap rateBitmap = mSubTileShadeElement.getResourceIdBean().getDrawableBitmap();
            if (rateBitmap != null) {
                // Bitmap mode stretches the bitmap across a full-width band of the element's
                // height that ends at usableHeight.
                canvas.drawBitmap(rateBitmap, null, new Rect(0, layoutHeight - mSubTileShadeElement.getHeight() - controlerMarginBottom,
                                layoutWidth, usableHeight),
                        mPaint);

            }
        }


        // Text size, colour and bold are applied after measuring, because measureTitle restores
        // the paint's earlier size.
        mPaint.setTextSize(mSubTileShadeElement.getTextSize());
        mPaint.setColor(mSubTileShadeElement.getTextColor());
        mPaint.setFakeBoldText(mSubTileShadeElement.isFakeBold());
        mPaint.measureText(mSubTileShadeElement.getText());

        if (usedText != null) {
            canvas.drawText(usedText, x,
                    y,
                    mPaint);
        }
    }

    /**
     * Draws a black shade that darkens downward over a band of the element's height, ending
     * marginBottom above the layout bottom. A new Paint carries the gradient. The border variant
     * outlines the band with a path whose corner arc rectangles have zero width and height here.
     */
    public static void drawSubTileShade(GradientElement gradientElement, Canvas canvas, boolean mIsDrawBorder,
                                        int layoutHeight, int layoutWidth) {
        if (gradientElement == null) return;

        int marginBottom = gradientElement.getMargin().getMarginBottom();

        //计算渐变坐标，因为渐层是垂直上下方向，所以x1、x2都取水平中点
        int x1 = layoutWidth / 2;
        //y1为view底部减去阴影的尺寸
        int y1 = layoutHeight - gradientElement.getHeight() - marginBottom;
        //y2为view的底部
        int y2 = layoutHeight - marginBottom;
        // Six colours matched index by index to six stops from 0.0 to 1.0. Alpha rises with each
        // stop, so the shade is lightest at the top.
        int[] colors = new int[]{0x11000000, 0x33000000, 0x66000000,
                0x88000000, 0xcc000000, 0xdd000000,};
        float[] positions = new float[]{0.0f, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f};
        LinearGradient mAlphaGradient = new LinearGradient(x1, y1, x1, y2,
                colors, positions, Shader.TileMode.MIRROR);
        Paint paint = new Paint();
        paint.setShader(mAlphaGradient);
        paint.setAntiAlias(true);
        if (!mIsDrawBorder) {
            canvas.drawRect(new Rect(0, layoutHeight - gradientElement.getHeight() - marginBottom,
                    layoutWidth, y2), paint);
        } else {
            Path path = new Path();
            path.moveTo(0, layoutHeight - gradientElement.getHeight() - marginBottom);
            path.lineTo(layoutWidth, layoutHeight - gradientElement.getHeight() - marginBottom);
            path.lineTo(layoutWidth, y2 + 0);
            int marginRight = 0;
            int marginTop = 0;
            RectF rect2 = new RectF(layoutWidth - marginRight, y2 - marginTop, layoutWidth, y2);
            path.arcTo(rect2, 0, 90, false);
            path.lineTo(marginRight, y2);

            RectF rect1 = new RectF(0, y2 - marginTop, marginRight, y2);
            path.arcTo(rect1, 90, 90, false);
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Draws text at startX and then a horizontal line through the middle of its glyph bounds,
     * which gives a strike-through. The bottom margin lifts both above baseLine. Example: baseLine
     * 100, margin 10 and text height 20 put the text baseline at 90 and the line at y 80.
     * getText() must not be null.
     */
    public static void drawTextLineElement(TextLineElement textLineElement, Canvas canvas, Paint mPaint, Resources resources, int baseLine) {
        if (textLineElement == null) {
            return;
        }

        int startX = textLineElement.getMargin().getMarginStart();
        int mRightPadding = textLineElement.getMargin().getMarginBottom();

        mPaint.setTextSize(textLineElement.getTextSize());
        mPaint.setColor(textLineElement.getTextColor());
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(textLineElement.getStrokeWidth());


        Rect textRect = new Rect();


        // The bounds are measured before the bold flag is set, so their width uses whatever bold
        // setting the paint already had.
        mPaint.getTextBounds(textLineElement.getText(), 0, textLineElement.getText().length(), textRect);

        mPaint.setFakeBoldText(textLineElement.isFakeBold());
        canvas.drawText(textLineElement.getText(), startX, baseLine - mRightPadding,
                mPaint);

        mPaint.setColor(textLineElement.getTextColor());
        // The line runs from dimen_4 right of startX to dimen_5 past the measured text width, with
        // the stroke width set above.
        canvas.drawLine(startX + resources.getDimensionPixelSize(R.dimen.dimen_4), baseLine - textRect.height() / 2 - mRightPadding,
                startX + resources.getDimensionPixelSize(R.dimen.dimen_5) + textRect.width(), baseLine - textRect.height() / 2 - mRightPadding, mPaint);
    }


    /**
     * Fills a box sized from the text plus the element's horizontal and vertical padding, rounded
     * from API 21, then draws the full text at the box's horizontal centre with the element's
     * alignment. The text is not shortened. The element must not be null.
     */
    public static void drawTextColorElement(TextColorRectElement textColorRectElement, Canvas canvas, Paint mPaint,
                                            Resources resources, int layoutHeight, int layoutWidth) {
        String text = textColorRectElement.getText();
        float textSize = textColorRectElement.getTextSize();
        int textColor = textColorRectElement.getTextColor();

        int startTextBg = textColorRectElement.getMargin().getMarginStart();
        int topTextBg = textColorRectElement.getMargin().getMarginTop();
        int endTextBg = textColorRectElement.getMargin().getMarginEnd();
        int hoPadding = textColorRectElement.getHorPadding();
        int vePadding = textColorRectElement.getOriPadding();
        int radius = textColorRectElement.getRadius();
        int bottomTextBg = textColorRectElement.getMargin().getMarginBottom();

        // Also sets mPaint to textSize, and the text is drawn at that size below.
        Rect textRect = getCornerTextRect(textColorRectElement.getMargin().getPosition(), text, textSize, startTextBg,
                topTextBg, endTextBg, bottomTextBg, hoPadding, vePadding, mPaint, layoutWidth, layoutHeight);

        if (textRect == null) return;
        mPaint.setColor(textColorRectElement.getRectImageColor());
        if (Build.VERSION.SDK_INT >= 21) {
            canvas.drawRoundRect(textRect.left, textRect.top,
                    textRect.right, textRect.bottom, radius, radius, mPaint);
        } else {
            canvas.drawRect(textRect.left, textRect.top,
                    textRect.right, textRect.bottom, mPaint);
        }

        mPaint.setTextSize(textSize);
        mPaint.setFakeBoldText(textColorRectElement.isFakeBold());

        mPaint.setColor(textColor);
        mPaint.setTextAlign(textColorRectElement.getAlign());

        // x is the box centre whatever the alignment, so only CENTER alignment puts the text in
        // the middle.
        canvas.drawText(text, textRect.centerX(),
                getBaseLine(textRect, mPaint, resources.getDimensionPixelSize(R.dimen.dimen_1)), mPaint);
    }

    /**
     * Draws a filled badge with a bitmap over it, a "￥" sign at a fixed left offset, and the text
     * centred. The badge width is the text width with three extra "0" characters. Its height is
     * the text height plus dimen_12. It is placed only at corner codes 10, 9, 6 or 5.
     */
    public static void drawTextDrawableElement(TextDrawableElement textDrawableElement, Canvas canvas, Paint mPaint,
                                               Resources resources, int layoutHeight, int layoutWidth) {
        String text = textDrawableElement.getText();
        float textSize = textDrawableElement.getTextSize();
        int textColor = textDrawableElement.getTextColor();

        int startTextBg = textDrawableElement.getMargin().getMarginStart();
        int topTextBg = textDrawableElement.getMargin().getMarginTop();
        int endTextBg = textDrawableElement.getMargin().getMarginEnd();
        int radius = textDrawableElement.getRadius();
        int bottomTextBg = textDrawableElement.getMargin().getMarginBottom();

        textDrawableElement.getWidth();
        textDrawableElement.getHeight();

        mPaint.setTextSize(textSize);
        Rect textSizeRect = new Rect();

        // "000" is appended and the measured length extended by 3, so the bounds cover the extra
        // room.
        mPaint.getTextBounds(text + "000", 0, text.length() + 3, textSizeRect);

        int usedWidth = textSizeRect.width();
        int usedHeight = textSizeRect.height() + resources.getDimensionPixelSize(R.dimen.dimen_12);

        Rect textRect = getCornerBitmapRect(textDrawableElement.getMargin().getPosition(), usedWidth, usedHeight,
                startTextBg,
                topTextBg, endTextBg, bottomTextBg, layoutWidth, layoutHeight);

        if (textRect == null) {
            return;
        }

        mPaint.setColor(resources.getColor(R.color.color_EB4242));
        mPaint.setStyle(Paint.Style.FILL);
        RectF rectF = new RectF(textRect.left, textRect.top, textRect.right, textRect.bottom);
        // The rounded fill is drawn first. The plain rect then covers all but the rightmost 20 px,
        // squaring the left corners and leaving only the right corners rounded when the radius is
        // 20 px or less.
        canvas.drawRoundRect(rectF, radius, radius, mPaint);
        canvas.drawRect(new RectF(textRect.left, textRect.top, textRect.right - 20, textRect.bottom), mPaint);

        Bitmap bitmap = textDrawableElement.getResourceIdBean().getDrawableBitmap();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, textRect, mPaint);
        }


        mPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_15));
        mPaint.setColor(textColor);
        mPaint.setTextAlign(Paint.Align.LEFT);
        // The sign uses the dimen_15 size, and its x is dimen_4 from the canvas origin rather than
        // from the badge. Its baseline is dimen_4 lower than the centred one.
        canvas.drawText("￥", resources.getDimensionPixelSize(R.dimen.dimen_4),
                getBaseLine(textRect, mPaint, resources.getDimensionPixelSize(R.dimen.dimen_1)) + resources.getDimensionPixelSize(R.dimen.dimen_4),
                mPaint);

        mPaint.setTextSize(textSize);
        mPaint.setColor(textColor);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setFakeBoldText(textDrawableElement.isFakeBold());
        canvas.drawText(text, textRect.centerX() + resources.getDimensionPixelSize(R.dimen.dimen_3),
                getBaseLine(textRect, mPaint, resources.getDimensionPixelSize(R.dimen.dimen_1)), mPaint);
    }

    /**
     * Only the four corner codes 10, 9, 6 and 5 are handled; any other code returns null.
     * Start-anchored right edges are clamped to layoutWidth, and top-anchored bottom edges to
     * layoutHeight. Example: code 10, start 180, width 40 in a 200-wide layout gives right = 200,
     * a box 20 px wide. End and bottom anchoring are not clamped.
     */
    public static Rect getCornerBitmapRect(int position, int width, int height, int startText, int topText, int endText,
                                           int bottomText, int layoutWidth, int layoutHeight) {
        Rect mTextSize = null;
        switch (position) {
            case 10:
                mTextSize = new Rect(startText,
                        topText,
                        Math.min(startText + width, layoutWidth), Math.min(topText + height, layoutHeight));
                break;
            case 9:
                mTextSize = new Rect(layoutWidth - endText - width,
                        topText,
                        layoutWidth - endText, Math.min(topText + height, layoutHeight));
                break;
            case 6:
                mTextSize = new Rect(startText,
                        layoutHeight - bottomText - height,
                        Math.min(startText + width, layoutWidth), layoutHeight - bottomText);
                break;
            case 5:// 右下角处理
                mTextSize = new Rect(layoutWidth - endText - width,
                        layoutHeight - bottomText - height,
                        layoutWidth - endText,
                        layoutHeight - bottomText);
                break;
            default:
                break;
        }
        return mTextSize;
    }

    /**
     * Style, colour, stroke width and anti-aliasing stay set on mPaint after the call.
     */
    public static void drawLineElement(LineElement lineElement, Canvas canvas, Paint mPaint) {
        if(lineElement == null) return;
        mPaint.setStyle(lineElement.getStyle());
        mPaint.setColor(lineElement.getLineColor());
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setStrokeWidth(lineElement.getStrokeWidth());
        mPaint.setAntiAlias(true);
        canvas.drawLine(lineElement.getStartX(), lineElement.getStartY(),
                lineElement.getStopX(), lineElement.getStopY(),
                mPaint);
    }

    /**
     * Only the colour is set, so the circle fills or strokes according to whatever style mPaint
     * already had.
     */
    public static void drawUpdateCircleElement(CircleElement circleElement, Canvas canvas, Paint mPaint) {
        if(circleElement == null) return;
        mPaint.setColor(circleElement.getColor());
        canvas.drawCircle(circleElement.getCx(),circleElement.getCy(),circleElement.getRadius(),mPaint);
    }

    /**
     * Passes the element's colour, x and y offsets and blur to a new JuShadowBuilder, then gives
     * it the view and canvas to draw with.
     */
    public static void drawShadowElement(View v, ShadowElement shadowElement, Canvas canvas) {
        if(shadowElement == null) return;
        JuShadowBuilder builder = new JuShadowBuilder();
        builder.setShadowColor(shadowElement.getShadowColor())
                .setShadowDx(shadowElement.getDx())
                .setShadowDy(shadowElement.getDy())
                .setShadowBlur(shadowElement.getShadowBlur())
                .drawShadow(v,canvas);
    }

    /**
     * measuredWidth and measuredHeight act as the bar's top-left origin. The bar spans width to
     * the right and hei downward from there. Example: width 200 and a progress ratio of 0.25 give
     * progressWidth 50. The filled part is drawn first, then the remaining track. Each part uses
     * its shader if set, otherwise its colour.
     */
    public static void drawProgressElement(ProgressBarElement progressBarElement, Canvas canvas, Paint mPaint, int measuredWidth, int measuredHeight) {
        if(progressBarElement == null) return;

        int hei = progressBarElement.getHeight();
        int progressWidth = (int) (progressBarElement.getWidth() * (progressBarElement.getProgress()/progressBarElement.getMaxProgress()));
        int width = progressBarElement.getWidth();
        int bottom =  measuredHeight + hei;

        Shader shader = progressBarElement.getBakcgroundShader();
        Shader shader1 = progressBarElement.getProgressShader();

        // The bar shape is built here when both sizes are non-zero and either supplied path is
        // missing. When both paths are supplied, they are drawn instead.
        if(hei != 0 && width != 0 && (progressBarElement.getProgressPath() == null || progressBarElement.getBackgroundPath() == null)) {
            if(shader1 == null) {
                mPaint.setColor(progressBarElement.getProgressColor());
            } else {
                mPaint.setShader(shader1);
            }
            Path progressPath = new Path();
            // The filled part starts at the top of the left cap. A -180° sweep traces the left
            // half-circle down to the bottom, then straight edges go to the progress x and back.
            progressPath.moveTo(measuredWidth + (hei/2), measuredHeight);
            RectF rectFLeft = new RectF(measuredWidth,measuredHeight,measuredWidth + hei,bottom);
            progressPath.arcTo(rectFLeft,-90,-180,false);
            progressPath.lineTo(measuredWidth+progressWidth,bottom);
            progressPath.lineTo(measuredWidth+progressWidth,measuredHeight);
            progressPath.lineTo(measuredWidth,measuredHeight);
            progressPath.close();
            canvas.drawPath(progressPath,mPaint);

            Path path = new Path();
            // The track starts at the progress x on the top edge. A +180° sweep from the top
            // traces the right half-circle down to the bottom, then returns to the progress x.
            path.moveTo(measuredWidth + progressWidth,measuredHeight);
            path.lineTo(measuredWidth + width - (hei/2),measuredHeight);
            RectF rectFRight = new RectF(measuredWidth + width - hei,measuredHeight,measuredWidth + width,bottom);
            path.arcTo(rectFRight,-90,180,false);
            path.lineTo(measuredWidth+progressWidth,bottom);
            path.lineTo(measuredWidth+progressWidth,measuredHeight);
            path.close();
            // setColor does not remove a shader, so the progress shader is cleared before the
            // track; otherwise it would also paint the track.
            mPaint.setShader(null);

            if(shader == null) {
                mPaint.setColor(progressBarElement.getBackgroundColor());
            } else {
                mPaint.setShader(shader);
            }
            canvas.drawPath(path,mPaint);
            mPaint.setShader(null);
        } else if(progressBarElement.getProgressPath() != null && progressBarElement.getBackgroundPath() != null) {
            if(shader1 == null) {
                mPaint.setColor(progressBarElement.getProgressColor());
            } else {
                mPaint.setShader(shader1);
            }
            canvas.drawPath(progressBarElement.getProgressPath(),mPaint);
            mPaint.setShader(null);

            if(shader == null) {
                mPaint.setColor(progressBarElement.getBackgroundColor());
            } else {
                mPaint.setShader(shader);
            }
            canvas.drawPath(progressBarElement.getBackgroundPath(),mPaint);
            mPaint.setShader(null);
        }

    }

    /**
     * Works like drawTextElement, but shortens the text with the placeholder-aware measureTitle
     * and can overlay a symbol centred over the placeholder span.
     */
    public static void drawPlaceholderTextElement(Canvas canvas, PlaceholderTextElement element, Paint paint, int layoutWidth, int layoutHeight, int marginBottomText) {
        if (element == null || !element.isVisible()) {
            return;
        }

        float oriTextSize = element.getTextSize();
        paint.setTextSize(oriTextSize);

        Rect rect = getTextElementRect(element.getMargin(), element.getText(), paint, layoutWidth, layoutHeight);
        if (rect == null) return;

        String usedText = measureTitle(layoutWidth - element.getMargin().getMarginStart()
                - element.getMargin().getMarginEnd(), (int) oriTextSize, element.getText(), paint, element.getSymbolStartPos(), element.getPlaceholder());

        paint.setColor(element.getTextColor());
        paint.setTextAlign(element.getAlign());
        paint.setFakeBoldText(element.isFakeBold());
        if (usedText != null) {

            int left = updateTextPaintAlign(paint, element.getMargin().getPosition(), rect, 0);
            int top = getBaseLine(rect, paint, marginBottomText);

            // Codes 24 and 20 use the rect's top as the baseline y. Every other code uses the
            // centred baseline.
            int startY =  element.getMargin().getPosition() == 24
                    || element.getMargin().getPosition() == 20 ? rect.top : top;

            canvas.drawText(usedText, left,
                    startY,
                    paint);

            // Example: start 4 with a 4-character placeholder gives midPos 4/2 + 4 + 1 = 7. The
            // symbol is drawn only if the drawn text is longer than 7 characters and has a space
            // at index 7. getPlaceholder() must not be null here.
            int startPos = element.getSymbolStartPos();
            int midPos = (element.getPlaceholder().length() / 2) + startPos + 1;
            if (usedText.length() > midPos && startPos > 0) {
                float placeholderWidth = paint.measureText(element.getPlaceholder());
                float beforeSymbolWidth = paint.measureText(usedText.substring(0, startPos));
                if (usedText.charAt(midPos) == SPACE) {
                    float symbolSize = element.getSymbolSize();
                    paint.setTextSize(symbolSize);
                    paint.setColor(element.getSymbolColor());
                    paint.setTextAlign(Paint.Align.CENTER);

                    // x is measured from left, which is the text's left edge only for codes 6 and
                    // 10. y is raised by half the size difference plus marginBottomText. Example:
                    // text 30, symbol 20 and margin 2 raise it by 7 px.
                    canvas.drawText(element.getSymbol(), left + beforeSymbolWidth + placeholderWidth / 2, startY - (oriTextSize - symbolSize) / 2 - marginBottomText, paint);
                }
            }
        }
    }
}
