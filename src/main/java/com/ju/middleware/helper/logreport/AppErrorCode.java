/*
 * Groups the codes and labels used in log reports into nested holder classes, one per business
 * area or page. Most groups pair a three-digit business code (for example "083" in HOME_PAGE_CODE
 * or "080" in AccountCode) with three-digit sub-codes for single events. The same sub-code text,
 * such as "001", appears in many groups, so a sub-code only means something together with its
 * group's business code. A few groups hold plain words instead: operation names and messages for
 * the education, World Cup and shopping areas. Every field is a compile-time String constant, so
 * Java inlines it into the code that reads it, and changing a value means recompiling the callers.
 * No class here declares a method or holds mutable state.
 */
package com.ju.middleware.helper.logreport;

/**
 * 用于表示APP的错误信息
 *
 */
public class AppErrorCode {

    /**
     * 前缀位
     */
    public static final class ApplicationErrorCode {
        /**
         * The only entry here with the value "000" and no Javadoc; the others are position codes
         * in the 6xx to 9xx range, from 699 for native crashes up to 999 for exceptions.
         */
        public static final String ERROR_EXCEPTION = "000";
        /**
         * 应用Exception异常
         */
        public static final String ERROR_EXCEPTION_POS = "999";
        /**
         * 应用Anr异常
         */

        public static final String ERROR_ANR_POS = "799";

        /**
         * 应用Exception异常
         */
        public static final String ERROR_EXCEPTION_PIC_POS = "899";

        /**
         * 应用Native Crash异常
         */
        public static final String ERROR_NATIVE_CRASH_POS = "699";
        /**
         * 跳转的时候Activity not found
         */
        public static final String ERROR_ACTIVITY_NOT_FOUND = "997";

        /**
         * 资源未找到
         */
        public static final String ERROR_RES_NOT_FOUND = "998";

        /**
         * 应用内存泄漏
         */
        public static final String ERROR_MEM_LEAK = "996";
    }

    /**
     * 以063进行开头
     */
    public static final class AppDownloadCode {
        /**
         * 下载错误码
         */
        public static final String APP_DOWNLOAD_ERROR = "011";

        /**
         * 业务码
         */
        public static final String APP_DOWNLOAD_CODE = "063";
    }

    /**
     * 以098进行开头
     */
    public static final class GiftGetStatus {
        /**
         * The three sub-codes 001, 002 and 003 share PACKAGE_STATUS_CODE "098", declared at the
         * end of this class, so the PPTV entries are told apart from the plain gift status only by
         * their sub-code.
         */
        public static final String GIFT_GET_STATUS = "001";

        public static final String PPTV_GIFT_GET_STATUS = "002";

        public static final String PPTV_GIFT_POPUP_STATUS = "003";

        /**
         * 业务码
         */
        public static final String PACKAGE_STATUS_CODE = "098";

    }
    /**
     * 以040进行开头
     */
    public static final class GlieErrorCode {
        /**
         * These three sub-codes have no Javadoc; each is meant to pair with GLIDE_CODE "040", and
         * the class is referenced by its exact name GlieErrorCode.
         */
        public static final String ERROR_BYTES = "001";
        public static final String ERROR_LOCAL = "002";
        public static final String ERROR_URL = "003";

        /**
         * 业务码
         */
        public static final String GLIDE_CODE = "040";
    }

    /**
     * 从083开头
     */
    public static final class HOME_PAGE_CODE {
        /**
         * 此时进入，准备从本地拿数据
         */
        public static final String HOME_ENTER_CACHE_DATA = "001";
        /**
         * 本地有数据，开始获取线网数据
         */
        public static final String HOME_REFRESH_ONLINE_DATA = "002";

        /**
         * 内存拿数据失败
         */
        public static final String HOME_BACK_DATA_FAILED = "003";
        /**
         * 刷新主页
         */
        public static final String HOME_DISPLAY_DATA_FAILED = "004";
        /**
         * 后台回去主页数据失败
         */
        public static final String HOME_REQUEST_DATA_FAILED = "005";
        /**
         * 去得到侧栏数据
         */
        public static final String HOME_SIDER_REQUEST_DATA_FAILED = "006";
        /**
         * 去的到对应栏目数据
         */
        public static final String HOME_COLUMN_REQUEST_DATA_FAILED = "007";
        /**
         * 维护中
         */
        public static final String APP_EXCEPTION_FAILED = "008";
        /**
         * 没网的那种情况
         */
        public static final String HOME_OFF_LINE = "009";
        /**
         * 没网的那种情况 展示不全的情况
         */
        public static final String HOME_NOT_FULL = "010";
        /**
         * 维护中
         */
        public static final String HOME_FILTER = "012";
        /**
         * 返回卡片数据不全
         */
        public static final String HOME_SIDEBAR_INVALID = "013";
        /**
         * 请求到数据为空
         */
        public static final String HOME_DATA_EMPTY = "014";

        /**
         * 数据离线异常
         */
        public static final String HOME_OFFLINE = "015";
        /**
         * 默认进入的主页
         */
        public static final String HOME_DEFAULT_MAIN_PAGE = "016";

        /**
         * Business code for this group, matching the 083 prefix in the class Javadoc; the
         * sub-codes above run from 001 to 016, and 011 is not declared among them.
         */
        public static final String HOME_CODE = "083";
    }

    /**
     * 从080开头
     */
    public static final class AccountCode {
        /**
         * Sub-codes 001 to 012 carry no Javadoc and pair with ACCOUNT_DATA "080"; further down,
         * the values are not in declaration order, because 018 and 020 come before 019.
         */
        public static final String ACCOUNT_GET_TOKEN_FAILED = "001";
        public static final String ACCOUNT_GET_TOKEN_STATUS = "002";
        public static final String ACCOUNT_SYSTEM_INFO_FAILED = "003";
        public static final String ACCOUNT_USER_RIGHTS_FAILED = "004";

        public static final String ACCOUNT_GET_BIND_WASU_STATUS = "005";
        public static final String ACCOUNT_GET_BIND_YOUKU_STATUS = "006";
        public static final String ACCOUNT_GET_BIND_TENCENT_STATUS = "007";
        public static final String ACCOUNT_USER_RIGHTS_REQUEST = "008";
        public static final String ACCOUNT_USER_RIGHTS_REQUEST_OLD = "009";
        public static final String ACCOUNT_USER_RIGHTS_EXCEPTION_FAILED = "010";
        public static final String ACCOUNT_USER_RIGHTS_REQUEST_OLD_FAILED = "011";
        public static final String ACCOUNT_USER_RIGHTS_REQUEST_OLD_SUCCESS = "012";
        public static final String ACCOUNT_USER_RIGHTS_REQUEST_SUCCESS = "013";
        /**
         * [登出]
         */
        public static final String ACCOUNT_USER_LOGOUT = "014";
        /**
         * [查询用户资料]
         */
        public static final String ACCOUNT_USER_DETAIL_PROFILE = "015";
        /**
         * [查询沃视订购关系]
         */
        public static final String ACCOUNT_QUERY_WASU_ORDER_PLAN = "016";
        /**
         * [通知沃视订购关系]
         */
        public static final String ACCOUNT_NOTIFY_WASU_ORDER_PLAN = "017";
        /**
         * [单点登录信息]
         */
        public static final String ACCOUNT_SVIP_INFO = "018";
        /**
         * [单点登录信息]
         */
        public static final String ACCOUNT_DELETE_INFO = "020";
        /**
         * 游客退出
         */
        public static final String ACCOUNT_WITHDRAW_LOGOUT = "019";

        /**
         * Business code matching the 080 prefix in the class Javadoc; the sub-codes declared above
         * cover 001 to 020 with no gap.
         */
        public static final String ACCOUNT_DATA = "080";
    }

    /**
     * Mixes a business code, a text operation name and sub-codes; apart from 001, 005 and 006, the
     * sub-codes step by ten and end in 1 (011, 021 and so on up to 071).
     */
    public static final class AlbumErrorCode {
        /**
         * 业务码
         */
        public static final String ALBUM_DATA = "060";
        /**
         * A text value rather than a numeric code; GameAppErrorCode.ALBUM_OPERATION_NAME holds the
         * same string.
         */
        public static final String ALBUM_OPERATION_NAME = "supperApp";
        public static final String ALBUM_GET_DATA = "001";
        public static final String ALBUM_TWO_GET_DATA = "021";
        public static final String ALBUM_THREE_GET_DATA = "031";
        public static final String ALBUM_FOUR_GET_DATA = "041";
        public static final String ALBUM_FIVE_GET_DATA = "051";
        public static final String ALBUM_SIX_GET_DATA = "061";
        public static final String ALBUM_SEVEN_GET_DATA = "071";
        public static final String ALBUM_ONE_GET_DATA = "011";
        public static final String ALBUM_GET_AD_DATA = "005";
        public static final String ALBUM_GET_VIDEO_DATA = "006";
    }

    /**
     * Declares several business codes (061 and 063 to 066), followed by sub-code lists grouped
     * under the // headings. Values repeat across those lists, for example ACC_DATA, DETAIL_DATA,
     * GIFT_DATA, GIFT_PACKAGE_DATA and INSTALL_APPS_DATA are all "001", so the business code a
     * caller pairs them with, not the value, identifies the event.
     */
    public static final class GameAppErrorCode {
        /**
         * 业务码
         */
        //主页错误码
        public static final String INSTALL_APPS = "061";
        /**
         * Holds the same text, "063", as AppDownloadCode.APP_DOWNLOAD_CODE, so code that reads
         * only the value cannot tell the two groups apart.
         */
        public static final String APP_DETAIL = "063";
        public static final String GIFT_DETAIL = "064";
        public static final String GIFT_PACKAGE_DETAIL = "065";
        public static final String APP_ACC = "066";
        public static final String ALBUM_OPERATION_NAME = "supperApp";
        //主页正确失败
        public static final String GET_ALL_COMMMENT_DATA = "010";
        /**
         * The main-page sub-codes run downward from 010 to 001, and 003 is not used among them.
         */
        public static final String GET_PRE_COMMMENT_DATA = "009";
        public static final String GET_PIC_DATA = "008";
        public static final String GET_GIFT_DATA = "007";
        public static final String GET_GOODS_DATA = "006";
        public static final String GET_COMMENTS_DATA = "005";
        public static final String RECOMMENT_DATA = "004";
        public static final String RELETATED_DATA = "002";
        public static final String INSTALL_APPS_DATA = "001";
        //应用详情页
        public static final String ACC_DATA = "001";
        public static final String DETAIL_DATA = "001";
        public static final String COMMENT_DATA = "003";
        //礼包详情页
        public static final String GIFT_DATA = "001";
        public static final String GIFT_USER_DATA = "002";
        //礼包列表页
        public static final String GIFT_PACKAGE_DATA = "001";

    }

    /**
     * Business code EDU_TOPIC_PAGE is "094"; the groups that follow take one business code each,
     * counting down from 093 to 084 in declaration order.
     */
    public static final class EduTopicCode {
        /***
         * 获取教育专题数据失败
         */
        public static final String GET_EDU_TOPIC_ERROR = "001";
        /***
         * 获取教育专题价格后判断浏览专题是否有效失败
         */
        public static final String CHECK_VALIDE_ORDER_ERROR = "002";
        /***
         * 获取教育专题前缀
         */
        public static final String EDU_TOPIC_PAGE = "094";
    }

    /**
     * Sub-codes 001 to 006 pair with VIP_PRICE_PAGE "093" at the end of the group.
     */
    public static final class EduVipPriceCode {
        /***
         * 获取教育价格数据失败
         */
        public static final String GET_VIP_PRICE_ERROR = "001";
        /***
         * 创建订单失败
         */
        public static final String CREATE_ORDER_ERROR = "002";
        /***
         * 查询是否购买专题情况
         */
        public static final String CHECK_VIP_IS_BOUGHT_ERROR = "003";
        /***
         * 更新自动续费查询的时候失败
         */
        public static final String VIP_UPDATE_POST_FAILED = "004";
        /***
         * 取消自动支付查询的时候
         */
        public static final String CANCLE_VIP_AUTO_PAY_FAILED = "005";
        /***
         * 判断是否购买订单失败
         */
        public static final String CHECK_ORDER_IS_BOUGHT_ERROR = "006";
        /***
         * 获取教育专题VIP价格前缀
         */
        public static final String VIP_PRICE_PAGE = "093";
    }

    public static final class EduMyClassCode {
        /**
         * 获取教育服务我的课程失败
         */
        public static final String GET_MY_CLASS_ERROR = "001";
        /***
         * 获取教育服务我的课程前缀
         */
        public static final String MY_CLASS_CODE = "092";
    }

    public static final class EduHelpPageCode {
        /**
         * 获取教育服务帮助页使用说明失败
         */
        public static final String HELP_DATE_ERROR = "001";
        /***
         * 获取教育服务帮助页使用说明
         */
        public static final String HELP_PAGE_CODE = "091";
    }

    public static final class CardExchangeCode {
        /**
         * 获取教育服务兑换码激活失败
         */
        public static final String CARD_EXCHANGE_ERROR = "001";
        /***
         * 获取教育服务兑换码前缀
         */
        public static final String CARD_EXCHANGE_LIST_PAGE_CODE = "090";
    }

    /**
     * Uses the same sub-code text "001" as CardExchangeCode; only the business code, 089 here
     * against 090 there, separates an edit-check failure from an exchange failure.
     */
    public static final class CardEditCode {
        /**
         * 获取教育服务兑换码激活失败
         */
        public static final String CARD_EDIT_CHECK_ERROR = "001";
        /***
         * 获取教育服务兑换码前缀
         */
        public static final String CARD_EDIT_PAGE_CODE = "089";
    }

    public static final class FilterPageCode {
        /**
         * 筛选页
         */
        public static final String LOAD_ERROR = "001";
        /***
         * 獲取筛选页错误业务码前缀
         */
        public static final String FILTER_PAGE_CODE = "088";
    }

    /**
     * Same layout and Javadoc text as FilterPageCode; LABEL_CODE "087" is the only thing that
     * distinguishes it from the filter page's "088".
     */
    public static final class LabelCode {
        /**
         * 筛选页
         */
        public static final String LOAD_ERROR = "001";
        /***
         * 獲取筛选页错误业务码前缀
         */
        public static final String LABEL_CODE = "087";
    }

    public static final class PayCode {
        /**
         * 支付页加载错误
         */
        public static final String PAY_ERROR = "001";
        /***
         * 點擊購買按鈕的動作，如果失敗需要记录
         */
        public static final String PAY_CLICK = "002";
        /***
         * make order之後的调用pay的接口，他可能成功也可能失败。
         */
        public static final String MAKEORDER_TO_PAY = "003";
        /***
         * 支付確認后的服務 3A鑒權的代碼邏輯。
         */
        public static final String PAY_RIGHT = "004";
        /***
         * 會員卡激活的情況
         */
        public static final String MEMBER_CARD = "005";
        /***
         * 業務代码頭
         */
        public static final String PAY_CODE = "086";
    }

    /**
     * Sub-codes 001 to 008 pair with CONTENT_DETAIL_CODE "085". CHECK_VALIDE_ORDER_ERROR repeats
     * both the name and the value "002" of the constant in EduTopicCode, so the class qualifier
     * decides which one a caller gets.
     */
    public static final class ContentDetailCode {
        public static final String ENTER_ERR = "001";// 进入详情的error
        public static final String CHECK_VALIDE_ORDER_ERROR = "002";//获取教育专题价格后判断浏览专题是否有效失败
        public static final String GET_QUESTIONS_ERROR = "003";//获取专题收藏情况失败
        public static final String GET_COLLECTIONS_ERROR = "004";//获取收藏失败
        public static final String SET_COLLECTIONS_ERROR = "005";//设置收藏失败
        public static final String SET_CANCEL_COLLECTIONS_ERROR = "006";//设置取消收藏失败
        public static final String CONTENT_DETAIL_ERROR = "007";//获取专题价数据失败
        public static final String GET_CHECKBINDDEVICES = "008";// check 当前设备绑定情况失败
        public static final String CONTENT_DETAIL_CODE = "085"; //内容详情前缀
    }

    /**
     * All three sub-codes carry the same trailing comment and differ only by their value, 001 to
     * 003, under ORDER_CODE "084".
     */
    public static final class OrderCode {
        public static final String ORDER_MAKE_FAIL = "001"; //拉起支付页失败
        public static final String ORDER_NET_FAIL = "002"; //拉起支付页失败
        public static final String ORDER_EXCEPTION = "003"; //拉起支付页失败
        /***
         * 订单支付lbl支付业务码头
         */
        public static final String ORDER_CODE = "084";
    }

    /**
     * 前家头码
     */
    public static final class SearchCode {
        /**
         * 搜索接口
         */
        public static final String SEARCH_PARAM_ERROR = "001";
        /**
         * Sub-codes 001 to 010, each distinct, pair with SEARCH_CODE "095".
         */
        public static final String HOT_SEARCH_ERROR = "002";
        public static final String HOT_LAUNCHER_ERROR = "003";
        public static final String HOT_WORD_ERROR = "004";
        public static final String FIRST_RESULT_ERROR = "005";
        public static final String TAB_RESULT_ERROR = "006";
        public static final String VOICE_TIP_ERROR = "007";
        public static final String POLLING_ERROR = "008";
        public static final String POLLING_PARAM_ERROR = "009";
        public static final String SILENT_DOWNLOAD_ERROR = "010";
        public static final String SEARCH_CODE = "095";
    }

    /**
     * im头码
     */
    public static final class ImError {
        /**
         * The sequence here starts at 002 because IM_SDK_INNER_ERROR, declared further down, takes
         * 001; IM_NAME is a text tag rather than a numeric code.
         */
        public static final String IM_LOGIN_ERROR = "002";
        public static final String IM_LOGOUT_ERROR = "003";
        public static final String IM_SEARCH_GROUP_ERROR = "004";
        public static final String IM_CREATE_GROUP_ERROR = "005";
        public static final String IM_JOIN_GROUP_ERROR = "006";
        public static final String IM_CHECK_GROUP_ERROR = "007";
        public static final String IM_NAME = "IM-INIT";
        public static final String IM_SDK_INNER_ERROR = "001";
        public static final String IM_CODE = "096";
    }

    /**
     * 次级页面头码
     */
    public static final class SecondPage {
        /**
         * The only sub-code for business code "097".
         */
        public static final String SECOND_H5_PAGE_ERROR = "001";
        public static final String SECOND_CODE = "097";
    }

    /**
     * 健身页面展示延迟
     */
    public static final class FitnessPage {
        public static final String FITNESS_DELAY_ERROR = "002";
        /**
         * MusicCode.MUSIC_CODE below also has the value "099", so a report with 099 is told apart
         * only by its sub-code: 002 here and 001 for the music accompaniment error.
         */
        public static final String FITNESS_DELAY_CODE = "099";
    }

    public static final class MusicCode {
        /**
         * 伴奏错误。
         */
        public static final String MUSIC_ACCOMPANY_ERROR = "001";
        public static final String MUSIC_CODE = "099"; //音乐页
    }

    /**
     * 会员权益页曝光成功失败
     */
    public static final class PollingStatus {
        /**
         * Three sub-codes, 001 to 003, pair with SSO_STATUS_CODE "082".
         */
        public static final String LOGIN_STATUS_SSO = "001";
        public static final String PAY_STATUS_SSO = "002";
        public static final String SERVICE_PUSH_STATUS = "003";
        public static final String SSO_STATUS_CODE = "082";
    }

    /**
     * 已买资源页曝光成功失败
     */
    public static final class BuyedResource {
        /**
         * Sub-codes 001 to 013, with no gap, pair with BUYED_RESOURCE_CODE "081".
         */
        public static final String BUYED_BUT_PREVIEW = "001";
        public static final String BUYED_BUT_AUTH_ERR = "002";
        public static final String NOT_BUYED_BUT_CAN_WATCH = "003";
        public static final String DESTROY_PRICE_PAGE = "004";
        public static final String LOGOUT_SDK_RESULT = "005";
        public static final String PLAY_MEDIA_BUYED = "006";
        public static final String PACKAGE_VIP_GET = "007";
        public static final String PACKAGE_VIP_SHORT_QR_GET = "008";
        public static final String PACKAGE_VIP_SHORT_QR_GET_FAIL = "009";
        public static final String PACKAGE_VIP_GET_FAIL = "010";
        public static final String PACKAGE_VIP_PARANETER_ERROR = "011";
        public static final String BUYED_BUT_SHOW_AD = "012";
        public static final String PACKAGE_VIP_SHOW_EDU = "013";
        public static final String BUYED_RESOURCE_CODE = "081";
    }

    public static final class BuyedEvent {
        public static final String POS_PLAY = "001";
        public static final String POS_BUYED_BUT_PREVIEW = "002";
        public static final String POS_FINNEL = "003";
        /**
         * Business code for this group, named TYPE rather than ending in _CODE; no other group in
         * this class declares "067".
         */
        public static final String TYPE = "067";
    }


    /**
     * 以050进行开头
     */
    public static final class WorldCupCode {
        /**
         * 获取首页信息错误
         */
        public static final String WC_LAUNCHER_INFO_ERROR = "001";

        /**
         * 业务码
         */
        public static final String WC_LAUNCHER_CODE = "050";

        /**
         * 获取子页面config错误
         */
        public static final String WC_SUB_MATCHONTIME_ERROR = "005";
        /**
         * The sub-page errors start at 005 and run to 012; 002 to 004 are not declared in this
         * group.
         */
        public static final String WC_SUB_MATCHDAY_ERROR = "006";
        public static final String WC_SUB_MATCHLIST_ERROR = "007";
        public static final String WC_SUB_GROUP_ERROR = "008";
        public static final String WC_SUB_GROUPTEAM_ERROR = "009";
        public static final String WC_SUB_PLAYER_ERROR = "010";
        public static final String WC_SUB_FIFA_ERROR = "011";
        public static final String WC_SUB_FINAL_ERROR = "012";
        /**
         * A second business code in the same group: the launcher error 001 goes with
         * WC_LAUNCHER_CODE "050", and the sub-page errors 005 to 012 go with this "051".
         */
        public static final String WC_SUB_CODE = "051";
    }

    /**
     * Declared without static, unlike the numeric groups; its fields are still compile-time
     * constants, so they can be read as AppErrorCode.EDUExceptionOperationName.SEARCH without any
     * instance.
     */
    public class EDUExceptionOperationName {

        public static final String SEARCH = "Search";
        /*我的课程*/
        public static final String MY_CLASS = "EduMyClass";
        /*视频详情*/
        public static final String CLASS_DETAIL = "EDUClassDetail";
        /*激活页*/
        public static final String VIP_ONE = "VipRenewals";
        /*分类页*/
        public static final String TOPIC = "Topic";
        public static final String HELP = "Help";
        public static final String VIP_ALL = "VipAll";
        /*VIP支付*/
        public static final String PAY_RIGHT = "payRight";
        /*VIP更新*/
        public static final String VIP_UPDATE = "VIP_UPDATE";
        public static final String CANCLE_VIP_AUTO_PAY = "CancleVipAutoPay";
        /*Card编辑页*/
        public static final String CARDEdit = "CardEdit";
        /*优惠券编辑页*/
        public static final String COUPON = "Coupon";
        /*卡页*/
        public static final String CARD_EXCHANGE_LIST = "CardExchangeList";
    }

    /**
     * Message texts rather than numeric codes; GET_DATA_FAILED here holds the same "GetDataFailed"
     * text as WCExceptionMessage and ShoppingExceptionMessage.
     */
    public class EDUExceptionMessage {
        public static final String GET_DATA_FAILED = "GetDataFailed";
        public static final String GET_DATA_FAILED_BYNETWORK = "NetWorkError";
        public static final String GET_CLASS_CHECK_FAILED = "GetClassCheckFailed";
        public static final String GET_PAID_CLASS_FAILED = "GetPaidClassFailed";
        public static final String CHECK_BIND_DEVICES_FAILED = "checkBindDevicesFailed";
        public static final String GET_CARD_CHECK_DATA_FAILED = "GetCardCheckDataFailed";
        public static final String GET_CARD_EXCHANGE_DATA_FAILED = "GetCardExchangeDataFailed";
        public static final String GET_PAID_LIST_FAILED = "GetPaidClassListFailed";

        public static final String GET_QUESTIONS_FAILED = "GetQuestionsFailed";
        public static final String GET_COLLECTIONS_FAILED = "GetCollectionsFailed";
        public static final String SET_COLLECTIONS_FAILED = "SetCollectionsFailed";
        public static final String SET_CANCEL_COLLECTIONS_FAILED = "SetCancelCollectionsFailed";
        public static final String GET_VIP_PRICE_FAILED = "GetVipPriceFailed";
        public static final String VIP_PAY_FAILED_OR_CANCLE_PAY = "VipPayFailedORCanclePay";
        public static final String VIP_UPDATE_FAILED = "VipUpdateFailed";
        public static final String CANCLE_VIP_AUTO_PAY_FAILED = "VipUpdateFailed";
        public static final String VIP_POST_ORDER_FAILED = "vipPostOrderFailed";
        public static final String CHECK_ORDER_IS_BOUGHT_FAILED = "CheckOrderIsBoughtFailed";
        public static final String CHECK_VIP_IS_BOUGHT_FAILED = "CheckVipIsBoughtFailed";
        public static final String SET_IMAGE_DATA_FAILED = "GetImageDataFailed";

    }

    /**
     * The launcher operation name is lower-case "launcher", while each sub-page name starts with
     * "WC".
     */
    public class WCOperationName {

        /* 此处启动信息列表*/
        public static final String GET_LAUNCHER_INFO = "launcher";
        /*获取球员*/
        public static final String GET_SUB_PLAYER = "WCPlayer";
        /*获取FIFA*/
        public static final String GET_SUB_FIFA = "WCFIFA";
        /*淘汰赛*/
        public static final String GET_SUB_FINAL = "WCFinalr";
        /*小组*/
        public static final String GET_SUB_GROUP = "WCGroup";
        /*赛程*/
        public static final String GET_SUB_MATCH = "WCMatch";
    }

    public class WCExceptionMessage {
        public static final String GET_DATA_FAILED = "GetDataFailed";

    }

    public class ShoppingExceptionMessage {
        /**
         * Shares "GetDataFailed" with the education and World Cup message groups; SHOP_OFF_LINE is
         * the only message unique to shopping.
         */
        public static final String GET_DATA_FAILED = "GetDataFailed";
        public static final String SHOP_OFF_LINE = "shopOffline";

    }

    /*购物领域，方法调用层面事件点*/
    public class ShoppingEventPose {
        /*start up*/
        public static final String EpStartupMain = "018";
        /**
         * The block comments split event positions 001 to 040 into ranges: 001 to 013 for get
         * data, 014 to 017 for exceptions plus startup source and duration, 018 to 028 for
         * startup, 029 to 034 for detail, 035 to 036 for album, 037 to 038 for category, and 039
         * to 040 for leaving the app. Each value appears once.
         */
        public static final String EpStartupDetail = "019";
        public static final String EpStartupCategory = "020";
        public static final String EpStartupAlbum = "021";
        public static final String EpStartupDispreset = "022";
        public static final String EpStartupDispresetDur = "023";
        public static final String EpStartupLoadDataSuc = "024";
        public static final String EpStartupSetData = "025";
        public static final String EpStartupHomeContent = "026";
        public static final String EpStartupSignonInTime = "027";
        public static final String EpStartupHomeContentFromCdn = "028";
        /*detail*/
        public static final String EpDetailEnter = "029";
        public static final String EpDetailLoadData = "030";
        public static final String EpDetailVideoOrPicDis = "031";
        public static final String EpDetailQRCodeDis = "032";
        public static final String EpDetailGoodDetail = "033";
        public static final String EpDetailFullPicDur = "034";
        /*album*/
        public static final String EpAlbumEnterFormMain = "035";
        public static final String EpAlbumLoadData = "036";
        /*Category*/
        public static final String EpCategoryEnterFormMain = "037";
        public static final String EpCategoryLoadData = "038";

        public static final String EpUserToLeaveAppAlive = "039";
        public static final String EpUserToLeaveAppDied = "040";

        /*Exception*/
        public static final String EpExceptionCrash = "015";
        public static final String EpExceptionQRCode = "014";
        public static final String EpStartupSource = "017";
        public static final String EpStartupAppDur = "016";

        /*get data*/
        public static final String EpGetData3A = "001";
        public static final String EpGetDataMain = "002";
        public static final String EpGetDataCategory = "003";
        public static final String EpGetDataDetail = "004";
        public static final String EpGetDataTopic = "005";
        public static final String EpGetDataCarousel = "006";
        public static final String EpGetDataSearch = "007";
        public static final String EpGetDataShopCart = "008";
        public static final String EpGetDataOrder = "009";
        public static final String EpGetDataRegister = "010";
        public static final String EpGetDataEcommerceList = "011";
        public static final String EpGetDataCoupon = "012";
        public static final String EpGetDataRetryTwo = "013";

    }

    public static final class ShoppingCode {
        /**
         * The shopping event-type codes run from 070 to 077, one per constant, and none of these
         * values is used by another group in this class.
         */
        public static final String EtGetData = "070";
        public static final String EtExceptionGetData = "071";
        public static final String EtException = "072";
        public static final String EtStartup = "073";
        public static final String EtDetail = "074";
        public static final String EtAlbum = "075";
        public static final String EtCategory = "076";
        public static final String EtUserToLeave = "077";
    }

}
