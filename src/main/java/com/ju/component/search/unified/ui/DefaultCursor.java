/*
 * Turns a hint string marked with <start>...</start> into colored text for the search cursor. The
 * markers are removed, marked parts get the highlight color and the rest gets the normal color.
 * The first two marked parts are kept as public fields, and showCursor and hideCursor both return
 * the one span built in the constructor.
 */
package com.ju.component.search.unified.ui;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.ju.component.search.unified.ui.keyboard.impl.SearchCursorString;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DefaultCursor implements SearchCursorString {

    private static final String TAG = "DefaultCursor";
    /**
     * Null when the hint has fewer than one (or, for highlightText1, fewer than two) marked parts.
     */
    public final String highlightText0;
    public final String highlightText1;

    /**
     * Filled by getSpannableText, which clears it first and uses it as an output list.
     */
    private final ArrayList<String> highlightStrings = new ArrayList<>();

    private final Spannable hideSpan;

    public DefaultCursor(String text) {
        hideSpan = getSpannableText(text, Color.parseColor("#66ffffff"), Color.parseColor("#ccffffff"), highlightStrings);
        if (highlightStrings.size() > 0) {
            highlightText0 = highlightStrings.get(0);
        } else {
            highlightText0 = null;
        }
        if (highlightStrings.size() > 1) {
            highlightText1 = highlightStrings.get(1);
        } else {
            highlightText1 = null;
        }
        LogUtil.i(TAG, "DefaultCursor: hideSpan=", hideSpan);
    }

    @Override
    public Spannable showCursor() {
        // This is the same object hideCursor returns, so both cursor states look identical.
        return hideSpan;
    }

    @Override
    public Spannable hideCursor() {
        return hideSpan;
    }


    /**
     * 获取默认光标文字样式
     */
    public static SpannableString getSpannableText(String hintFultext, int normalTextColor, int highlightTextColor, ArrayList<String> highlightStrings) {
        highlightStrings.clear();
        // Null or empty input gives an empty span and leaves the list empty.
        if (TextUtils.isEmpty(hintFultext)) {
            return new SpannableString("");
        }
        // <start>...</start> 之间的文字为高亮部分
        Pattern p = Pattern.compile("<start>(.*?)</start>", Pattern.DOTALL);
        // The pattern is non-greedy, so each marker pair matches separately, and DOTALL lets a
        // marked part span line breaks.
        Matcher m = p.matcher(hintFultext);
        int startIndex = 0;
        boolean hasGroup = false;
        List<String> normalTexts = new ArrayList<>();
        // After the loop, normalTexts holds one more entry than highlightStrings: the text before
        // each match plus the tail. For "ab<start>cd</start>ef" it is ["ab", "ef"], with
        // highlights ["cd"].
        while (m.find()) {
            String group = m.group(1);
            highlightStrings.add(stripTags(group));
            hasGroup = true;

            // 高亮标签之前的普通文字
            int endIndex = m.start();
            String normalpText = hintFultext.substring(startIndex, endIndex);
            normalTexts.add(stripTags(normalpText));

            startIndex = m.end();
        }
        if (!hasGroup) {
            normalTexts.add(stripTags(hintFultext));
        } else {
            normalTexts.add(stripTags(hintFultext.substring(startIndex)));//最后一项
        }

        // The plain text is rebuilt by alternating normal and highlight pieces, giving "abcdef" in
        // that example.
        StringBuilder strippedText = new StringBuilder();
        for (int i = 0; i < highlightStrings.size(); i++) {
            strippedText.append(normalTexts.get(i)).append(highlightStrings.get(i));
        }
        strippedText.append(normalTexts.get(normalTexts.size() - 1));
        SpannableString result = new SpannableString(strippedText.toString());//去掉标签后的字符串
        // showString repeats the same appends only to track offsets, so each span lands on its
        // piece: "ab" at 0 to 2 as normal, "cd" at 2 to 4 as highlight, "ef" at 4 to 6 as normal.
        StringBuilder showString = new StringBuilder();

        for (int i = 0; i < highlightStrings.size(); i++) {
            String normalText = normalTexts.get(i);
            String highlightText = highlightStrings.get(i);

            int normalTextStart = showString.length();
            showString.append(normalText);
            result.setSpan(new ForegroundColorSpan(normalTextColor), normalTextStart, normalTextStart + normalText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            int hintTextStart = showString.length();
            showString.append(highlightText);
            result.setSpan(new ForegroundColorSpan(highlightTextColor), hintTextStart, hintTextStart + highlightText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        int index = normalTexts.size() - 1;
        String normalText = normalTexts.get(index);
        int normalTextStart = showString.length();
        showString.append(normalText);
        result.setSpan(new ForegroundColorSpan(normalTextColor), normalTextStart, normalTextStart + normalText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return result;
    }

    private static String stripTags(String s) {
        // Removes markers left inside pieces; for example, "<start>a<start>b</start>" matches with
        // group "a<start>b", which becomes "ab".
        return s.replace("<start>", "").replace("</start>", "");
    }
}
