/*
 * Turns a voice-search parameter string into one keyword line. The outer string is read as
 * key=value pairs, and the decoded query value is parsed as tag:"value" terms joined by OR and
 * AND. The values found are merged into one space-separated keyword. Values under the fixed list
 * of tags are preferred, and values of other tags are used only when none of those match. All
 * methods are static and keep no state between calls.
 */
package com.ju.component.search.unified.voice;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public class VoiceParamUtils {

    public static final String LOG_TAG = "VoiceParam";

    public static final String QUERY = "query";

    public static final String ACTOR = "actor";
    public static final String TITLE = "title";
    public static final String CATEGORY = "category";
    public static final String ENTERTAINER = "entertainer";
    public static final String ROLE = "role";
    public static final String COUNTRY = "country";
    public static final String DIRECTOR = "director";
    public static final String VOICE_TAG = "tag";

    /**
     * Returns an empty string for null or empty input. Otherwise it returns the full parse, which
     * is null when the query key is missing.
     */
    public static String parseQueryToKeyword(String originQuery) {
        if (TextUtils.isEmpty(originQuery)) {
            return "";
        }
        return parseToStr(originQuery);
    }

    private static String parseToStr(String str) {
        Map<String, String> map = new HashMap<>();

        // A pair without '=' maps its key to an empty value, and a later pair with the same key
        // replaces an earlier one.
        String[] params = str.split("&");
        for (String param : params) {
            String[] keyAndVal = param.split("=");
            map.put(keyAndVal[0], keyAndVal.length > 1 ? URLDecoder.decode(keyAndVal[1]) : "");
        }
        LogUtil.d(LOG_TAG, "parseToStr: map = ", map);

        String queryParam = map.get(QUERY);
        LogUtil.i(LOG_TAG, "parseToStr: queryParam = ", queryParam);
        if (TextUtils.isEmpty(queryParam)) {
            return queryParam;
        }

        return parseKeywordByStr(queryParam);
    }

    private static String parseKeywordByStr(String queryParam) {
        Map<String, LinkedHashSet<String>> map = parseStringToMap(queryParam);

        LogUtil.d(LOG_TAG, map);
        // The array order sets priority in the keyword: actor values first, then title, category,
        // tag and the rest.
        return parseToKeyword(new String[]{ACTOR, TITLE, CATEGORY, VOICE_TAG, ENTERTAINER, ROLE, COUNTRY,
                DIRECTOR}, map);
    }

    private static String parseToKeyword(String[] tags, Map<String, LinkedHashSet<String>> map) {
        StringBuilder builder = new StringBuilder();

        // The LinkedHashSet keeps first-seen order and drops duplicates: actor {A} and title {B,
        // A} give A, B and the keyword "A B".
        LinkedHashSet<String> set = new LinkedHashSet<>();
        for (String tag : tags) {
            LinkedHashSet<String> value = map.get(tag);
            if (value != null) {
                set.addAll(value);
            }
        }
        LogUtil.i(LOG_TAG, "parseToKeyword1 : set = ", set);
        // This runs only when no listed tag matched. It then takes the values of every tag in
        // HashMap iteration order, which is not defined.
        if (set.isEmpty()) {
            for (Map.Entry<String, LinkedHashSet<String>> entry : map.entrySet()) {
                LogUtil.i(LOG_TAG, entry.getKey(), " = ", entry.getValue());
                LinkedHashSet<String> value = entry.getValue();
                if (value != null) {
                    set.addAll(value);
                }
            }
            LogUtil.i(LOG_TAG, "parseToKeyword2 : set = ", set);
        }
        if (set.isEmpty()) {
            return "";
        }

        for (String valueStr : set) {
            builder.append(valueStr).append(" ");
        }
        if (builder.length() > 1) {
            builder = builder.deleteCharAt(builder.length() - 1);
        }

        LogUtil.i(LOG_TAG, "parseToKeyword final : builder = ", builder.toString());
        return builder.toString();
    }

    private static Map<String, LinkedHashSet<String>> parseStringToMap(String input) {
        // 移除所有括号和空白字符
        Map<String, LinkedHashSet<String>> map = new HashMap<>();
        // Strips parentheses and all whitespace, even inside quotes, so (actor:"A B") OR
        // (title:"C") becomes actor:"AB"ORtitle:"C".
        String s = input.replaceAll("[()]", "").replaceAll("\\s+", "");
        LogUtil.i(LOG_TAG, "parseStringToMap: ", s);
        // The lookahead matches OR only when an even number of quotes follows, that is, outside a
        // quoted value. The example splits into actor:"AB" and title:"C", and each part is then
        // split on AND the same way.
        String[] split = s.split("OR(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
        for (String s1 : split) {
            String[] split1 = s1.split("AND(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
            for (String s2 : split1) {
                String[] split2 = s2.split(":");
                // Only terms with exactly one colon are kept; a colon inside a value makes the
                // term be skipped.
                if (split2.length == 2) {
                    String tag = split2[0];
                    String value = split2[1];

                    tag = tag.replaceAll("\"", "");
                    tag = decodeURL(tag);
                    value = value.replaceAll("\"", "");
                    value = decodeURL(value);

                    if (TextUtils.isEmpty(value)) {
                        LogUtil.i(LOG_TAG, "parseStringToMap: value is null, key = ", tag);
                        continue;
                    }

                    LinkedHashSet<String> valueSet = map.get(tag);
                    if (valueSet == null) {
                        valueSet = new LinkedHashSet<>();
                    }
                    valueSet.add(value);

                    map.put(tag, valueSet);
                }
            }
        }
        return map;
    }

    /**
     * Returns the input unchanged if UTF-8 decoding throws.
     */
    private static String decodeURL(String url) {
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }
}
