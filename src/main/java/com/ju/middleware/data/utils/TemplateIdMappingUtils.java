/*
 * Translates one integer template id into another through a fixed table filled once when the class
 * loads, and returns TEMPLATE_ID_NOT_FOUND for ids the table does not hold.
 */
package com.ju.middleware.data.utils;

import java.util.HashMap;

public class TemplateIdMappingUtils {
    public static final int HOME_THEATER_COMMUNITY = 7022;
    public static final int TEMPLATE_ID_NOT_FOUND = -999999;

    /**
     * Keys are incoming ids and values are returned ids; some values are negative, so callers must
     * compare against TEMPLATE_ID_NOT_FOUND rather than test for below zero.
     */
    private static HashMap<Integer, Integer> TEMPLATE_ID_MAPPING_TABLE = new HashMap<>();

    static {
        TEMPLATE_ID_MAPPING_TABLE.put(7001, 89);
        TEMPLATE_ID_MAPPING_TABLE.put(7002, -1);
        TEMPLATE_ID_MAPPING_TABLE.put(7003, -2);
        TEMPLATE_ID_MAPPING_TABLE.put(7004, 108);
        TEMPLATE_ID_MAPPING_TABLE.put(7007, 109);
        TEMPLATE_ID_MAPPING_TABLE.put(7008, 14);
        TEMPLATE_ID_MAPPING_TABLE.put(146, 7005);
        TEMPLATE_ID_MAPPING_TABLE.put(HOME_THEATER_COMMUNITY, 101);
        TEMPLATE_ID_MAPPING_TABLE.put(125, 119);
        TEMPLATE_ID_MAPPING_TABLE.put(7012, 13);
    }

    public static int getMappingTemplateId(int oldId) {
        // For example 7022 (HOME_THEATER_COMMUNITY) returns 101 and 7002 returns -1, while 7005
        // appears only as a value, not a key, so it returns -999999.
        if (TEMPLATE_ID_MAPPING_TABLE.containsKey(oldId)) {
            return TEMPLATE_ID_MAPPING_TABLE.get(oldId);
        } else {
            return TEMPLATE_ID_NOT_FOUND;
        }
    }
}
