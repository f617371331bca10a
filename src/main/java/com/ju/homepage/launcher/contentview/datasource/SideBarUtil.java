/*
 * Fingerprints the sidebar JSON array inside a main page or sidebar response by copying the
 * array's raw text and taking its MD5, without parsing the JSON. For main page data each
 * ,"cMd5":"…" field is dropped from the copy; sidebar data is copied as is. Both public methods
 * locate the array just after their key and share getJsonArrayContentStr.
 */
package com.ju.homepage.launcher.contentview.datasource;

import com.ju.homepage.data.source.otaupdate.util.Md5;

public class SideBarUtil {
    private static final String TAG = "SideBarUtil";
    private static final String DEFAULT_MAIN_PAGE_SIDEBAR_HEAD = "\"sideBars\":";
    private static final String DEFAULT_SIDEBAR_SIDEBAR_HEAD = "\"sideBar\":";
    private static final String MAIN_PAGE_EXTRA_FIELD = ",\"cMd5\":\"";
    private static final char JSON_ARRAY_BEGIN_CHAR = '[', JSON_ARRAY_END_CHAR = ']';
    private static final char MAIN_PAGE_EXTRA_FIELD_VALUE_END = '"';

    /**
     * 从主页接口里面获取 sidebar 的md5
     */
    public static String getSideBarArrayMd5FromMainPage(String mainPageData){
        // startIndex points just past the first "sideBars": key, so the array's '[' must come
        // immediately after the colon; any other char there yields empty content.
        int startIndex = mainPageData.indexOf(DEFAULT_MAIN_PAGE_SIDEBAR_HEAD) + DEFAULT_MAIN_PAGE_SIDEBAR_HEAD.length();
        String contentStr = getJsonArrayContentStr(mainPageData, startIndex, true);
        return Md5.md5(contentStr);
    }

    /**
     * Same as the main page variant but for the "sideBar": key, with no cMd5 removal.
     */
    public static String getSideBarArrayMd5FromSideBar(String sideBarData){
        int startIndex = sideBarData.indexOf(DEFAULT_SIDEBAR_SIDEBAR_HEAD) + DEFAULT_SIDEBAR_SIDEBAR_HEAD.length();
        String contentStr = getJsonArrayContentStr(sideBarData, startIndex, false);
        return Md5.md5(contentStr);
    }

    /**
     * Copies from startIndex through the ']' that brings bracket depth back to zero, so
     * "[1,[2]],x" yields "[1,[2]]". If startIndex is not on '[' the result is empty, and an
     * unclosed array is copied to the end of the string.
     */
    private static String getJsonArrayContentStr(String mainPageData, int startIndex, boolean isMainPageRequest){
        StringBuilder contentStr = new StringBuilder();
        if (JSON_ARRAY_BEGIN_CHAR == mainPageData.charAt(startIndex)){
            //[或者]的个数
            int suspensionCharCount = 0;

            //用来标识是否处于在需要删除的字段内
            //因为后端在将数组返回时，数组字段里面会增加一个属性值cMd5
            boolean isCaching = false;
            //获取的应该是个Json数组，那么取到[和】之间的内容，然后MD5
            int extraFieldMatchIndex = 0, extraFieldValueLength = 0;
            char mEndChar;
            while (startIndex < mainPageData.length()) {
                mEndChar = mainPageData.charAt(startIndex);
                contentStr.append(mEndChar);
                if (JSON_ARRAY_BEGIN_CHAR == mEndChar) {
                    suspensionCharCount++;
                } else if (JSON_ARRAY_END_CHAR == mEndChar) {
                    suspensionCharCount--;
                    if (suspensionCharCount == 0) {
                        break;
                    }
                }

                if (isMainPageRequest){
                    if (isCaching) {
                        extraFieldValueLength++;
                        if (MAIN_PAGE_EXTRA_FIELD_VALUE_END == mEndChar){
                            // 9 is the prefix length. With copied text ending [{"a":1,"cMd5":"ab"
                            // the value count is 3 (a, b and the closing quote), so 3+9=12 chars
                            // are cut, leaving [{"a":1 before } and ] follow.
                            contentStr.delete(contentStr.length() - extraFieldValueLength - 9, contentStr.length());
                            isCaching = false;
                            extraFieldValueLength = 0;
                        }
                    } else {
                        // Matches the 9-char prefix ,"cMd5":" one char at a time. A partial match
                        // advances and continues, and the 9th matching char switches isCaching on.
                        if (mEndChar == MAIN_PAGE_EXTRA_FIELD.charAt(extraFieldMatchIndex)){
                            extraFieldMatchIndex++;
                            if (extraFieldMatchIndex < 9){
                                startIndex++;
                                continue;
                            }
                            isCaching = true;
                        }
                        // Any mismatch, and the completed match, resets matching to the prefix's
                        // first char.
                        extraFieldMatchIndex = 0;
                    }
                }
                startIndex++;
            }
        }
        String content = contentStr.toString();
        return content;
    }
}
