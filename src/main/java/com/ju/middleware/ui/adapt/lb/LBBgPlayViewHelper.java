/*
 * Static helpers that turn a video info record into display text for the background play view. One
 * decides whether a score string counts as no score, and the other joins up to three descriptive
 * tags from the record, in order: works age, country, then child categories.
 */
package com.ju.middleware.ui.adapt.lb;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.homepage.entity.DataVodInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页LB背景视图通用帮助类
 */
public class LBBgPlayViewHelper {
    private static final String TAG = "LBBgPlayViewHelper";

    /**
     * 判断评分是否为无效数据
     */
    public static boolean isInvalidScore(String score) {
        // 0.0,0,null,空字符串为无效数据
        return TextUtils.isEmpty(score) || TextUtils.equals("null", score)
                || TextUtils.equals("0", score) || TextUtils.equals("0.0", score);
    }

    /**
     * 根据视频信息获取类型（年代、国家、子分类，最多取三项，以空格分隔）
     */
    public static String getTypes(DataVodInfo dataVodInfo) {
        // A null record gives empty inputs, so the method returns an empty string instead of
        // throwing.
        String worksAge = dataVodInfo == null ? "" : dataVodInfo.getWorksAge();
        String country = dataVodInfo == null ? "" : dataVodInfo.getCountry();
        String[] childCategory = dataVodInfo == null ? null : dataVodInfo.getChildCategory();
        LogUtil.d(TAG, "handleTypes-worksAge:", worksAge, ", country:", country, ", childCategory:", childCategory);

        List<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(worksAge)) {
            list.add(worksAge);
        }
        if (!TextUtils.isEmpty(country)) {
            list.add(country);
        }
        if (childCategory != null) {
            // Empty or null category entries are skipped, so they never take one of the three
            // slots.
            for (String temp : childCategory) {
                if (!TextUtils.isEmpty(temp)) {
                    list.add(temp);
                }
            }
        }
        // Example: age "2019", empty country and categories {"a", "", "b", "c"} give the list
        // [2019, a, b, c]; it is capped at three, returning "2019 a b " with the trailing space
        // kept.
        if (list.size() > 0) {
            int num = Math.min(list.size(), 3);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i <= num - 1; i++) {
                builder.append(list.get(i));
                builder.append(" ");
            }
            return builder.toString();
        }
        return "";
    }
}
