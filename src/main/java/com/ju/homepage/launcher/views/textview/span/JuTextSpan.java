/*
 * Replacement span that draws a short piece of bold, centred text over a filled background box,
 * with the box centred on the host line. getSize measures the text's glyph bounds, adds horizontal
 * padding and stores the box size in fields that draw reads afterwards, so layout must measure the
 * span before drawing it. The text colour defaults by theme. The chaining setters override colour,
 * size, padding and offsets.
 */
package com.ju.homepage.launcher.views.textview.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

import com.ju.homepage.imp.R;
import com.ju.jurapple.anim.AnimationController;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.theme.JuThemeInitHelper;

public class JuTextSpan extends ReplacementSpan {

    private String mText;
    private float mBgWidth;
    private float mBgHeight;
    private float mRadius;
    private Paint mBgPaint;
    private Paint mTextPaint;
    private Context mContext;

    /**
     * Pixel offsets added only to the text's drawn position. The background box does not move.
     */
    private int mAdjustX;
    private int mAdjustY;
    /**
     * Padding added on each side of the text width in getSize.
     */
    private int mPaddingH;


    public JuTextSpan(Context context, String text) {
        // With empty text the constructor leaves mText and both paints null. The setters, getSize
        // and draw all use these fields, so callers must pass non-empty text.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        mContext = context;
        mText = text;

        mRadius = ResourceUtil.getDimen(context, 4, R.dimen.dimen_4);
        mBgPaint = new Paint();
        mBgPaint.setColor(Color.TRANSPARENT);
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setAntiAlias(true);

        mTextPaint = new TextPaint();
        if (JuThemeInitHelper.isLightTheme()) {
            mTextPaint.setColor(Color.parseColor("#0052FF"));
        } else {
            mTextPaint.setColor(Color.parseColor("#38CFE9"));
        }

        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public JuTextSpan setBackgroundColor(int color) {
        mBgPaint.setColor(color);
        return this;
    }

    public JuTextSpan setTextColor(int color) {
        mTextPaint.setColor(color);
        return this;
    }

    public JuTextSpan setTextSize(int textSize) {
        // Until this is called, the text paint keeps Paint's default size, and getSize measures
        // with that size.
        mTextPaint.setTextSize(textSize);
        return this;
    }

    public JuTextSpan setAdjustXY(int adjustX, int adjustY) {
        mAdjustX = adjustX;
        mAdjustY = adjustY;

        return this;
    }

    public JuTextSpan setHPadding(int padding) {
        mPaddingH = padding;

        return this;
    }

    /**
     * Multi-character text uses the painted glyph bounds, not the advance width. A single
     * character uses a square sized by the larger side of its glyph bounds.
     */
    private Rect calculateBgWidth(String text) {
        Rect bounds = null;
        if (text.length() > 1) {
            bounds = new Rect();
            mTextPaint.getTextBounds(text, 0, text.length(), bounds);
        }
        else {
            Rect glyph = new Rect();
            mTextPaint.getTextBounds(text, 0, text.length(), glyph);
            // Example: glyph bounds 10 wide and 14 tall give a 14 by 14 square.
            int side = Math.max(glyph.width(), glyph.height());
            bounds = new Rect(0, 0, side, side);
        }
        return bounds;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fmi) {
        Rect bounds = calculateBgWidth(mText);
        // An odd width is increased by one. Example: a bounds width of 27 with padding 4 gives 28
        // + 8 = 36.
        int w1 = bounds.width() % 2 == 0 ? bounds.width() : bounds.width() + 1;
        mBgWidth = w1 + mPaddingH * 2;
        // The box height is the glyph-bounds height, with no vertical padding.
        mBgHeight = bounds.height();
        LogUtil.i("JuTextSpan", "getSize = ", mBgWidth, mBgHeight);
        return (int) mBgWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        Paint p = mBgPaint;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the box in the host paint's ascent–descent band. Example: y=100, ascent -30,
        // descent 10 and mBgHeight 20 give bgStartY = 100 + 10 - 30 = 80.
        float bgStartY = y + (fm.descent - fm.ascent - mBgHeight) / 2 + fm.ascent;
        RectF rectF = new RectF(x, bgStartY, x + mBgWidth, bgStartY + mBgHeight);
        // Rounded corners with mRadius are drawn only when the animation controller reports
        // support. Otherwise the box has square corners.
        if (AnimationController.instance().isSupportRoundCorner()) {
            canvas.drawRoundRect(rectF, mRadius, mRadius, p);
        }
        else {
            canvas.drawRect(rectF, p);
        }
        TextPaint textPaint = (TextPaint) mTextPaint;
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics textFm = textPaint.getFontMetrics();
        float textRectHeight = textFm.bottom - textFm.top;
        LogUtil.i("JuTextSpan", "x = ", x, "y = ", y, " bgStartY = ", bgStartY, " textRectHeight = ", textRectHeight);
        // CENTER alignment makes x + mBgWidth/2 the text's horizontal middle. The baseline is
        // chosen so the text paint's top–bottom box is centred in the background, and then both
        // positions are shifted by the adjust offsets.
        canvas.drawText(mText, x + mBgWidth / 2 + mAdjustX, bgStartY + (mBgHeight - textRectHeight) / 2 - textFm.top + mAdjustY, textPaint);
    }
}
