/*
 * Draws a string by hand on at most two lines. The first line is cut to the dimen_400 width and
 * the second to the dimen_200 width, and the second line ends in "..." when text is left over. The
 * setters only store text, size, color and extra spacing and never call invalidate, so the view
 * redraws only when something else invalidates it. onDraw works out the first baseline and passes
 * it to drawTitle, which has syncExecuteTitleSplitLineTask cut the text and draws each piece as
 * the callback reports it.
 */
package com.ju.middleware.ui.adapt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.view.card.title.TitleLayoutView;

/**
 * 文字自动换行
 */
class AutoWrapTextView extends View {

    //额外行间距
    private int mLineSpaceAdd;
    private String mText;
    /**
     * Width limit for the first line; the second line uses dimen200.
     */
    private final int dimen400 = MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_400);

    private final int dimen200 = MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_200);
    private Paint mTextPaint;


    public AutoWrapTextView(Context context) {
        this(context, null);
    }

    public AutoWrapTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoWrapTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setDither(true);
    }

    public void setText(String text) {
        this.mText = text;
    }

    public void setTextSize(int tsize) {
        mTextPaint.setTextSize(tsize);
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
    }

    public void setLineSpacing(int add, float mult) {
        mLineSpaceAdd = add;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // FontMetrics.top is negative, so subtracting it puts the first baseline just far enough
        // below the top padding for the tallest glyphs to fit.
        float targetY = getPaddingTop() - (mTextPaint.getFontMetrics().top);
        drawTitle(canvas, mTextPaint, mText, targetY);
    }

    /**
     * 绘制标题
     *
     * @param c      画布
     * @param vPaint 画笔
     * @param text   内容
     * @param y      位于y坐标
     */
    private void drawTitle(Canvas c, Paint vPaint, String text, float y) {
        if (c != null && vPaint != null && !TextUtils.isEmpty(text)) {
            syncExecuteTitleSplitLineTask(text, vPaint, (lineNo, x, part) -> {
                float targetY;
                //行号
                targetY = y + (lineNo - 1) * (vPaint.getFontSpacing() + mLineSpaceAdd);
                c.drawText(part, x, targetY, vPaint);
            });
        }
    }

    /**
     * 同步执行标题分割行
     *
     * @param text 文字内容
     * @param pt   画笔
     * @param task 分割执行任务
     */
    private void syncExecuteTitleSplitLineTask(String text, Paint pt, TitleLayoutView.TitleSplitLineTask task) {
        float widthLimit;
        if (TextUtils.isEmpty(text) || pt == null) {
            return;
        }
        int lineNo;
        int start, end, len;
        start = 0;
        len = text.length();
        widthLimit = dimen400;
        String part;
        // Only two lines are produced; after each pass, start moves to where the previous line
        // ended.
        for (lineNo = 1; lineNo <= 2; lineNo++, start = end) {
            if (lineNo > 1) {
                widthLimit = dimen200;
            }
            end = start;
            float meaText = pt.measureText(text, start, end);
            // Grows the candidate three characters at a time until it reaches or passes the limit
            // or the text runs out, so it may overshoot by up to three characters.
            while (meaText < widthLimit && end < len) {
                end += 3;
                if (end > len) {
                    end = len;
                }
                meaText = pt.measureText(text, start, end);
            }
            part = text.substring(start, end);
            meaText = pt.measureText(part);
            boolean needHandleEllipsis = needHandleEllipsis(lineNo, 2, meaText, widthLimit, end, len);

            //超出宽度或需加省略号时逐字符截短
            if (meaText > widthLimit || needHandleEllipsis) {
                // Drops one character per pass until the piece fits; when an ellipsis is needed,
                // "..." is added before each measurement so the piece plus the ellipsis fits.
                do {
                    end--;
                    part = text.substring(start, end);
                    if (needHandleEllipsis) {
                        part += "...";
                    }
                    meaText = pt.measureText(part);
                } while (meaText > widthLimit);
            }
            task.onOneLineSplited(lineNo, 0f, part);
            // Stops once all text is used, so a short string draws a single line with no empty
            // second line.
            if (end == len) {
                break;
            }
        }
    }


    /**
     * An ellipsis is needed only on the last allowed line, when the text overflows it or exactly
     * fills it with characters still left.
     */
    private boolean needHandleEllipsis(int lineNo, int limitLine, float meaText, float widthLimit, int end, int len) {
        return lineNo == limitLine && (meaText > widthLimit || (meaText == widthLimit && end < len));
    }
}
