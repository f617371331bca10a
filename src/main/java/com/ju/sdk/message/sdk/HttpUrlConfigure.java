/*
 * Holds the HTTP endpoints as constants. Group and member management paths sit under /gmapi/v2.0
 * on one base, and hall session paths sit under /api/v2.0/sessionApi on another. Each URL is its
 * base string concatenated with a path, so editing a base moves every endpoint built from it.
 */
package com.ju.sdk.message.sdk;

/**
 * 此类为http请求服务器地址配置
 *
 */
public class HttpUrlConfigure {

    /**
     * The base has no trailing slash, and every path appended to it begins with one.
     */
    private static final String GM_BASE_URL = "https://mqtt-msg.example";

    /**
     * 创建群api
     */
    public static final String CREATE_GROUP_GMAPI_URL = GM_BASE_URL+"/gmapi/v2.0/group/create";


    /**
     * 查询群信息api
     */
    public static final String QUERY_GROUP_GMAPI_URL = GM_BASE_URL+"/gmapi/v2.0/group/query";

    /**
     * 更新群信息api
     */
    public static final String UPDATE_GROUP_GMAPI_URL = GM_BASE_URL+"/gmapi/v2.0/group/update";

    /**
     * 释放群api
     */
    public static final String RELEASE_GROUP_GMAPI_URL = GM_BASE_URL+"/gmapi/v2.0/group/release";

    /**
     * 加入群group api
     */
    public static final String JOIN_GROUP_GMAPI_URL = GM_BASE_URL+"/gmapi/v2.0/member/join";

    /**
     *  退出群 api
     */
    public static final String QUIT_GROUP_GMAPI_URL = GM_BASE_URL+"/gmapi/v2.0/member/quit";

    /**
     *  统计群成员api
     */
    public static final String COUNT_GROUP_GMAPI_URL = GM_BASE_URL+"/gmapi/v2.0/member/count";


    /**
     * This base is used only by the three hall endpoints below.
     */
    private static final String IM_BASE_URL = "https://session-launcher.example";

    /**
     * 创建session服务接口 api
     */
    public static final String CREATE_HALL_V2 = IM_BASE_URL+"/api/v2.0/sessionApi/createHall";

    /**
     * 加入大厅接口
     */
    public static final String JOIN_HALL = IM_BASE_URL+"/api/v2.0/sessionApi/joinHall";

    /**
     * 退出大厅接口
     */
    public static final String QUIT_HALL = IM_BASE_URL+"/api/v2.0/sessionApi/quitHall";

}
