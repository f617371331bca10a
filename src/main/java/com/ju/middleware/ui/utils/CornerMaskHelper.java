/*
 * Produces the three-stop color arrays used as the corner mask background. The show-info overload
 * checks that smart color is on and the card's unfocused title setup allows it, then derives the
 * stops from the data's dominant color string. The string overload parses that color and returns
 * it at three alpha levels. Missing data, a disabled option, or an empty, transparent or
 * unparsable color falls back to the caller's default array.
 */
package com.ju.middleware.ui.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.ju.jurapple.anim.ColorHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.cardview.utils.ShowInfoUtils;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.view.base.AndroidUtils;

/**
 * 角标遮罩背景色生成器
 *
 */
public class CornerMaskHelper {

    /**
     * ARGB values with alpha bytes 0x00, 0x7A (122) and 0xFF over the same RGB, the same alpha
     * ramp that getMaskColor(String, int[]) builds.
     */
    public static final int[] MASK_DEFAULT_COLOR = new int[]{
            0x273239,
            0x7A273239,
            0xff273239
    };
    public static final float[] MASK_POSITION = new float[]{0f, 0.5f, 1f};

    //返回分类的默认遮罩色
    public static int[] getDefaultMaskColor(Context context) {
        // The theme string is null when the attribute is unset, which the string overload treats
        // like empty and answers with MASK_DEFAULT_COLOR.
        return getMaskColor(MdThemeUtils.getThemeString(context,
                R.styleable.JuBaseTheme,
                R.styleable.JuBaseTheme_compositeCardShade),
                MASK_DEFAULT_COLOR);
    }

    /**
     * 返回分类的遮罩色
     */
    public static int[] getMaskColor(AbstractShowInfo info, int[] defaultColors) {
        if (info == null || info.getDataShowInfo() == null || info.getColumnShowBean() == null) {
            return defaultColors;
        }
        ColumnShowBean showBean = info.getColumnShowBean();
        if (!showBean.isSmartColor()) {
            return defaultColors;
        }
        DataShowInfo dataShowInfo = info.getDataShowInfo();
        //如果焦点缺失UI ，就使用默认遮罩色
        if (TextUtils.isEmpty(info.getUnFocusedCardTitle())) {
            int mediaTitleFocusVisible = showBean.getMediaTitleFocusVisible();
            int mediaSubTitleFocusVisible = showBean.getMediaSubTitleFocusVisible();
            if (ShowInfoUtils.unFocusedVisible(mediaTitleFocusVisible)
                    || ShowInfoUtils.unFocusedVisible(mediaSubTitleFocusVisible)) {
                LogUtil.e("CornerHelper", dataShowInfo.getTitle(), " has unfocused title none");
                return defaultColors;
            }
        }

        return getMaskColor(dataShowInfo.dominantColor, defaultColors);
    }

    /**
     * 由主色生成透明度依次为 0、122、255 的渐变色
     *
     * @param color 主色，解析失败或为透明时返回默认色
     */
    static int[] getMaskColor(String color, int[] defaultColors) {
        if (TextUtils.isEmpty(color)) return defaultColors;
        try {
            int parseColor = AndroidUtils.parseColor(color);
            // Color.TRANSPARENT is 0, so a string that parses to zero is treated like no color and
            // returns the defaults.
            if (parseColor == Color.TRANSPARENT) {
                return defaultColors;
            }
            int[] result = new int[]{ColorHelper.adJustColorAlpha(parseColor, 0),
                    ColorHelper.adJustColorAlpha(parseColor, 122),
                    ColorHelper.adJustColorAlpha(parseColor, 255)};
            return result;
        } catch (NumberFormatException e) {
            LogUtil.e("CornerHelper", "color is invalid", color);
            return defaultColors;
        }
    }
}
