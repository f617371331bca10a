/*
 * Holds the string constants shared by the reporters. The KEY_ names are map keys that reporters
 * put into a log data map before passing it to a log info builder. RoundCardReporter and
 * ShortVideoBaseReporter fill their maps with KEY_MEDIA_ID, KEY_DURATION, KEY_IS_ALL,
 * KEY_VENDOR_ID, KEY_SRC_EVENT_CODE and KEY_PACKAGE_NAME. The other constants are fixed values for
 * such keys, such as screen flags, slide modes and types, media play and pay types, click object
 * ids and current page ids. Every value is a string, so a reporter stores and compares these codes
 * as text, not as numbers.
 */
package com.ju.lb.report;

/**
 * The class has no methods or state and is only read statically. Each field is a static final
 * String initialised with a literal, so it is a compile-time constant that Java copies into each
 * class using it. Changing a value therefore needs those classes to be recompiled as well.
 */
public class LogConstants {


    /**
     * 通用公参
     */
    //客户ID
    public static final String KEY_CUSTOMER_ID = "customerid";
    //登录账号ID
    public static final String KEY_SUBSCRIBER_ID = "subscriberid";
    //设备ID
    public static final String KEY_DEVICE_ID = "deviceid";
    //会话ID
    public static final String KEY_SESSION_ID = "sessionid";
    //日志流水客户端唯一标识UUID（单次播放）
    public static final String KEY_PLAY_ACTION_UUID = "playactionuuid";
    //事件时间
    public static final String KEY_EVENT_TIME = "eventtime";
    //厂商ID
    public static final String KEY_VENDOR_ID = "vendorid";
    //日志推送业务类型
    public static final String KEY_EVENT_CODE = "eventcode";
    //VIP ID
    public static final String KEY_VIP_ID = "vipid";
    //产品ID
    public static final String KEY_PRODUCT_ID = "productid";
    //产品编码
    public static final String KEY_PRODUCT_CODE = "productcode";
    //图片ID
    public static final String KEY_PICT_ID = "pictid";
    //动作类型
    public static final String KEY_ACTION_TYPE = "actiontype";
    //播放开始时间
    public static final String KEY_PLAY_START_TIME = "playstarttime";
    //事件位置
    public static final String KEY_EVENT_POS = "eventPos";
    //事件类型
    public static final String KEY_EVENT_TYPE = "eventType";
    //日志推送类型
    public static final String KEY_OBJECT_TYPE = "objecttype";
    //日志推送标识码
    public static final String KEY_OBJECT_ID = "objectid";
    //前一工作域业务号
    public static final String KEY_SRC_EVENT_CODE = "srceventcode";
    //前一工作域标识码
    public static final String KEY_SRC_OBJECT_ID = "srcobjectid";
    //前一工作域标签页ID
    public static final String KEY_SRC_TAB_ID = "srctabid";
    //前一工作域图片ID
    public static final String KEY_SRC_PICT_ID = "srcpictid";
    //前一工作域上报组标识ID
    public static final String KEY_SRC_GROUP_ID = "srcgroupid";
    //前一工作域上报行标识ID
    public static final String KEY_SRC_ROW_ID = "srcrowid";
    //前一工作域上报列标识ID
    public static final String KEY_SRC_COLUMN_ID = "srccolumnid";
    //前一工作域渠道标识ID
    public static final String KEY_SRC_CHANNEL_ID = "srcchannelid";
    //前一工作域Vendor字段
    public static final String KEY_SRC_VENDOR_ID = "srcvendorid";
    //前一工作域版本名称
    public static final String KEY_SRC_APP_VERSIONNAME = "srcappversionname";
    //前一工作域版本号
    public static final String KEY_SRC_APP_VERSIONCODE = "srcappversioncode";
    //前一工作域插件版本号
    public static final String KEY_SRC_PLUGIN_INFO_VERSION = "plugininfoversion";
    //前一工作域包名
    public static final String KEY_SRC_PACKAGE_NAME = "srcpackagename";
    //发起组件
    public static final String KEY_COMPONENT = "component";
    //版本号
    public static final String KEY_VERSION = "version";
    //播放结束时间
    public static final String KEY_PLAY_END_TIME = "playendtime";
    //当前页面ID
    public static final String KEY_CURPAGE_ID = "curpageid";
    //当前页面类型
    public static final String KEY_CURPAGE_TYPE = "curpagetype";
    //频道类型
    public static final String KEY_CHANNEL_TYPE = "channeltype";
    //业务参数透传 不放私有参数
    public static final String KEY_DEST_PARAM = "destparam";
    //是否正向
    public static final String KEY_ISPOSITIVE = "ispositive";
    //应用appKey
    public static final String KEY_APP_KEY = "appkey";
    //应用版本号
    public static final String KEY_APP_VERSION = "appversion";
    //应用版本名字
    public static final String KEY_APP_VERSION_NAME = "appversionname";
    //频道ID
    public static final String KEY_CHANNEL_ID = "channelid";
    //子类型
    public static final String KEY_CHANNEL_SUB_TYPE = "subtype";
    //城市名称
    public static final String KEY_CITY_NAME = "cityname";
    //接口版本
    public static final String KEY_API_VERSION = "apiversion";
    //时长
    public static final String KEY_DURATION = "duration";
    //短时长
    public static final String KEY_DURATION_SMALL = "smallduration";
    //媒资标题
    public static final String KEY_MEDIATITLE = "mediatitle";
    //媒资ID
    public static final String KEY_MEDIA_ID = "mediaid";
    //播放模式
    public static final String KEY_MODE = "mode";
    //是否单集
    public static final String KEY_ISSINGLE = "issingle";
    //页面真实运营位置、可以标识播放入口
    public static final String KEY_ORIGINAL = "original";
    //包名
    public static final String KEY_PACKAGE_NAME = "packagename";
    //二级厂商
    public static final String KEY_SECONDVENDER = "secondvender";
    //提供商
    public static final String KEY_PROVIDER = "provider";
    //媒资类型编码
    public static final String KEY_MEDIA_TYPE_CODE = "mediatypecode";
    //屏幕状态
    public static final String KEY_IS_ALL = "isall";
    // 是否为收费视频
    public static final String KEY_ISVIDEOFEE = "isvideofee";
    //媒资播放类型
    public static final String KEY_MEDIA_PLAY_TYPE = "mediaplaytype";
    //媒资付费类型
    public static final String KEY_MEDIA_PAY_TYPE = "mediapaytype";
    //视频id
    public static final String KEY_VIDEO_ID = "videoid";
    /**
     * Like every KEY_ constant, this is only the map key, and the key text must match exactly.
     * Most keys are all lowercase, but KEY_EVENT_POS and KEY_EVENT_TYPE use mixed case
     * ("eventPos", "eventType"), so do not normalise the case when copying a key.
     */
    public static final String KEY_AUTO_SWITCH = "autoswitch";
    //牌照
    public static final String KEY_LICENSE = "license";
    //期号：视频所在期号
    public static final String KEY_PROGRAM_ID = "channelprogramid";
    //扩展信息
    public static final String KEY_EXTRAMESSAGE = "extramessage";
    //是否已购买
    public static final String KEY_ISBUY = "isbuy";
    //  应用名称
    public static final String KEY_APP_NAME = "appname";
    //  机顶盒MAC地址
    public static final String KEY_MAC = "mac";
    //  设备信息：品牌、Android版本号、SDK版本号、型号
    public static final String KEY_DEVICE_MSG = "devicemsg";
    //  城市代码
    public static final String KEY_CITY_CODE = "citycode";
    //  操作名称
    public static final String KEY_OPERATIONNAME = "operationname";
    //算法id
    public static final String KEY_ALG_ID = "algid";
    //分类Id
    public static final String KEY_CATEGORY_ID = "categoryid";
    //滑动方式
    public static final String KEY_SLIDE_MODE = "slidemode";
    //滑动类型
    public static final String KEY_SLIDE_TYPE = "slidetype";
    /*******************************************************************************************************/
    //横屏
    public static final String SCREEN_FLAG_FULL = "1";
    //竖屏
    public static final String SCREEN_FLAG_SMALL = "0";
    /*******************************************************************************************************/
    /**
     * 日志版本
     */
    public static final String LOG_VERSION = "2.11";
    /**
     * 点位日志版本
     */
    public static final String LOG_DOTS_VERSION = "2.4"; //日志版本
    /**
     * 菜单推荐元素标识
     */
    public static final String YXB_MENU_REC_ELE = "yxbMenuRec_ele";
    /**
     * 1.定义常量，规范接口层使用刷新模式
     * 自动刷新
     */
    public static final String SLIDE_MODE_AUTO = "0";
    //手动刷新
    public static final String SLIDE_MODE_MANUAL = "1";
    /**
     * 2.定义常量，规范接口层使用广告类型
     * type 0 图片  1视频
     */
    public static final String SLIDE_TYPE_IMAGE = "0";

    /**
     * The SLIDE_TYPE_ values reuse the same "0" and "1" as the SLIDE_MODE_ values above, so a bare
     * value does not show which set it came from. Only the key it is stored under tells them
     * apart.
     */
    public static final String SLIDE_TYPE_VIDEO = "1";
    /**
     * 3.媒资播放类型
     * 0其他,1试看,2直播,3回看,4时移
     */
    public static final String MEDIA_PLAY_TYPE_OTHER = "0";
    /**
     * Play types and pay types below are numbered separately. For example, the try-watch case is
     * "1" as a play type but "2" as a pay type. Check which set a key expects before reusing a
     * value from the other set.
     */
    public static final String MEDIA_PLAY_TYPE_TRYSEE = "1";
    public static final String MEDIA_PLAY_TYPE_LIVE = "2";
    public static final String MEDIA_PLAY_TYPE_PLAYBACK = "3";
    public static final String MEDIA_PLAY_TYPE_TIMESHIFT = "4";

    /**
     * 1免费2试看3收费
     */
    public static final String MEDIA_PAY_TYPE_FREE = "1";
    /**
     * Pay types start at "1", not "0", so no pay type has the value "0".
     */
    public static final String MEDIA_PAY_TYPE_TRYSEE = "2";
    public static final String MEDIA_PAY_TYPE_UNFREE = "3";

    /**
     * 点击点位
     */
    public static final String CLICK_OBJECT_ID = "9900";
    /**
     * Unlike CLICK_OBJECT_ID, which is a numeric code string, these values are Chinese text
     * meaning current play, playback, booking, cancel booking and history programme click. The
     * text itself is the value, so editing the wording changes the value that is logged.
     */
    public static final String CLICK_OBJECT_ID_CURRENT_PLAY = "当前播放";
    public static final String CLICK_OBJECT_ID_PLAYBACK = "回看";
    public static final String CLICK_OBJECT_ID_APPOINTMENT = "预约";
    public static final String CLICK_OBJECT_ID_APPOINTMENT_CANCEL = "取消预约";
    public static final String CLICK_OBJECT_ID_PREVIOUS = "历史节目点击";
    /**
     * 当前页面ID
     */
    public static final String CURPAGE_ID_BOUGHT = "1";//已买列表页
    /**
     * Page ids are numeric strings. Related ids continue at "7" and "8" below, and "12" for the
     * VIP category.
     */
    public static final String CURPAGE_ID_COLLECT = "2";//我的收藏页
    public static final String CURPAGE_ID_CATEGORY_DEFAULT = "4";//默认大厅页
    public static final String CURPAGE_ID_PROGRAM_JUMP = "5";//节目单跳转
    public static final String CURPAGE_ID_PLAYBACK = "6";//精品可回看

    public static final String CURPAGE_ID_CHANNLE_LIST_RECO = "7";//收藏落焦 猜你喜欢

    public static final String CURPAGE_ID_BOUGHT_RECO_SWITCH_CHANNEL = "8";//猜你喜欢切频 猜你喜欢

    /**
     * This is a page type rather than a page id. By its name it pairs with KEY_CURPAGE_TYPE, while
     * the CURPAGE_ID_ values around it pair with KEY_CURPAGE_ID.
     */
    public static final String CURPAGE_TYPE_HALL = "25009";//大厅

    public static final String CURPAGE_ID_JUTV_VIP_CATEGORY = "12";//VIP分类

}
