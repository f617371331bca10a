/*
 * Draws a chip of text with its own paints in place of the spanned characters: a background
 * rectangle, rounded when AnimationController allows it, with bold text centred in it. getSize
 * measures mText and stores the chip size in fields that draw then reads, so draw relies on an
 * earlier getSize call, which normal layout makes. The host text, start and end are ignored, and
 * only the host paint's font metrics place the chip vertically. The setters return this for
 * chaining, and a new text size or padding takes effect at the next getSize.
 */
package com.ju.view.text.span;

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

import com.ju.jurapple.anim.AnimationController;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.R;

public class JuTextSpan extends ReplacementSpan {
    private String mText;
    private float mBgWidth;
    private float mBgHeight;
    private float mRadius;
    private Context mContext;
    private Paint mBgPaint;
    private Paint mTextPaint;
    private int mAdjustX;
    private int mAdjustY;
    private int mPaddingH;

    public JuTextSpan(Context context, String text) {
        super();
        // Null or empty text is treated as an empty string so the paints are still set up.
        if(TextUtils.isEmpty(text)){
            text = "";
        }
        mContext = context;
        mText = text;


        mRadius = ResourceUtil.getDimen(mContext, 4, R.dimen.dimen_4);
        mBgPaint = new Paint();
        mBgPaint.setColor(Color.TRANSPARENT);
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setAntiAlias(true);

        mTextPaint = new TextPaint();
        mTextPaint.setColor(Color.parseColor("#38CFE9"));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

    }
    public JuTextSpan setBackgroundColor(int color){
        mBgPaint.setColor(color);
        return this;
    }
    public JuTextSpan setTextColor(int color){
        mTextPaint.setColor(color);
        return this;
    }
    public JuTextSpan setTextSize(int textSize){
        mTextPaint.setTextSize(textSize);
        return this;
    }

    public JuTextSpan setAdjustXY(int x, int y){
        mAdjustX = x;
        mAdjustY = y;
        return this;
    }
    public JuTextSpan setHPadding(int hPadding){
        mPaddingH = hPadding;
        return this;
    }
    /**
     * Text of length one returns a square sized by the larger side of the measured glyph.
     */
    private Rect calculateBgWidth(String text){
        Rect rect = new Rect();
        // getTextBounds gives the tight glyph box, so the height depends on the characters drawn,
        // not on the font's full line height.
        mTextPaint.getTextBounds(text, 0, text.length(), rect);
        if(text.length()>1){
            return rect;
        }
        int side = Math.max(rect.width(), rect.height());
        return new Rect(0, 0, side, side);
    }
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        //region 背景色芯片
        Rect r = calculateBgWidth(mText);
        // Odd widths are rounded up to even before padding is added on both sides. For example, 31
        // becomes 32, and with padding 4 the span is 40 wide.
        mBgWidth = r.width() % 2 == 0 ? r.width() : r.width() + 1;
        mBgWidth += mPaddingH * 2;
        mBgHeight = r.height();
        //endregion
        LogUtil.i("JuTextSpan", "getSize = ", mBgWidth, mBgHeight);

        return (int) mBgWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        //region 背景色芯片
        Paint p = mBgPaint;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // This centres the background in the host font's ascent-descent band, and ny2 is its top
        // edge.
        float offsetTop = (fm.descent - fm.ascent - mBgHeight) / 2;
        float ny2 = y + fm.ascent + offsetTop;
        RectF rect = new RectF(x, ny2, x + mBgWidth, ny2 + mBgHeight);
        if (AnimationController.instance().isSupportRoundCorner()) {
            canvas.drawRoundRect(rect, mRadius, mRadius, p);
        } else {
            canvas.drawRect(rect, p);
        }
        //endregion
        // 文本芯片
        Paint p2 = mTextPaint;
        ((TextPaint) p2).setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm2 = p2.getFontMetrics();
        float textRectHeight = fm2.bottom - fm2.top;
        LogUtil.i("JuTextSpan", "x = ", x, "y = ", y, " bgStartY = ", ny2, " textRectHeight = ", textRectHeight);
        // The baseline puts the text paint's top-to-bottom box in the middle of the background,
        // then shifts it by the adjust offsets. x is the chip's horizontal centre because the
        // alignment is CENTER.
        canvas.drawText(mText, x + mBgWidth / 2 + mAdjustX, ny2 + (mBgHeight - textRectHeight) / 2 - fm2.top + mAdjustY, mTextPaint);
    }
}
