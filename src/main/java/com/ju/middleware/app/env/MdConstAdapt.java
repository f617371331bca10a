/*
 * Shared constants for middleware callers: intent and bundle keys, request and result codes, video
 * category codes, launch page types, corner positions, vendor id strings and a JSON launch
 * template. Values are plain literals, and several keys share one string: RESOURCE_PACKAGENAME,
 * PACKAGE_SELECTION_BUNDLE_KEY_SRCPACKAGENAME and KEY_RESOURCE_PACKAGE_NAME are all
 * "resourcePackageName", so they read the same Bundle entry. The launch template holds startupType
 * 4 and a list of key/value/type entries, and its uri contains a %s after id= that must be filled,
 * for example with String.format, before it is used.
 */
package com.ju.middleware.app.env;

public class MdConstAdapt {

    public static final int FIRST_PAGE = 1;
    public static final String REFRESH_DATA = "refresh_data";
    public static final String TYPE = "type";
    public static final String AD_TIP_INFO = "adTipsInfo";
    /**
     * Shares the value 1 with FIRST_PAGE and SORT_DESC; only where a constant is used tells them
     * apart.
     */
    public static final int REQUESTCODE_PAY = 1;

    //视频分类   1001 电视剧
    public static final int TELEPLAY = 1001;
    //1002 综艺
    public static final int VARIETY_SHOW = 1002;
    //1003 纪录片
    public static final int DOCUMENTARY = 1003;
    //1004 电影
    public static final int MOVIE = 1004;
    //1005 动漫
    public static final int CARTOON = 1005;
    //1006 音乐
    public static final int MUSIC = 1006;
    //1012 婴幼
    public static final int INFANT = 1012;
    //1020 电影片段
    public static final int MOVIE_CLIPS = 1020;


    //启动APP方式：type=0 直接播放；type=2专辑详情页，type=3视频详情页，其它为默认顶层页；
    public static final int ALBUM_PAGE = 2;
    public static final int VIDEO_DETAIL_PAGE = 3;
    //自动续费 频次类型
    public static final String FREQUENCY_TYPE = "frequencyType";
    public static final String TERMTYPE = "termType";
    //VIP
    public static final String VIP_TASK_ID = "vipTaskId";
    public static final String REWARD_SOURCE = "rewardSource";
    public static final int GET_MEMBER_REWARD = 9;
    //获取VIP特权信息
    public static final int REQUEST_TEMPLATE_VIP_SPECIAL_DATA = 24;

    /**
     * Bundle extra keys; the value strings, not the constant names, are what both sides must
     * match.
     */
    public static final String JU_PARAMS = "JU_ACTIVITY_SERIALIZABLE_PARAMETER";
    public static final String JU_STRING_PARAMS = "JU_ACTIVITY_STRING_PARAMETER";
    public static final String SYSTEM_INFO_FROM_MAIN_PAGE = "SYSTEM_INFO_FROM_MAIN_PAGE";
    public static final String RESOURCE_PACKAGENAME = "resourcePackageName";
    public static final int REQUEST_RIGSTER_HISTORY_CHANGE = 8;
    public static final int SORT_DESC = 1;//降序
    public static final String PACKAGE_SELECTION_LOG_KEY_FROM_DETAIL = "LOG_KEY_FROM_DETAIL";
    public static final String PACKAGE_SELECTION_BUNDLE_KEY_PACKAGE_VIP_ID = "package_vip_id";
    public static final String PACKAGE_SELECTION_BUNDLE_KEY_SRCPACKAGENAME = "resourcePackageName";
    /**
     * Fully qualified class name, usable to build an explicit component for the package selection
     * screen.
     */
    public static final String CLASSNAME_PACKAGESELECTIONACTIVITY = "com.fenmevik.tv.vod.detail.PackageSelectionActivity";
    public static final String LAUNCHER_ACTIVITY_CONTENT_CLICK_FLAG = "LAUNCHER_ACTIVITY_CONTENT_CLICK_FLAG";
    public static final String APPPAGE_ACTIVITY_CONTENT_CLICK_FLAG = "APPPAGE_ACTIVITY_CONTENT_CLICK_FLAG";

    public static final String KEY_PRODUCTCODE = "productCode";
    public static final String KEY_RESOURCE_PACKAGE_NAME = "resourcePackageName";

    public static final String RESOURCE_TYPE_SINGLE = "0";
    /**
     * Vendor ids are strings compared as text, unlike the int category codes above.
     */
    public static final String YOUKU = "1007";
    public static final String COOL_MIAL = "CoolMiao";

    /**
     * Negative codes such as this one and REFRESH_ACCOUNT_RIGHTS (-300) stay apart from
     * REPLY_SUCCESS (0) and the positive request codes.
     */
    public static final int GET_SYSTEM_PARAMS_INFO = -241;
    public static final int REPLY_SUCCESS = 0;
    public static final String TENCENT = "1011";
    public static final String WASU = "1015";
    public static final int REFRESH_ACCOUNT_RIGHTS = -300;
    /**
     * GOTO_TYPE, CORNER_TYPE_TOP and REPLY_SUCCESS all equal 0.
     */
    public static final int GOTO_TYPE = 0;
    public static final int CORNER_TYPE_TOP = 0;//在右上角
    public static final int CORNER_TYPE_KIDS = 1;// 在 宝宝专区


    //优酷VIP跳转
     public static final String YOUKU_STARTAPP_URL = "" +
            "{" +
            "\"startupType\":4,"+
            "\"startupUrl\":[" +
                "{" +
                    "\"key\":\"startupType\"," +
                    "\"value\":1,"+
                    "\"type\":\"int\"" +
                "},"+
                "{" +
                    "\"key\":\"packageName\","+
                    "\"value\":\"com.cibn.tv\","+
                    "\"type\":\"String\""+
                "},"+
                "{" +
                    "\"key\":\"action\","+
                    "\"value\":\"android.intent.action.VIEW\","+
                    "\"type\":\"String\""+
                "},"+
                "{"+
                    "\"key\":\"uri\","+
                    "\"value\":\"ykott://tv/detail?url=tv/v3/show/detail?id=%s&isBackYingHome=false&fullback=true&from="+
                    "com.fenmevik.tv.vod\","+
                    "\"type\":\"String\""+
                "}"+
            "]"+
        "}";
}
