/*
 * Builds parts of a detail info line: addDivider puts an image bar between spannable text
 * segments, and two predicates sort numeric category ids into a series set and a variety set. The
 * two id sets share no value, so no id makes both predicates true.
 */
package com.ju.component.publicbusiness.detail.utils;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.ju.component.publicbusiness.detail.base.VerticalImageSpan;
import com.ju.component.publicbusiness.imp.R;

/**
 * 类描述：单片，评分模块
 */
public class DetailVideoContentDetailUtils {

    public static void addDivider(SpannableStringBuilder builder) {
        // An empty builder gets no divider, so the first segment has none in front; for example
        // "A" becomes "A |", the bar is swapped for the image, and a trailing space gives "A | ".
        if (builder.length() > 0) {
            builder.append(" |");//计算需要添加一个空格和一个竖线的空间
            Drawable dividerDrawable = ResourceUtils.getDrawable(R.drawable.pub_imp_filter_hint_divider);
            dividerDrawable.setBounds(0, 0, ResourceUtils.getDimen(R.dimen.dimen_1), ResourceUtils.getDimen(R.dimen.dimen_22));
            // The span covers only the last character, the "|", so the image replaces it while the
            // space before it stays text; bounds are set first because a drawable with empty
            // bounds draws at zero size.
            builder.setSpan(new VerticalImageSpan(dividerDrawable), builder.length() - 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ");
        }
    }

    /**
     * 判断是否属于剧集
     */
    public static boolean isTvSeriesCategory(int categoryId) {
        if (categoryId == 1001
                || categoryId == 1005
                || categoryId == 1012
                || categoryId == 1003

        ) {
            return true;
        } else {
            return false;
        }
    }

    //是否是综艺
    public static boolean isVarietyCategory(int categoryId) {
        if (categoryId == 1002
                || categoryId == 1021
                || categoryId == 1025
                || categoryId == 1016
                || categoryId == 1009
                || categoryId == 1017

        ) {
            return true;
        } else {
            return false;
        }
    }
}
