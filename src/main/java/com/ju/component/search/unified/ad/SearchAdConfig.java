/*
 * Holds a search ad timeout, ad code and search mode as package-private fields.
 */
package com.ju.component.search.unified.ad;

public class SearchAdConfig {

    int timeOut;
    String adCode;
    String searchMode;

}
