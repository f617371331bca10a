/*
 * Lists the search object types. Each has a numeric server code, and two lookups turn a code
 * string back into a constant: one returns null and one falls back to VOD_OTHER.
 */
package com.ju.component.search.result.base;

import android.text.TextUtils;

public enum SearchObjectType {
    ALL(10000),
    KIDS(9),
    VOD(101),
    MUSIC(29),
    APP(5),
    EDU(2),
    KNOWLEDGE(12),
    HITING(13),
    FITNESS(11),
    VOD_OTHER(102),
    ENTERTAINER(30),
    COMBINED(888),
    SHOPPING(4),
    MUSIC_SINGLE_SONG(103),
    MUSIC_VOD(104),
    HISING_ACCOMPANY(105),
    MUSIC_ALBUM(106),
    MUSIC_SINGER(107),
    MUSIC_TAB_SINGER(108),
    OPERATION(999), //运营信息 (特殊类型)
    SPORT_RACE(25); //(特殊类型)
    private final int type;

    SearchObjectType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static boolean isValid(SearchObjectType type) {
        if (type == null) {
            return false;
        }
        int index = type.ordinal();
        // Uses declaration order: only the constants from ALL through SHOPPING are valid, so the
        // music subtypes, OPERATION and SPORT_RACE are not, and reordering the constants changes
        // this result.
        return index <= SearchObjectType.SHOPPING.ordinal() && index >= SearchObjectType.ALL.ordinal();
    }

    /**
     * Example: "101" gives VOD, while "abc", "" or null gives null.
     */
    public static SearchObjectType valueToObject(String type) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }

        for (SearchObjectType searchType : SearchObjectType.values()) {
            if (type.equals(String.valueOf(searchType.getType()))) {
                return searchType;
            }
        }

        return null;
    }

    /**
     * Same matching as valueToObject, but any empty or unmatched code gives VOD_OTHER, so the
     * result is never null.
     */
    public static SearchObjectType fromValue(String type) {
        if (TextUtils.isEmpty(type)) {
            return SearchObjectType.VOD_OTHER;
        }

        for (SearchObjectType searchType : SearchObjectType.values()) {
            if (type.equals(String.valueOf(searchType.getType()))) {
                return searchType;
            }
        }
        return SearchObjectType.VOD_OTHER;
    }
}
