/*
 * Holds the constants shared by the video-on-demand detail code. They cover intent and bundle
 * keys, log and report field names, buy, resource and pay type codes, scene and page codes, vendor
 * and category IDs, and preload task states. Every field is a compile-time constant with no state
 * or logic behind it. Nested classes only group related values. Some values repeat under different
 * names, and some names repeat with different values, so compare a value only against the class
 * whose set it came from.
 */
package com.ju.vod.main.detail.vod;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VodConstants {
    public static final int SIGNATURE_RESULT_CODE = 1;
    /**
     * Same text as PlayFrom.VOICE, so a source tag equal to one of them also equals the other.
     */
    public static final String VOICE = "voice";
    /**
     * Negative, so it can never equal a non-negative episode index and can be told apart from a
     * real position.
     */
    public static final int VOICE_LAST_EPISODE = -2;
    /**
     * The standard form body type, whose key=value pairs are joined by ampersands;
     * VodUtil.getParams splits text of that shape.
     */
    public static final String HTTP_CONTENT_TYPE = "application/x-www-form-urlencoded";
    public static final String LOCAL_RES = "Component@Vod@file://resource:";
    /**
     * The four-letter text, not the Java null reference; String.valueOf((Object) null) yields this
     * text, so it can detect a value that was null before it was turned into a string.
     */
    public static final String NULL = "null";

    public static final String ELEMENT_ID = "elementId";
    /**
     * The key is all lower case while ELEMENT_ID uses camel case; map and bundle lookups are
     * case-sensitive, so the exact spelling must be kept.
     */
    public static final String ELEMENT_TYPE = "elementtype";

    // 预约按钮类型
    public static final String APPOINT_BUTTON_TYPE = "1";

    // 更新按钮类型
    public static final String UPDATE_BUTTON_TYPE = "2";

    // 电视端更新提示弹窗配置
    public static final String STATIC_BIGIP_UPDATE_PROMPT_CONFIG = "STATIC_BIGIP_UPDATE_PROMPT_CONFIG";

    public static class ElementType {
        // 详情页播放
        public static final String ELEMENT_TYPE_DETAIL_PLAY = "PLAY_PAGE";

        // 往二级弹窗埋点类型
        public static final String ELEMENT_TYPE_TO_SECOND = "SECOND_PAGE";

        // 会员付费弹窗埋点类型
        public static final String ELEMENT_TYPE_PAY = "VIP";

        // 提示开账户弹窗埋点类型
        public static final String ELEMENT_TYPE_PIC_CODE = "PIC_OR";

        // 其他点击弹窗埋点类型
        public static final String ELEMENT_TYPE_OTHER = "OTHER";

        // 其他点击弹窗按钮埋点类型
        public static final String ELEMENT_TYPE_BTN = "BUTTON";
    }

    /**
     * Part IDs are matched as exact strings, so changing a value breaks any lookup that uses the
     * old text.
     */
    public static class ElementId {
        // 正片选集part id;
        public static final String SERIES = "episode_single_ele";

        // 花絮part id
        public static final String TIDBITS = "tidbits_content_ele";

        // 看点part id
        public static final String CLIPS = "clips_ele";
    }

    /**
     * 对应数据库 VideoBuyType
     */
    public static final class VideoBuyType {
        public static final int DEFAULT = 0;
        /**
         * Same number as MediaBuyType.BUY_TYPE_15 and ResourceType.MINI_SHORT_VIDEO; the three
         * classes mirror separate database fields, so the equal value does not make the codes
         * interchangeable.
         */
        public static final int BUY_TYPE_15 = 15;           //小视频（迷你短剧）
    }

    /**
     * 对应数据库 MediaBuyType
     */
    public static final class MediaBuyType {
        /**
         * These are plain codes, not bit flags: POINT_OR_VIP is 4, while VIP | POINT is 2 | 3 = 3.
         * No 7 is defined.
         */
        public static final int FREE = 1;
        public static final int VIP = 2;
        public static final int POINT = 3;
        public static final int POINT_OR_VIP = 4;
        public static final int SINGLE = 5;
        public static final int SINGLE_OR_VIP = 6;
        public static final int BUY_TYPE_15 = 15;           //小视频
        /**
         * Same name as ResourceType.MINI_SHORT_VIDEO but a different value (8 here, 15 there);
         * qualify it by class when comparing.
         */
        public static final int MINI_SHORT_VIDEO = 8;           //迷你短剧
        /**
         * BUY_TYPE_15 and BUY_TYPE_16 carry the same comment but are two distinct codes, so
         * matching that kind means testing both values.
         */
        public static final int BUY_TYPE_16 = 16;           //小视频
    }

    //资源类型
    /**
     * 对应数据库 ResourceType
     */
    public static final class ResourceType {
        /**
         * The value is 15, not the 8 that MediaBuyType.MINI_SHORT_VIDEO holds.
         */
        public static final int MINI_SHORT_VIDEO = 15;           //小视频
    }

    /**
     * 回退时操作
     */
    public static final class AccountRestrictAction {
        //返回上一页
        public static final int ACTION_BACK = 1;
        //重播之前影片
        public static final int ACTION_REPLAY = 2;
        //登录
        public static final int ACTION_LOGIN = 3;
        //扫码登录页返回键，进入详情页没数据
        public static final int ACTION_SCAN_BACK = 4;
    }

    /**
     * Source tags are compared as exact lower-case text.
     */
    public static final class PlayFrom {
        public static final String VOICE = "voice";
        public static final String APP = "app";
        public static final String WECHAT_VOD = "wechat_vod";
        public static final String WECHAT_LIVE = "wechat_live";
        public static final String UNKNOWN = "unknown";
    }

    /**
     * Renaming a constant is harmless, but changing its string breaks the hand-off to any
     * component that reads the same key text.
     */
    public static final class IntentKey {
        /**
         * Fully qualified, unlike the short keys around it; a receiver must use the whole string.
         */
        public static final String EXTRA_DETAIL_VIEW_TRIGGER = "com.fenmevik.UiInterpreter.EXTRA_DETAIL_VIEW_TRIGGER";
        public static final String WEBVIEW_H5_URL = "h5url";
        public static final String DETAIL_PARMA_EPISODE_INDEX = "episodeIndexFromInterperter";
        public static final String KEY_DETAIL_URI = "detailUri";
        public static final String KEY_WECHAT_DETAIL_URL = "wechat_detail_url";
        public static final String KEY_WECHAT_MEDIA_ID = "media_id";
        public static final String DATA_ALL_VIDEOS = "wechat_allVideos";
        public static final String KEY_WECHAT_MODE = "wechat_start_mode";
        public static final String DATA_PUSH_TO_RADIOTV = "wechat_videos";
        public static final String KEY_WECHAT_LAST_WATCH = "lastwatch";
        public static final String KEY_WECHAT_PUSH_SRC = "wxpushsrc";
        public static final String KEY_OLD_WECHAT = "isOldWeChat";
        public static final String KEY_IS_SHORT_CATEGORY = "isShortCategory";
        public static final String KEY_IS_SHORT_MOVIE = "isShortMovie";
        public static final String KEY_IS_NEWS_SHORT_CATEGORY = "isNewsShortMovie";
        /**
         * Broadcast action names rather than extra keys, though grouped here.
         */
        public static final String ACTION_SPORT_SET_VOLUME = "com.ju.sport.action.SET_VOLUME";
        public static final String ACTION_FITNESS_SET_VOLUME = "com.ju.fitness.action.SET_VOLUME";
        public static final String VOICE_START_POSITION = "voice_start_position";
        /**
         * 表示开通VIP的方式的key
         * 可选的值参见PaymentPageConst.RESOURCE_TYPE_SINGLE，PaymentPageConst.RESOURCE_TYPE_VIP
         */
        //收银台使用的参数名，这里与收银台保持一致
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_RESOURCE_TYPE = "resourceType";
        /**
         * 表示待开通内容ID
         */
        //收银台使用的参数名，这里与收银台保持一致
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_RESOURCE_ID = "resourceId";
        /**
         * 表示入口类型，一般很少用到
         */
        //收银台使用的参数名，这里与收银台保持一致
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_PAGETYPE = "pageType";
        /**
         * 表示访问方式的APK包名，比如电视端
         */
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_SRCPACKAGENAME = "resourcePackageName";
        /**
         * 表示用户从哪里访问的APK入口，比如电视端的入口名称，一般电视端只有一个入口Tv
         */
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_RESOURCE = "resource";
        /**
         * 表示自动关闭支付页面的时间毫秒，如果值小于等于0 ，则表示不自动关闭
         */
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_AUTO_CLOSE_TIME = "autoCloseTime";

        /**
         * A separate entry from autoCloseTime; the rule that zero or less disables closing is
         * stated above for that other key.
         */
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_PAGE_AUTO_CLOSE_TIME = "pageAutoCloseTime";

        /**
         * 表示策略运营位标识
         */
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_STRATEGY_ID = "strategyId";
        /**
         * 表示用户通过策略运营位获取会员获取状态
         */
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_STRATEGY_USER_STATUS = "strategyUserstatus";
        /**
         * 表示支付接口需要的新扩展信息
         */
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_PAY_ENTRY = "payEntryParams";
        /**
         * Snake case, unlike its camel-case neighbours; bundle lookups need this exact text.
         */
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_PACKAGE_VIP_ID = "package_vip_id";

        /**
         * A key for actor info, not one of the cashier parameters around it.
         */
        public static final String ACTOR_INFO_ACTOR_ID = "actor_id";

        public static final String PACKAGE_SELECTION_BUNDLE_KEY_VIP_CODE = "vipCode";
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_TYPECODE = "typeCode";
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_CATEGORY_ID = "categoryId";
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_MEDIA_ID = "mediaId";
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_PRODUCTCODE = "productCode";
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_VIPID = "vipId";
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_VIPNAME = "vipName";
        public static final String PACKAGE_SELECTION_BUNDLE_KEY_MEDIA_VIP_LIST = "mediaVipList";
        /* 收银台参数end */

        public static final String PACKAGE_SELECTION_LOG_KEY_FROM_DETAIL = "LOG_KEY_FROM_DETAIL";             //日志

        /**
         * The value "parentId" differs from the constant's name; code writes and reads the value,
         * not the name.
         */
        public static final String PACKAGE_SELECTION_LOG_KEY_NAVIGATION = "parentId";                          //日志
    }

    /**
     * Each value equals a VendorConsts entry (YOUKU_VENDOR, QIYI_VENDOR, WASU_VENDOR); the IDs are
     * strings, so compare them with equals.
     */
    public static final class PlayVendorId {
        public static final String VENDOR_YOUKU = "1007";

        public static final String VENDOR_QIYI = "1002";

        public static final String VENDOR_WASU = "1015";
    }

    // 支付结果状态
    public static final class PAYMENT_STATUS {
        public static final String ALREADY_BUY_AFTER_LOGIN = "ALREADY_BUY_AFTER_LOGIN";
        public static final String ERROR = "ERROR";
        public static final String TRADE_SUCCESS = "TRADE_SUCCESS";
        /**
         * Its value is "SUCCESS", not "TRADE_SUCCESS", so a success check must say which status it
         * expects.
         */
        public static final String WX_SUCCESS = "SUCCESS";
    }

    public static final class HistoryParam {
        public static final String DEFAULT_PROVIDER = "FENMEVIK_CLOUD";
    }

    /**
     * The rank-list scene code here is "vodDetailRankListRec" and the page code in PageCode is
     * "vodDetailRankList"; they differ by a suffix and are not interchangeable.
     */
    public static final class SceneCode {
        // 详情页懒加载场景ID
        public static final String DETAIL_LAZY_LOAD = "vodDetailLazyLoad";

        //听视频场景码
        public static final String VOD_MUSIC = "vodMusicPureRelatedRec";

        //排行榜内容推荐
        public static final String DETAIL_RANK_CONTENT_LIST = "vodDetailRankListRec";

        //出演人员
        public static final String DETAIL_ACTOR_LIST = "vodDetailActor";
    }

    public static final class PageCode {
        //排行榜内容推荐
        public static final String DETAIL_RANK_CONTENT_PAGE_CODE = "vodDetailRankList";
    }


    public static final class Sort {
        /**
         * Ascending is 0 and descending is 1.
         */
        public static final int SORT_ASC = 0;
        public static final int SORT_DESC = 1;
    }


    /**
     * 支付页面场景入口类型
     */
    //收银台使用的参数名，这里与收银台保持一致s
    public static class PayPageType {
        /**
         * Defined values are 1, 2, 3, 5, 6, 8 and 9; there is no 4 or 7.
         */
        public static final int SINGLE_PAY_PAGE = 1;  //播放影片场景需要开通单片或VIP

        public static final int ADVANCED_PAY_PAGE = 2;

        public static final int COUPON_PAY_PAGE = 3;

        public static final int SINGLE_PAY_PAGE_NEW = 5;  //播放影片场景需要开通单片或VIP 升级，过滤非会员内容

        public static final int PRE_PURCHASE_PAGE_MANGO = 6;              //芒果-预置购买

        public static final int MULTI_PAY = 8;              //购多月

        public static final int PRE_PURCHASE_PAGE = 9;
    }

    /**
     * 支付页面资源类型
     */
    public static class PayResourceType {
        /**
         * 表示单片付费
         */
        public static final String SINGLE_PAY = "0";
        /**
         * 表示会员付费
         */
        public static final String VIP_PAY = "1";

        public static final String MULTI_PAY = "17"; //购多月

        /**
         * String codes, so "30" is compared as text, not as a number.
         */
        public static final String PRE_PURCHASE = "30"; //预置购买
    }


    public static final String MEDIA_ID_PARAMS = "MEDIA_ID_PARAMS";

    /**
     * The params key is lower snake case, while MEDIA_ID_PARAMS is upper case; keep each spelling
     * exact.
     */
    public static final String CONTENT_PARAMS = "content_params";

    /**
     * 2 * 1000 = 2000, written as seconds times a thousand, so the value is milliseconds. It
     * equals EXPOSURE_DELAY_TIME, but the two are separate constants.
     */
    public static final int MIGU_LOADING_DELAY_TIME = 2 * 1000;

    /**
     * 30 * 24 * 60 * 60 = 2,592,000, the number of seconds in 30 days. Multiplying it by 1000 for
     * milliseconds gives 2,592,000,000, which overflows int (max 2,147,483,647), so widen to long
     * before scaling.
     */
    public static final int APPOINT_SHOW_TIME_SPACE = 30 * 24 * 60 * 60;

    public static final int IS_MULTITAB = 1;
    /**
     * NOT_SKIP_OR_FULLSCREEN is 1 and SKIP_OR_FIT is 0, so the two form an opposing pair of flag
     * values.
     */
    public static final int NOT_SKIP_OR_FULLSCREEN = 1;
    public static final int SKIP_OR_FIT = 0;
    /**
     * A string "1", not the int 1, so it is compared with equals against text.
     */
    public static final String TIP_OPEN = "1";
    public static final int EXPOSURE_DELAY_TIME = 2000;//小窗下曝光延迟

    //新增场景参数
    public static final class ElementScene {
        /**
         * -1 is the fallback; the named scenes run from 1 to 20 with no 0.
         */
        public static final int DEFAULT = -1;//底层默认参数
        public static final int MUL_LAN = 1;//倍速上报
        public static final int PREVIEW_JUMP = 2;//试看主动跳转
        public static final int AD = 3;//广告
        public static final int FULL_SCREEN = 4;//进入全屏
        public static final int VIP_OPERATE = 5;//vip营运
        public static final int PREVIEW_AUTO_JUMP = 6;//试看自动跳转
        public static final int COLLECT = 7;//收藏
        public static final int RESOLUTION = 8;//分辨率
        public static final int RENEW_VIP = 9;//续费vip
        public static final int SINGLE_DETAIL = 10;//单片详情
        public static final int DOLBY_QUALITY = 11;//杜比画质
        public static final int DOLBY_EFFECT = 12;//杜比音效
        public static final int FEE_RESOLUTION = 13;  //付费影片透出4K画质
        public static final int BACK = 14;//返回
        public static final int VIDEO_PLAY_COMPLETE = 15;
        public static final int VIDEO_VIP_OPERATE_PRE_PURCHASE = 16;//小视频-预置购买
        public static final int VIDEO_TIDBITS = 17;
        public static final int VIDEO_PRE_PURCHASE_SERIES = 18; //预置购买：付费剧集
        public static final int VIDEO_PRE_PURCHASE_SINGLE = 19; //预置购买 : 付费影片
        public static final int PLAY_WINDOW = 20; //小窗生效

    }


    public static final class PAY_STRATEGY_POINT {
        //无运营位
        public static final int DETAIL_POINT_NONE = -1;
        //中间运营位
        public static final int DETAIL_POINT = 1;
        // banner图运营位
        public static final int DETAIL_IMG_POINT = 2;
        // 系列剧运营位
        public static final int DETAIL_SERIES_POINT = 3;
        //预览页
        public static final int PREVIEW_POINT = 4;
    }

    public static final class PAY_POST_STATE {
        /**
         * -1 is the state before any post-pay action is chosen; 1 to 4 name the actions.
         */
        public static final int POST_STATE_DEFAULT = -1;
        public static final int POST_STATE_H5 = 1;
        public static final int POST_STATE_PAY = 2;
        public static final int POST_STATE_VIP = 3;
        public static final int POST_STATE_PRE_PURCHASE = 4;
    }

    // 媒资类型：正片、预告、片段
    public static final class MEDIA_TYPE {
        /**
         * Zero-based codes, 0 to 2.
         */
        public static final int MEDIA_TYPE_POSITIVE = 0;
        public static final int MEDIA_TYPE_TRAILER = 1;
        public static final int MEDIA_TYPE_CLIP = 2;
    }

    // 详情页预加载任务状态
    public static final class DETAIL_PRELOAD {
        /**
         * The states start at 10001, so none equals the small integers used by the other classes
         * here.
         */
        public static final int TASK_STATUS_IDLE = 10001;
        public static final int TASK_STATUS_RUNNING = 10002;
        public static final int TASK_STATUS_SUCCESS = 10003;
        public static final int TASK_STATUS_FAILED = 10004;
        public static final int TASK_STATUS_CANCEL = 10005;
    }

    public static final class LoginPageConsts {
        public static final String LOGIN_TYPE_HISENSE = "hisense";
    }

    // 支付错误上报参数
    public static final class ErrorUploadUri {
        public static final String ERRORMSG = "errorMsg";
        public static final String PRICE = "price";
        public static final String PRODUCTID = "productId";
        public static final String TRADENO = "tradeNo";
        public static final String VERSION = "version";
    }

    public static final class PaymentPageConst {
        /**
         * The codes are distinct values from 1 to 9, so each request code identifies one caller; a
         * new code must take a value outside this set.
         */
        public static final int REQUESTCODE_PAY = 1;
        public static final int REQUESTCODE_ACCOUNT_RECORDS = 2;
        public static final int REQUESTCODE_SINGLE_PAY = 3;
        public static final int REQUESTCODE_POINT = 4;
        public static final int REQUESTCODE_SUPER_POINT = 5;
        public static final int REQUESTCODE_LOGIN_WINDOW_FAVORITE = 6;
        public static final int REQUESTCODE_LOGIN_WINDOW_BD = 7;
        public static final int REQUESTCODE_ACCOUNT_MANAGE_WINDOW = 8;
        public static final int REQUESTCODE_REWORD_AD = 9;    //蜂星广告
        //收银台使用的参数名，这里与收银台保持一致s
        public static final String PERMISSION = "jhk_app";

        //收银台使用的参数名，这里与收银台保持一致
        public static final String RESOURCE_TYPE_SINGLE = "0";
        /**
         * 表示会员付费
         */
        //收银台使用的参数名，这里与收银台保持一致
        public static final String RESOURCE_TYPE_VIP = "1";
    }

    public static final class PAY_POINT_FORM {
        /**
         * Zero-based form codes, 0 to 2.
         */
        public static final int POINT_FORM_FULL = 0;
        public static final int POINT_FORM_HALF = 1;
        public static final int POINT_FORM_H5 = 2;
    }

    //大屏模式
    public static class BigScreenMode {
        // messengerId
        public static final int MESSENGER_ID = 1;
        public static final int BIG_SCREEN_MODE_KEY_505 = 505;
        public static final int BIG_SCREEN_MODE_KEY_506 = 506;
        public static final String ACTION_NAME = "com.zalmevik.start_projector";
        public static final String SERVICE_PACKAGE_NAME = "com.zalmevik.screen";
        public static final String PACKAGE_NAME = "packageName";
        public static final String PROJECTOR_TYPE = "projector_type";
    }

    //收银台使用的参数名，这里与收银台保持一致s
    public static final class DETAIL_BANNER_CASHIER_TYPE {
        /**
         * Here VIP is 0 and SINGLE is 1, the opposite of PayResourceType, where "0" is single and
         * "1" is VIP. These are also ints, not strings, so the two sets need an explicit mapping.
         */
        public static final int VIP = 0; //默认是会员购买
        public static final int SINGLE = 1;   //单片购买
        public static final int PRE_PURCHASE = 2;   //预置购买
    }

    public static final class PREVIEW_SELECT_PAY_TYPE {

        /**
         * -1 marks an unknown choice; the hex literals 0x00 to 0x03 equal decimal 0 to 3.
         */
        public static final int PAY_TYPE_UNKOWN = -1;

        public static final int PAY_CANCLE = 0x00;

        public static final int PAY_BUY_VIP = 0x01;

        public static final int PAY_BUY_SINGLE_COUPON = 0x02;

        public static final int PAY_BUY_SINGLE = 0x03;

    }

    public static final class Dolby {
        //单帧数据有三种，立体声、5.1和7.1
        public static final String DATA_DOLBY_STEREO = "dolby_stereo";

        public static final String DATA_DOLBY_AUDIO_5_1 = "dolby_audio_5_1";

        public static final String DATA_DOLBY_AUDIO_7_1 = "dolby_audio_7_1";

        //单帧视频数据分两种，分别为dolby_atmos和dolby_vision
        public static final String DATA_DOLBY_ATMOS = "dolby_atmos";

        public static final String DATA_DOLBY_VISION = "dolby_vision";
    }

    public static class ObjectType {
        /**
         * CurPageType declares a field with this same name but a different value; always qualify
         * the field by class.
         */
        public static final String LOGIN_RESOLUTION_TIP = "989720_6";   //登录/会员画质提示
    }

    public static class CurPageType {
        public static final String LOGIN_RESOLUTION_TIP = "98112";
    }

    public static class ReceiverAction {
        public static final String ACTION_LOGOUT = "com.zalmevik.hitv.hicloud.account.LOGOUT";             //登出广播
        public static final String ACTION_VOICE_RELAY_SERVICE = "com.keylab.speech.relay";
    }

    public static class PackageNameConsts {
        public static final String SELF_PACKAGE = "com.fenmevik.tv.vod";
        public static final String VOICE_PACKAGE = "com.keylab.speech.core.vidaa";
    }

    public static class VodLogObjectType {
        /**
         * Log object types are strings compared as exact text.
         */
        public static final String BTN_OBJECT_TYPE = "9900";                              //按钮统一为9900
        public static final String COLLECT_OR_BACK = "98118";       //收藏与返回
        public static final String SINGLE_FEE_VIDEO = "98111";
        public static final String MINI_SHORT_VIDEO = "98137";
    }

    public static class VodLogObjectId {
        /**
         * The value is the literal Chinese text sent in logs; any comparison must match it
         * exactly.
         */
        public static final String PLAY_WINDOW_OBJECT_ID_9900 = "确认全屏播放";              //按钮统一为确认全屏播放
    }

    public static class VodLogExtra {
        public static final String DETAIL_PAGE_BUY_BTN = "详情页购买按钮";
        public static final String PREVIEW_END = "试看结束";
        public static final String FEE_VIDEO = "付费剧集";
        public static final String FEE_VIDEO_JUMP = "付费剧集主动跳转";
        public static final String FEE_VIDEO_AUTO_JUMP = "付费剧集自动跳转";
    }
    /**
     * This is an inner (non-static) class, but its fields are compile-time constants, so Java
     * allows them here and reads them as VodConstants.ErrorCode.X without an instance. The hex
     * values equal 1 to 4.
     */
    public class ErrorCode {
        //参数错误
        public static final int PARAM_ERROR = 0x00000001;
        //模块未初始化
        public static final int MODULE_NOT_INIT = 0x00000002;
        //服务器响应失败
        public static final int RESPONSE_ERROR = 0x00000003;


        public static final int NETWORK_ERROR = 0x00000004;
    }

    public static class FenmevikCloudLogReportConstant {

        /**
         * The value is spelled "scensetype"; a receiver matches the exact text, not the constant
         * name.
         */
        public static final String SCENE_TYPE_KEY = "scensetype";

        public static class SCENE_TYPE {
            //登录
            public static final String UI_LOGIN = "UI_LOGIN";
        }

        public static class KEY {
            //userid
            public static final String USERID = "userid";

            //版本号
            public static final String VERSION = "version";

            //开始时间
            public static final String START_TIME = "start";

            //消息
            public static final String MESSAGE = "message";

            //影片名
            public static final String VIDEO_NAME = "videoname";

            //licence
            public static final String LICENCE = "licence";

            //filters
            public static final String FILTERS = "filters";

            //来源id
            public static final String COLLECTION_ID = "collectionId";

            /**
             * All lower case, like the other report keys in this class.
             */
            public static final String LOGIN_TYPE = "logintype";
        }
    }

    //不同供应商的参数
    public static class VendorConsts {
        /**
         * Vendor IDs are four-digit strings, so compare them with equals, not ==.
         */
        public static final String QIYI_VENDOR = "1002";                //爱奇艺
        public static final String SOHU_VENDOR = "1001";                //搜狐
        public static final String TENCENT_VENDOR = "1011";             //腾讯
        public static final String SKGARDEN_VENDOR = "1017";            //苏酷
        public static final String VOOLE_VENDOR = "1008";               //BesTV
        public static final String KURAN_VENDOR = "1025";               //酷燃
        public static final String IFENG_VENDOR = "1016";               //凤凰
        public static final String WANGSU_VENDOR = "1018";              //网宿
        public static final String YOUKU_VENDOR = "1007";               //优酷
        public static final String WASU_VENDOR = "1015";                //华数
        public static final String VENDOR_ID_MANGO = "1013";            //Mango
        public static final String FENGXING_VENDOR = "1026";    //蜂星厂商ID
        public static final String TVB_VENDOR = "1027";         //tvb厂商ID
        public static final String VENDOR_ID_XYATY = "1047";            //精酷准入厂商编码
    }

    //详情页几个固定分类id,用来区别不同视频布局展示方式
    public static class CategoryIdConsts {
        /**
         * The IDs are not in numeric order; each lookup goes by value, and every ID is distinct.
         */
        public static final int VIDEO_ID = 1001;                    //综合
        public static final int MUSIC_ID = 1006;                    //音乐
        public static final int SPORT_ID = 1007;                    //体育
        public static final int MINI_MOVIE_ID = 1008;               //迷你短剧
        public static final int DOCUMENTARY_ID = 1003;              //纪录片
        public static final int MOVIE_ID = 1004;                    //电影
        public static final int ANIMATION_ID = 1005;                //动漫
        public static final int FASION_ID = 1021;                   //时尚
        public static final int LIFE_ID = 1016;                     //生活
        public static final int VARIETY_ID = 1002;                  //综艺
        public static final int CHILD_ID = 1012;                    //亲子
        public static final int NEWS_ID = 1009;                     //新闻
        public static final int INFORMATION_ID = 1017;              //资讯
        public static final int MOTHER_AND_CHILD_ID = 1025;         //母婴
    }

    /**
     * SOURCE retention means the compiler drops this annotation, so it can mark code for readers
     * and source tools but cannot be read by reflection at run time. It declares no elements.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SettingValue {
    }

    public static class VodProviderConsts {
        /**
         * Follows the Android convention where the vnd.android.cursor.dir/ prefix names a MIME
         * type for a set of rows rather than a single item.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.fenmevik.tv.vod.provider.VODProvider";

    }

    public static class UiInterpreterConsts {

        /**
         * Play is 1 and select is 0.
         */
        public static final int TRIGGER_PLAY = 1;

        public static final int TRIGGER_SELECT = 0;
    }
}
