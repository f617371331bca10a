/*
 * Number label whose width is the digit count times a set per-digit width, re-laid out only when
 * the digit count changes.
 */
package com.ju.vod.component.playtip.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class DynamicNumWidthTextView extends TextView {
    private static final String TAG = "DynamicNumWidthTextView";
    private int mCurLength;
    private int mSingleStrWidth;

    public DynamicNumWidthTextView(Context context) {
        this(context, null);
    }

    public DynamicNumWidthTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DynamicNumWidthTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void setSingleStrWidth(int width){
        mSingleStrWidth = width;
    }

    /**
     * Width is set from the digit count, e.g. 100 with a per-digit width of 20 gives 60 px; going
     * from 10 to 9 shrinks it to 20. mCurLength starts at 0, so the first call always sets a
     * width.
     */
    public void setNum(int count){
        String str = String.valueOf(count);
        int length = str.length();
        if (mCurLength != length) {
            mCurLength = length;
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = mCurLength * mSingleStrWidth;
            setLayoutParams(params);
        }
        setText(str);
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }
}
