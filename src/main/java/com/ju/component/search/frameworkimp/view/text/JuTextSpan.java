/*
 * Draws a tag badge inside a search title: a filled background with the tag text centred in it,
 * rounded when ViewUtil reports support. Its colours are chosen for the light or dark theme once,
 * at construction. getSize must run before draw, because it sets the badge text size, mBgHeight
 * and mBgWidth that draw reuses. An empty tag leaves the span uninitialised, so both layout
 * methods check mText first and the span then takes no space. The reported size adds a right
 * margin that draw leaves blank, which makes a gap after the badge.
 */
package com.ju.component.search.frameworkimp.view.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

import com.ju.component.search.frameworkimp.R;
import com.ju.component.search.frameworkimp.utils.ViewUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.theme.JuThemeInitHelper;

/**
 * 搜索title中的标签
 */
public class JuTextSpan extends ReplacementSpan {

    private Paint mBgPaint;
    private Paint mTextPaint;

    private Context mContext;
    private float mRightMargin;
    private float mBgWidth;
    private float mBgHeight;
    private float mRadius;
    private int mPaddingH;
    private int mPaddingV;


    private String mText;

    public JuTextSpan(Context context, int width, int height, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        mContext = context;
        mText = text;

        mRightMargin = mContext.getResources().getDimension(R.dimen.dimen_8);

        mRadius = mContext.getResources().getDimension(R.dimen.dimen_4);
        mPaddingH = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_8);
        mPaddingV = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_3);
        mBgPaint = new Paint();
        // Theme colours are fixed here, so a theme switch needs a new span.
        mBgPaint.setColor(Color.parseColor(JuThemeInitHelper.isLightTheme() ? "#384065FF" : "#3338CFE9"));
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setAntiAlias(true);


        mTextPaint = new TextPaint();
        mTextPaint.setColor(Color.parseColor(JuThemeInitHelper.isLightTheme() ? "#005AFF" : "#38CFE9"));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Multi-character widths are rounded up to an even number before padding is added. Example:
     * bounds 45, padding 8 gives 46 + 16 = 62. A single character returns mBgHeight, which getSize
     * sets before calling this, so the badge is square.
     */
    private float calculateBgWidth(String tagText) {
        if (tagText.length() > 1) {
            Rect rect = new Rect();
            mTextPaint.getTextBounds(tagText, 0, tagText.length(), rect);
            return (rect.width() % 2 == 0 ? rect.width() : rect.width() + 1) + 2 * mPaddingH;
        } else {
            return mBgHeight;
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // 空文本时构造未初始化画笔，不占宽度
        if (TextUtils.isEmpty(mText)) {
            return 0;
        }
        LogUtil.i("JuTextSpan", "getSize start", end, " end ", mBgWidth);
        // Badge text is dimen_4 pixels smaller than the host text. The background height is the
        // host text size plus one vertical padding; for example, host 30 and padding 3 give 33.
        mTextPaint.setTextSize(paint.getTextSize() - mContext.getResources()
                .getDimensionPixelOffset(R.dimen.dimen_4));
        mBgHeight = paint.getTextSize() + mPaddingV;
        mBgWidth = calculateBgWidth(mText);
        // The right margin is added only to the reported width, and the sum is truncated, so a 62
        // badge with an 8.5 margin returns 70.
        return (int) (mBgWidth + mRightMargin);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (TextUtils.isEmpty(mText)) {
            return;
        }
        Paint bg = mBgPaint;

        Paint.FontMetrics fm = paint.getFontMetrics();
        float fontHeight = fm.descent - fm.ascent;
        // Centres the background in the host font's ascent-to-descent box, the same way the
        // divider span centres its line.
        float bgY = y + (fontHeight - mBgHeight) / 2 + fm.ascent;
        RectF bgRect = new RectF(x, bgY, x + mBgWidth, bgY + mBgHeight);

        if (ViewUtil.supportRoundCorner()) {
            canvas.drawRoundRect(bgRect, mRadius, mRadius, bg);
        } else {
            canvas.drawRect(bgRect, bg);
        }


        // The cast holds because the constructor created mTextPaint as a TextPaint.
        TextPaint textPaint = (TextPaint) mTextPaint;
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics textFM = textPaint.getFontMetrics();
        float textHeight = textFM.bottom - textFM.top;
        LogUtil.i("JuTextSpan", "x = ", x, " mBgWidth = ", mBgWidth);
        // Centre alignment places the middle of the text at the middle of the badge, and the
        // baseline offset centres the text's full top-to-bottom box inside the background.
        canvas.drawText(mText, x + mBgWidth / 2,
                bgY + (mBgHeight - textHeight) / 2 - textFM.top,
                textPaint);
    }

}
