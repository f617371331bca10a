/*
 * Holds the search service endpoints; each public path is built by appending an API route to the
 * one shared DOMAIN base.
 */
package com.ju.syssearch;

public class HttpUrlConfig {
    private static final String DOMAIN = "http://search-launcher.example";
    public static final String INPUT_FIRST_SEARCH = DOMAIN + "/api/v1.0/searchApi/inputFirstSearch";
    public static final String INPUT_TAB_SEARCH = DOMAIN + "/api/v1.0/searchApi/inputTabSearch";
    public static final String SEARCH_GUIDE_WORD = DOMAIN + "/api/v1.0/searchApi/guideWord";
}
