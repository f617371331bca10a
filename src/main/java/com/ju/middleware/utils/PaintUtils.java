package com.ju.middleware.utils;

import android.graphics.Paint;

public class PaintUtils {

    /**
     * 计算文本的垂直居中的偏移值
     * Y  = baseLine + baseLineOffSet
     * @param mPaint
     * @return
     */
    public static float getBaseLineOffSet(Paint mPaint){
        // Adding this value to a vertical centre y gives the baseline. With top -30 and bottom 8,
        // the offset is 15 - 4 = 11.
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        //求出文字的top与bottom距离的一半。
        //这样就求出了，文字到竖直中心线的距离。
        return -fontMetrics.top/2 - fontMetrics.bottom/2;
    }

    /**
     * 文字底部到BaseLine 下方的距离，除底部修饰的内容
     * 正数
     * @param paint
     * @return
     */
    public static float getBottom(Paint paint) {
        return paint.getFontMetrics().bottom;
    }

    /**
     * 文字顶部到BaseLine 上方的距离，除顶部修饰的内容
     * 负数
     * @param paint
     * @return
     */
    public static float getTop(Paint paint) {
        return paint.getFontMetrics().top;
    }
}
