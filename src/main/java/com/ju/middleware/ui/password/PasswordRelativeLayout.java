/*
 * A RelativeLayout that reports only its own minimum height as the suggested minimum, so a tall
 * background drawable cannot force the layout taller. The usual value, the larger of the two
 * minimums, is computed only for the log line.
 */
package com.ju.middleware.ui.password;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.lib.utils.log.LogUtil;

public class PasswordRelativeLayout extends RelativeLayout {

    private static final String TAG = "PasswordRelativeLayout";

    public PasswordRelativeLayout(Context context) {
        super(context);
    }

    public PasswordRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasswordRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        Drawable d = getBackground();
        int minHeight = getMinimumHeight();
        int height = d == null ? minHeight : Math.max(minHeight, d.getMinimumHeight());
        LogUtil.i(TAG, "getSuggestedMinimumHeight: minHeight=", minHeight, ", height=", height);
        // 忽略背景图的最小高度
        return minHeight;
    }
}
