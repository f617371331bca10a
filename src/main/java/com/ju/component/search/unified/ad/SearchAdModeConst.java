/*
 * String values naming the search ad modes: normal, terse, two education variants, music and app.
 */
package com.ju.component.search.unified.ad;

public class SearchAdModeConst {
    /**
     * 搜索广告状态
     */
    public static final String SEARCH_AD_MODE_NORMAL = "normal"; //正常
    public static final String SEARCH_AD_MODE_TERSE = "terse"; //简约
    public static final String SEARCH_AD_MODE_EDU = "edu"; //教育
    /**
     * A second education mode value, distinct from "edu".
     */
    public static final String SEARCH_AD_MODE_EDUC = "educ"; //教育
    public static final String SEARCH_AD_MODE_MUSIC = "normalMusic"; //正常音频
    public static final String SEARCH_AD_MODE_APP = "normalApp"; //应用app
}
