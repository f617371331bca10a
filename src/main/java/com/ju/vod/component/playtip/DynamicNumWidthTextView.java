/*
 * Shows an integer as text and sets the layout width to digit count times a fixed per-character
 * width, so the view is resized only when the number of digits changes.
 */
package com.ju.vod.component.playtip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 根据数字位数自适应宽度的TextView，宽度 = 位数 * 单个字符宽度
 */
public class DynamicNumWidthTextView extends TextView {
    private static final String TAG = "DynamicNumWidthTextView";
    /**
     * Must be set before setNum; while it is zero, every resize gives a width of zero.
     */
    private int mSingleStrWidth;
    /**
     * Starts at zero, so the first setNum always resizes; a minus sign counts as a character.
     */
    private int mCurLength;

    public DynamicNumWidthTextView(Context context) {
        this(context, null);
    }

    public DynamicNumWidthTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicNumWidthTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSingleStrWidth(int width) {
        mSingleStrWidth = width;
    }

    public void setNum(int num) {
        String str = String.valueOf(num);
        int length = str.length();
        // For example, going from 9 to 10 changes the length from 1 to 2 and the width from w to
        // 2w, while going from 10 to 11 only replaces the text.
        if (mCurLength != length) {
            mCurLength = length;
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = mCurLength * mSingleStrWidth;
            setLayoutParams(params);
        }
        setText(str);
    }
}
