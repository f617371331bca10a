package com.ju.view.focus;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.R;

/**
 * Describes a focus shadow: whether it is drawn and its start and end colours (ARGB). The
 * defaults are off, half black fading to transparent.
 */
public class Shadow {
    private static final String TAG = "Shadow";

    public boolean need = false;
    /**
     * 阴影起始颜色(ARGB)
     */
    public int colorStart = 0x80000000;
    /**
     * 阴影结束颜色(ARGB)
     */
    public int colorEnd = 0x00000000;

    public Shadow() {
        update(null);
    }

    public Shadow(Shadow another) {
        update(another);
    }

    public void initialize(Context context, int resId) {
        // 0 or -1 means no style. Attributes absent from the style keep their current values.
        if (resId == -1 || resId == 0) {
            LogUtil.w(TAG, "invalid style resource id.");
            return;
        }

        Resources.Theme theme = context.getTheme();
        TypedArray ta = theme.obtainStyledAttributes(resId, ResourceUtil.styleableIntArray(context, "JuShadow", R.styleable.JuShadow));
        if (ta == null) {
            LogUtil.w(TAG, "invalid style TypedArray.");
            return;
        }

        for (int i = ta.getIndexCount() - 1; i >= 0; i--) {
            int attrId = ta.getIndex(i);

            if (attrId == R.styleable.JuShadow_shadow) {
                need = ta.getBoolean(attrId, need);
            } else if (attrId == R.styleable.JuShadow_shadowColorStart) {
                colorStart = ta.getColor(attrId, colorStart);
            } else if (attrId == R.styleable.JuShadow_shadowColorEnd) {
                colorEnd = ta.getColor(attrId, colorEnd);
            } else {
                LogUtil.w(TAG, "invalid attr: ", attrId);
            }
        }

        ta.recycle();
    }

    public void reset() {
        update(null);
    }

    /**
     * null restores the same defaults as the field initializers.
     */
    public void update(Shadow another) {
        if (another == null) {
            need = false;
            colorStart = 0x80000000;
            colorEnd = 0x00000000;
        } else {
            need = another.need;
            colorStart = another.colorStart;
            colorEnd = another.colorEnd;
        }
    }

    @Override
    public String toString() {
        return "Shadow{"
                + "need=" + need
                + ", colorStart=0x" + Integer.toHexString(colorStart)
                + ", colorEnd=0x" + Integer.toHexString(colorEnd)
                + '}';
    }
}
