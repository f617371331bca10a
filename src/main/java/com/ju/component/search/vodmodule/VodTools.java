/*
 * Helpers that assemble text for VOD search cards. getSubList joins the first entries of an array
 * with a separator into a plain string. getSubDrawSSB joins entries with split-line dividers, and
 * getSubPointSSB joins them with spaced dots; both append to a SpannableStringBuilder the caller
 * passes in. getActorDescriptions uses the dot helper to build an actor's career line beside their
 * description.
 */
package com.ju.component.search.vodmodule;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.search.frameworkimp.view.text.JuSpaceSpan;
import com.ju.component.search.frameworkimp.view.text.JuSplitLineSpan;
import com.ju.component.search.frameworkimp.view.text.SpannableStringBuilder;
import com.ju.middleware.data.showbean.TileShowBean;

/**
 * VOD工具类
 */
public class VodTools {
    private static String TAG = "VodToolsTAG";

    /**
     * 获取介绍信息
     **/
    public static SpannableStringBuilder[] getActorDescriptions(Context context, TileShowBean mData) {

        // Slot 0 holds the career line and slot 1 the description. Either slot stays null when its
        // source is missing.
        SpannableStringBuilder[] descriptions = new SpannableStringBuilder[2];

        if (mData == null) {
            return descriptions;
        }

        //职业
        if (mData.getActorInfo() != null) {
            // When actor info exists, slot 0 is filled even if the career is empty, and then holds
            // an empty builder.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String career = mData.getActorInfo().getCareer();
            if (!TextUtils.isEmpty(career)) {
                // Careers are comma-separated and are shown joined by spaced dots.
                String[] arr = career.split(",");
                VodTools.getSubPointSSB(context, builder, arr);
            }
            descriptions[0] = builder;


        }

        //描述内容
        if (mData.getShowInfo() == null) {
            // With no show info, slot 1 stays null while slot 0 keeps whatever was set.
            return descriptions;
        }
        if (!TextUtils.isEmpty(mData.getShowInfo().getDesc())) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.appendString(mData.getShowInfo().getDesc());
            descriptions[1] = builder;
        }

        return descriptions;
    }


    /**
     * 获取部分字符串
     */
    public static String getSubList(String[] stringArr, int len, String spil) {
        // For example, ["A","B","C"] with len 2 and "/" builds "A/B/", and the trailing "/" is cut
        // to give "A/B". A null or empty array gives an empty string.
        String str = "";
        if (stringArr == null || stringArr.length <= 0) {
            return str;
        }


        int i = 0;
        for (String s : stringArr) {
            if (i >= len) {
                break;
            }
            i++;
            str += s + spil;
        }
        if (str.length() > 0) {
            // Because the string always ends with the separator, its last occurrence is the
            // trailing one that gets cut.
            if (str.contains(spil)) {
                str = str.substring(0, str.lastIndexOf(spil));
            }
        }
        return str;
    }

    public static SpannableStringBuilder getSubDrawSSB(Context context, SpannableStringBuilder originBuilder, String[] stringArr, int len) {
        // Writes into the caller's builder when given and returns that same builder.
        SpannableStringBuilder builder = (originBuilder == null) ? new SpannableStringBuilder() : originBuilder;
        if (stringArr == null || stringArr.length <= 0) {
            return builder;
        }

        // Shows at most len entries. Fewer entries are all shown.
        int showLen = stringArr.length;
        if ((stringArr.length > len)) {
            showLen = len;
        }

        // The context must be non-null whenever the array has entries.
        int spaceDistance = context.getResources().getDimensionPixelOffset(R.dimen.dimen_11);
        for (int i = 0; i < showLen; i++) {
            builder.appendString(stringArr[i]);
            // A divider with space on each side goes between entries, never after the last one.
            if (i != showLen - 1) {
                builder.appendSpan(new JuSpaceSpan(spaceDistance));
                //先划线
                builder.appendSpan(new JuSplitLineSpan(context));
                builder.appendSpan(new JuSpaceSpan(spaceDistance));
            }
        }
        return builder;
    }

    public static void getSubPointSSB(Context context, SpannableStringBuilder originBuilder, String[] arr) {
        // Appends to the caller's builder. Nothing is returned, so the output is visible only
        // through originBuilder.
        SpannableStringBuilder builder = (originBuilder == null) ? new SpannableStringBuilder() : originBuilder;
        if (arr == null || arr.length <= 0) {
            return;
        }
        int spaceDistance = context.getResources().getDimensionPixelOffset(R.dimen.dimen_5);
        for (int i = 0; i < arr.length; i++) {
            String s = arr[i];
            builder.appendString(s);
            // A spaced dot goes between entries, not after the last one: ["a","b"] gives a · b.
            if (i != arr.length - 1) {
                builder.appendSpan(new JuSpaceSpan(spaceDistance));
                //后面一个点
                builder.appendString("·");
                builder.appendSpan(new JuSpaceSpan(spaceDistance));

            }
        }
    }

}
