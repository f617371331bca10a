/*
 * String constants for navigating into the home page: the PATH_ values are route paths that begin
 * with a slash, and the LAUNCHER_STRING_ values are plain keys with no slash.
 */
package com.ju.homepage.api;

public interface IHomePageRouterApi {
    public final static String PATH_LAUNCHER = "/launcher";
    public final static String LAUNCHER_STRING_HOME_TAB = "home_tab";
    public final static String LAUNCHER_STRING_VOICE_DATA = "voiceData";
    public final static String LAUNCHER_STRING_SWITCH_BY_TYPE_NAME = "switch_by_typename";
    public final static String LAUNCHER_STRING_EDU_BOX_ENTRY = "eduboxEntry";
    public final static String PATH_VIP_ZONE_MNG = "/vip_zone_manager";
    public final static String PATH_EDIT_NAVI_PAGE = "/edit_navi_page";
}
