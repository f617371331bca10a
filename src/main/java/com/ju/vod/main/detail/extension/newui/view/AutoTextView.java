/*
 * Fits text into a set number of lines: on each layout that sees new text, it ellipsizes the text
 * to the total line budget, hard-wraps it with newlines at the content width and shows the result.
 * The processed text is remembered, so the layout caused by its own setText finds no change and
 * stops. An optional listener learns after each pass whether the shown text differs from the
 * input.
 */
package com.ju.vod.main.detail.extension.newui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ju.vod.imp.R;

/**
 * 根据控件宽度自动缩减文字
 */
public class AutoTextView extends AppCompatTextView {
    /**
     * Last text produced by onLayout; compared with getText() to skip text already processed.
     */
    private String mText;
    /**
     * Line count from setTextLines; plain setLines leaves it unchanged.
     */
    private int mTextLines;
    private int mEmptyWidth = 0;
    private AutoTextView.OnTextClipFinishListener mOnTextClipFinishListener;

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoTextView);
        // A zero or negative atv_empty_width leaves the reserved width at 0.
        int emptyWidth = (int) a.getDimension(R.styleable.AutoTextView_atv_empty_width, 0);
        a.recycle();
        if(emptyWidth > 0) {
            mEmptyWidth = emptyWidth;
        }
    }

    public void setOnTextClipFinishListener(AutoTextView.OnTextClipFinishListener onTextClipFinishListener) {
        this.mOnTextClipFinishListener = onTextClipFinishListener;
    }

    public void setTextLines(int lines) {
        super.setLines(lines);
        this.mTextLines = lines;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        CharSequence text = this.getText();
        if(text != null && text.length() > 0) {
            String newText = text.toString();
            if(!newText.equals(this.mText)) {
                TextPaint paint = this.getPaint();
                int contentWidth = this.getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight();
                // Budget for the whole text: content 300 minus 10 padding per side gives 280,
                // times 2 lines minus an empty width of 40 gives 520 pixels.
                int mLineWidth = this.mTextLines * contentWidth - mEmptyWidth;
                paint.setTextSize(this.getTextSize());
                this.mText = (String) TextUtils.ellipsize(newText, paint, (float)mLineWidth, TextUtils.TruncateAt.END);
                TextPaint textPaint = paint;
                String tempStr = this.autoSplitText(this.mText, textPaint, (float)contentWidth);
                this.mText = tempStr;
                // Setting the text lays the view out again; the equality check above then ends the
                // cycle.
                this.setText(tempStr);
                if(this.mOnTextClipFinishListener != null) {
                    // Compared against the wrapped text, so inserted line breaks alone also count
                    // as clipped.
                    boolean isClipped = !newText.equals(this.mText);
                    this.mOnTextClipFinishListener.onTextClipFinish(isClipped);
                }

            }
        }
    }

    /**
     * 按给定行宽把文字拆成多行，超出宽度处插入换行
     */
    private String autoSplitText(String tempText, Paint paint, float rawTextLineWidth) {
        // Carriage returns are dropped and each source line is wrapped on its own.
        String rawText = tempText.replaceAll("\r", "");
        String[] rawTextLines = rawText.split("\n");
        StringBuilder sbNewText = new StringBuilder();

        int pos;
        int i;
        for(String rawTextLine : rawTextLines) {
            if(paint.measureText(rawTextLine) <= rawTextLineWidth) {
                sbNewText.append(rawTextLine);
            } else {
                float lineWidth = 0.0F;
                i = 0;

                for(pos = rawTextLine.length(); i != pos; ++i) {
                    char ch = rawTextLine.charAt(i);
                    float charWidth = paint.measureText(String.valueOf(ch));
                    lineWidth += charWidth;
                    // The second test lets a character wider than the whole line sit alone on a
                    // fresh line, so the loop always advances.
                    if(lineWidth <= rawTextLineWidth || lineWidth == charWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0.0F;
                        // Steps back so the character that overflowed starts the next line.
                        --i;
                    }
                }
            }

            sbNewText.append("\n");
        }

        // Each source line got a trailing newline; the last is removed unless the input ended with
        // one, since split drops trailing empty lines, so "ab\n" stays "ab\n".
        if(!tempText.endsWith("\n")) {
            i = sbNewText.length();
            pos = i - 1;
            sbNewText.deleteCharAt(pos);
        }

        return sbNewText.toString();
    }

    public interface OnTextClipFinishListener {
        void onTextClipFinish(boolean clipped);
    }
}
