/*
 * Builds a vertical two-color gradient shader for a TextView that runs from the top of the text
 * down to one text-size height.
 */
package com.ju.feedback;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

public class ColorStyleUtils {
    /*vip 渐变颜色*/
    private static final int VIP_TOP_COLOR = 0xFFF6DABB;
    private static final int VIP_BOTTOM_COLOR = 0xFFFFC996;

    public static LinearGradient getVipGradient(final TextView textview) {
        // The gradient spans y 0 to the text size, so 40px text gets a 40px gradient, and CLAMP
        // repeats the end color below that.
        LinearGradient gradient = new LinearGradient(0, 0, 0, textview.getTextSize(), new int[] {
                Color.parseColor("#F6DABB"), Color.parseColor("#FFC996") }, null,
                Shader.TileMode.CLAMP);
        return gradient;
    }
}
