/*
 * Holds shared search keys as static final strings.
 */
package com.ju.component.search;

public class SearchConstants {
    /**
     * 搜索结果统计uuid
     */
    public static final String SEARCH_UUID = "search_uuid";
}
