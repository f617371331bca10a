/*
 * TextView that shows an integer and sets its own width to the digit count times a per-character
 * width, so the number area grows or shrinks by whole character slots.
 */
package com.ju.md.common.adtip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 这个textview的数字区域宽度是自动的，按数字位数乘以单个字符宽度调整宽度。
 */
public class DynamicNumWidthTextView extends TextView {
    private static final String TAG = "DynamicNumWidthTextView";
    /**
     * Character count of the last number shown; it starts at 0, so the first setNum always sets
     * the width.
     */
    private int mCurLength;
    private int mSingleStrWidth;


    public DynamicNumWidthTextView(Context context) {
        this(context, null);
    }

    public DynamicNumWidthTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicNumWidthTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置字符宽度
     */
    public void setSingleStrWidth(int singleStrWidth) {
        // A new width takes effect only at the next setNum whose character count differs from the
        // last one.
        mSingleStrWidth = singleStrWidth;
    }


    /**
     * With a width of 14, going from 9 to 10 sets the width to 28, while 10 to 99 keeps it; a
     * minus sign counts as a character. The view must already have layout params.
     */
    public void setNum(int num) {
        String numStr = String.valueOf(num);
        int cur = numStr.length();
        if (mCurLength != cur) {
            mCurLength = cur;
            ViewGroup.LayoutParams lyp = getLayoutParams();
            lyp.width = mCurLength * mSingleStrWidth;
            setLayoutParams(lyp);
        }
        setText(numStr);

        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }
}
