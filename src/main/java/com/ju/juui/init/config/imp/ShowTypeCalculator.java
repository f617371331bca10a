/*
 * Maps a tile's type, area and part codes to a show type by looking up rule keys in a fixed table.
 * getKeySet builds up to seven candidate keys from most to least specific, and calc tries them in
 * that order and returns the value of the first key present. The table is filled once in the
 * static initializer. A result of 0 means that no rule matched or that the matching rule maps to
 * 0.
 */
package com.ju.juui.init.config.imp;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * to get showType by rule
 * return showtype to indicate the showBean
 */

public final class ShowTypeCalculator {

    /**
     * Example: calc("3", "9001", "5") tries "3&9001&5", "&9001&5" and "3&&5", then hits "3&9001&"
     * and returns 22 before the broader "3&&" (1) is reached. Null arguments are concatenated as
     * the text "null", so they only match rules that leave that segment empty.
     */
    public static int calc(String type, String area, String part) {
        int showType = 0;
        for (String info : getKeySet(type, area, part)) {
            Integer value = SHOW_TYPE_INFO_MAP.get(info);
            if (null != value) {
                // The first hit ends the search even when its value is 0, as for "83&83025&".
                showType = value;
                break;
            }
        }
        return showType;
    }

    // candidate keys, ordered from the most specific to the least specific
    private static Set<String> getKeySet(String type, String area, String part) {
        // Insertion order is the priority order; when a segment is empty some keys coincide and
        // the duplicate is dropped, which does not change which key wins.
        Set<String> set = new LinkedHashSet<>();
        set.add(type + "&" + area + "&" + part);
        // Keys have the form type&area&part with an empty segment acting as a wildcard; area with
        // part outranks type with part, which outranks type with area.
        set.add("&" + area + "&" + part);
        set.add(type + "&&" + part);
        set.add(type + "&" + area + "&");
        set.add("&&" + part);
        set.add("&" + area + "&");
        set.add(type + "&&");
        return set;
    }

    /**
     * Keys must be written exactly as getKeySet builds them, with both separators present;
     * "&8003&8003171" matches only that exact area and part, and no partial or numeric matching is
     * done.
     */
    private static final Map<String, Integer> SHOW_TYPE_INFO_MAP = new HashMap<>();

    static {
        SHOW_TYPE_INFO_MAP.put("&8003&8003171", 61);
        SHOW_TYPE_INFO_MAP.put("&8003&8003189", 6019);
        SHOW_TYPE_INFO_MAP.put("&8003&8003194", 6005);
        SHOW_TYPE_INFO_MAP.put("&8003&8003204", 6020);
        SHOW_TYPE_INFO_MAP.put("&8003&8003206", 6021);
        SHOW_TYPE_INFO_MAP.put("&8003&8003218", 6021);
        SHOW_TYPE_INFO_MAP.put("&8003&8003214", 6021);
        SHOW_TYPE_INFO_MAP.put("&8003&8003219", 6021);

        SHOW_TYPE_INFO_MAP.put("&14002&", 59);
        SHOW_TYPE_INFO_MAP.put("&83002&", 59);

        SHOW_TYPE_INFO_MAP.put("&1010&", 51);
        SHOW_TYPE_INFO_MAP.put("&1020&", 6001);

        SHOW_TYPE_INFO_MAP.put("&2004&10024", 69);
        SHOW_TYPE_INFO_MAP.put("&2004&10025", 70);
        SHOW_TYPE_INFO_MAP.put("&2004&10026", 6009);
        SHOW_TYPE_INFO_MAP.put("&2010&", 6009);
        SHOW_TYPE_INFO_MAP.put("&2011&", 6009);
        SHOW_TYPE_INFO_MAP.put("&2004&10030", 6017);
        SHOW_TYPE_INFO_MAP.put("&2004&10031", 6018);

        SHOW_TYPE_INFO_MAP.put("&2015&", 6002);

        SHOW_TYPE_INFO_MAP.put("&18036&", 6025);
        SHOW_TYPE_INFO_MAP.put("&18037&", 6025);
        SHOW_TYPE_INFO_MAP.put("&18038&", 6025);
        SHOW_TYPE_INFO_MAP.put("&18041&", 6025);
        SHOW_TYPE_INFO_MAP.put("&18042&", 6025);
        SHOW_TYPE_INFO_MAP.put("&18043&", 6040);
        SHOW_TYPE_INFO_MAP.put("&6001&", 7);
        SHOW_TYPE_INFO_MAP.put("&8004&", 7);
        SHOW_TYPE_INFO_MAP.put("&8063&", 7);

        SHOW_TYPE_INFO_MAP.put("&83001&", 39);
        SHOW_TYPE_INFO_MAP.put("&83011&", 39);

        SHOW_TYPE_INFO_MAP.put("&25001&", 32);
        SHOW_TYPE_INFO_MAP.put("&25009&", 32);
        SHOW_TYPE_INFO_MAP.put("&25004&", 33);

        SHOW_TYPE_INFO_MAP.put("&31002&31002001", 34);
        SHOW_TYPE_INFO_MAP.put("&31002&31002003", 9000);
        SHOW_TYPE_INFO_MAP.put("&31002&31002008", 7102);
        SHOW_TYPE_INFO_MAP.put("&31002&31002012", 7104);
        SHOW_TYPE_INFO_MAP.put("&2023&", 7105);
        SHOW_TYPE_INFO_MAP.put("&31002&31002014", 7103);

        SHOW_TYPE_INFO_MAP.put("&8042&", 8999);
        SHOW_TYPE_INFO_MAP.put("&83005&", 60);
        SHOW_TYPE_INFO_MAP.put("&53008&53008001", 8997);
        SHOW_TYPE_INFO_MAP.put("&53008&53008002", 8993);
        SHOW_TYPE_INFO_MAP.put("&53008&53008011", 8993);
        SHOW_TYPE_INFO_MAP.put("&53008&53008012", 8993);

        // Type-only rules such as "3&&" are tried last, so for type "6" with area "4005" the rule
        // "6&4005&" (6008) wins over "6&&" (7).
        SHOW_TYPE_INFO_MAP.put("3&&", 1);
        SHOW_TYPE_INFO_MAP.put("3&9001&", 22);
        SHOW_TYPE_INFO_MAP.put("4&&", 2);
        SHOW_TYPE_INFO_MAP.put("5&&", 2);
        SHOW_TYPE_INFO_MAP.put("6&&", 7);
        SHOW_TYPE_INFO_MAP.put("7&&", 7);
        SHOW_TYPE_INFO_MAP.put("6&4005&", 6008);
        SHOW_TYPE_INFO_MAP.put("6&6002&", 6008);
        SHOW_TYPE_INFO_MAP.put("42&4005&", 6008);
        SHOW_TYPE_INFO_MAP.put("42&6002&", 6008);
        SHOW_TYPE_INFO_MAP.put("8&8003&80031", 8);
        SHOW_TYPE_INFO_MAP.put("8&8003&80032", 8);
        SHOW_TYPE_INFO_MAP.put("8&8003&80033", 8);
        SHOW_TYPE_INFO_MAP.put("8&8003&80034", 8);
        SHOW_TYPE_INFO_MAP.put("8&8003&8003134", 8);
        SHOW_TYPE_INFO_MAP.put("8&8003&8003135", 8);
        SHOW_TYPE_INFO_MAP.put("8&8003&800317", 2);
        SHOW_TYPE_INFO_MAP.put("8&8003&800318", 2);
        SHOW_TYPE_INFO_MAP.put("8&8003&800319", 2);

        SHOW_TYPE_INFO_MAP.put("12&&", 21);
        SHOW_TYPE_INFO_MAP.put("21&&", 25);
        SHOW_TYPE_INFO_MAP.put("83&83003&", 6023);
        SHOW_TYPE_INFO_MAP.put("83&83016&", 6013);
        SHOW_TYPE_INFO_MAP.put("83&83017&", 6014);
        SHOW_TYPE_INFO_MAP.put("&83023&", 8003831);
        SHOW_TYPE_INFO_MAP.put("&83024&", 8003831);
        SHOW_TYPE_INFO_MAP.put("&14021&", 8003831);
        SHOW_TYPE_INFO_MAP.put("&14022&", 8003831);
        SHOW_TYPE_INFO_MAP.put("&8003&8003229", 8003832);
        SHOW_TYPE_INFO_MAP.put("&8003&8003230", 8003832);
        SHOW_TYPE_INFO_MAP.put("83&83025&", 0);
    }
}
