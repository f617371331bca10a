/*
 * Defines the string keys and the integer or string codes that the rights, cashier and payment
 * code shares, and holds no state or logic. The top-level String constants name entries passed
 * from one page or report to another. The nested classes group codes for results, page kinds,
 * dialogs, tabs, log types and strategies. Every member is a compile-time constant, so Java copies
 * its value into the code that reads it. Changing a value therefore needs every reader rebuilt,
 * and the code that writes an entry and the code that reads it must use the same constant.
 */
package com.ju.component.rights.ui.utils;

/**
 * Description: 放一些跳转参数
 */
public class ParamsUtil {
    public static final String KEY_MEDIA_TITLE = "mediaTitle";
    public static final String KEY_INTER_MEDIA_ID = "interMediaId";//聚合内容ID（点播为三端媒资ID、直播为三端点播媒资ID）
    public static final String KEY_VENDER_PRODUCT_ID = "venderProductId";
    public static final String KEY_H5_URL = "h5url";
    public static final String KEY_CASHIER_TYPE = "cashierType";
    public static final String KEY_BUY_TYPE = "buyType";
    public static final String KEY_PACKAGE_NEW_STYLE = "newStyle";
    public static final String KEY_PACKAGE_PAY = "isPackagePay";
    public static final String KEY_FROM_SINGLE = "fromSingle";
    /**
     * The constant's name and its string differ, and only the string is matched, so lookups must
     * go through this constant rather than a literal spelled from the name.
     */
    public static final String KEY_POLLING_TYPE = "NOT_POLLING_SSO";
    /**
     * Keys from here to golden_auto use snake_case while most keys in this class use camelCase.
     * String keys match exactly and are case-sensitive, so copy the spelling rather than retyping
     * it.
     */
    public static final String KEY_SINGLE_VIP_ID = "vip_id";
    public static final String KEY_GOLDEN_VIP_ID = "golden_vip_id";
    public static final String KEY_GOLDEN_VIP_TYPE = "golden_vip_type";
    public static final String KEY_GOLDEN_VIP_PHONE = "golden_phone";
    public static final String KEY_GOLDEN_VIP_EMAIL = "golden_email";
    public static final String KEY_GOLDEN_VIP_NAME = "golden_name";
    public static final String KEY_GOLDEN_VIP_TITLE = "golden_title";
    public static final String KEY_GOLDEN_VIP_BG = "golden_bg_url";
    public static final String KEY_GOLDEN_VIP_DEAD_LINE = "golden_deadLine";
    public static final String KEY_GOLDEN_AUTO = "golden_auto";
    public static final String KEY_VIDEO_ID_LIST = "videoIdList";
    public static final String KEY_FOCUS_INDEX = "focusIndex";
    public static final String KEY_TOPIC_ID = "topicId";
    public static final String KEY_CORE_PAGE_INFO = "core_page_info";
    public static final String KEY_ENTRY_PAGE_INFO = "entry_page_info";
    public static final String KEY_TOPIC_TYPE = "topicType";
    public static final String KEY_GOODS_STR = "goodsStr";
    public static final String KEY_SUPER_APP_PARAM = "superAppParam";


    /**
     * The episode keys work as a group under the episode prefix; each value is an independent key,
     * and none is built from another.
     */
    public static final String KEY_EPISODE_FROM = "episodeFrom";
    public static final String KEY_EPISODE_TO = "episodeTo";
    public static final String KEY_EPISODE_TOTAL = "episodeTotal";
    /**
     * The value is "episode_interval" and does not echo the constant's name, so a reader of this
     * entry must use that exact string or this constant.
     */
    public static final String KEY_EPISODE_INDEX = "episode_interval";

    public static final String KEY_CHARGE_TYPE = "chargeType";

    public static final String KEY_USER_PKG = "userpkg";

    public static final String KEY_PREL1_PAGE = "prel1page";

    /**
     * 处理优惠券
     * */
    public static final String COUPON_SUCCESS = "SUCCESS";//获取优惠券成功
    /**
     * Coupon results are plain strings, so they must be compared with equals and with matching
     * case: "failed" would match neither constant.
     */
    public static final String COUPON_FAILED = "FAILED";


    /**
     * 自动购买相关参数
     * */
    public static final String AUTO_PAY_FLOAT_USER_STATUS = "autoPayFloatUserstatus";//自动续费包月浮层状态
    public static final String PAY_USER_STATUS = "payUserstatus";//会员折扣状态
    /**
     * The value reads "cashierForm", not the name's wording; as with every key here, only the
     * string value is matched.
     */
    public static final String CRASHIER_FROM = "cashierForm";
    public static final String AUTO_CONFIRM_SWITCH = "autoConfirmSwitch";//自动确认开关  0关 1开
    public static final String PAY_ENTRY_PARAMS = "payEntryParams";
    public static final String PAY_ENTRY_PARAMS_INFO = "payEntryParamsInfo";
    //改版后参数
    public static final String AUTO_STRATEGY_USERSTATUS = "strategyUserstatus";//自动续费包月浮层状态
    public static final String AUTO_STRATEGY_ID = "strategyId";//自动续费包月策略ID
    public static final String RETAIN_STRATEGY_USERSTATUS = "retainStrategyUserstatus";
    public static final String RETAIN_STRATEGY_ID = "retainStrategyId";
    public static final String RETAIN_EXCEPTION_REASON = "exceptionReason";
    public static final String RETAIN_SALE_PRICE = "retainSalePrice";
    public static final String RETAIN_FOCUS_PRICE = "retainFocusPrice";
    public static final String RETAIN_STRATEGY_TYPE = "retainStrategyType";
    public static final String RETAIN_STRATEGYSET_ID = "retainStrategySetId";
    public static final String RETAIN_STRATEGYSET_USERSTATUS = "retainStrategySetUserstatus";
    public static final String RETAIN_AUTO_FLOAT_TYPE = "showAutoPayRule";
    /**
     * These strategy keys name separate entries for the interval, its type, the last time, the
     * used and maximum counts and the frequency. Each is read on its own, and none is derived from
     * another.
     */
    public static final String STRATEGY_INTERVAL = "interval";
    public static final String STRATEGY_INTERVAL_TYPE = "intervalType";
    public static final String STRATEGY_TIME_LAST = "timeLast";
    public static final String STRATEGY_USED_COUNT = "usedCount";
    public static final String STRATEGY_MAX_COUNT = "maxCount";
    public static final String STRATEGY_FREQUENCY_COUNT = "frequencyCount";
    public static final String STRATEGY_DIALOG_INFO = "strategyDialogInfo";//购买成功浮层文案
    public static final String STRATEGY_FOCUS_POS = "strategyFocusPos";
    /**
     * 包月相关参数
     * */
    public static final String GOODS_STRATEGY = "goodsStrategy";//包月服务费版本
    public static final String PAGE_SUB_TITLE = "pageSubTitle";//文字描述
    /**
     * Shares the string "qrcodeid" with PACKAGE_QRCODE_ID below, so both names address the same
     * entry.
     */
    public static final String QR_CODE_ID = "qrcodeid";//二维码支付 二维码ID
    public static final String QR_SHADE_TYPE = "shadeType";//包月 二维码支付 二维码支付浮层样式，
    public static final String PRICE_ID = "priceid";//补差价套餐id
    public static final String PRICE_LGP_DATA = "lgpData";
    /**
     * All lowercase, unlike the camelCase keys around it; the exact spelling "parenttype" is what
     * matches.
     */
    public static final String KEY_PARENT_TYPE = "parenttype";
    //所有单片支付调用包月 会调起此页，此处默认有值
    public static final String FROM_HALF_SCREEN = "fromHalfScreen";// 是否半屏页支付成功后调起  1.支付成功弹窗时延、失败弹窗时延 弹窗数据
    public static final String HALF_SRCEEN_STRATEGY_ID = "halfScreenStrategyId";//半屏页策略ID
    public static final String HALF_SRCEEN_USER_PACKAGE = "halfScreenUserPackage";//半屏页用户策略
    public static final String HALF_PAGE_CLOSE_TIME = "pageAutoCloseTime";// 单点页自动关闭倒计时时间
    public static final String HALF_PAY_SUCCESS_CLOSE_TIME = "autoCloseTime";// "支付成功浮层自动关闭时间
    public static final String PACKAGE_USER_STATUS = "packageUserstatus";//包月
    public static final String PACKAGE_STRATEGY_ID = "rotateStrategyId";//包月轮询策略ID
    public static final String PACKAGE_STRATEGY_USER_STATUS = "rotateStrategyUserstatus";//包月轮询用户策略
    /**
     * The rotate strategy-set keys differ from the retain strategy-set keys above only by their
     * prefix, so choosing the wrong constant reads the other strategy's entry without any error.
     */
    public static final String STRATEGYSET_ID = "rotateStrategySetId";
    public static final String STRATEGYSET_USER_STATUS = "rotateStrategySetUserstatus";
    public static final String PACKAGE_STRATEGY_HIT = "ifRotate";//是否命中包月轮询（0=超出轮询天数）
    public static final String PACKAGE_VERSION_TYPE = "packageVersionType";//包月类型 //1:按月;2:按季度;3:按年;为空-按月
    public static final String PACKAGE_CHANGE_TYPE = "changeType";//平台方：包月切换渠道（自动跳转无需上报）
    public static final String PACKAGE_VIPCODE = "vipCode";
    public static final String PACKAGE_FINAL_PRICE = "finalPrice";//认证实名费/年费价格
    public static final String PACKAGE_RESOURCE_ID = "resourceId";//资源编码
    public static final String PACKAGE_GIFT_TYPE = "giftType";//赠送类型(1 VIP赠送)
    public static final String PACKAGE_GIFT_ID = "giftId";//赠送码
    public static final String PACKAGE_SPORT_FLOAT = "unableBuyShade";//运动包月，无法购买浮层，前端根据本参数，展示浮层
    /**
     * Same string as QR_CODE_ID, so a value written under either name is read back under the
     * other, and a second write replaces the first.
     */
    public static final String PACKAGE_QRCODE_ID = "qrcodeid";
    public static final String PACKAGE_UNIQUE_ID = "uniqueid";
    public static final String PACKAGE_MEDIA_VIP_LIST = "mediaVipList";//包月专享，展示默认选中的RadioButton

    //广播
    public static final String BROADCAST_TEXT = "broadcastText";//全局广播日志

    //record
    public static final String LOG_EXTEND_MSG = "extendviewmsg";
    public static final String LOG_PRODUCTCODE = "logProductCode";
    public static final String LOG_ELEMENT_ID = "elementid";
    public static final String LOG_ELEMENT_TYPE = "elementtype";
    public static final String LOG_BUTTON_TYPE = "buttonType";
    public static final String LOG_BUTTON_PAGE = "page";
    /**
     * Lowercase "userstatus" differs from the prefixed status keys above, such as payUserstatus,
     * so each is a separate entry.
     */
    public static final String USER_STATUS = "userstatus";

    //默认映射
    public static class SingleDataResultCode {
        /**
         * Result codes 1001 and 1002 are ints and differ from each other; code that switches on
         * them needs a default case for any other number.
         */
        public static final int TYPE_BUYED = 1001;
        public static final int TYPE_OFFLINE = 1002;
    }

    //支付成功类型
    public static class PaySuccessType {
        /**
         * The values do not follow the listing order: package is 1, single is 2 and union is 3.
         * Switch on the constants, never on their position.
         */
        public static final int TYPE_SINGLE = 2;//单片
        public static final int TYPE_PACKAGE = 1;//包月
        public static final int TYPE_UNION = 3;//组合收银台
    }

    //组合收银台
    public static class UnionType {
        /**
         * Only two union cases exist, 1 and 2; any other int matches neither constant.
         */
        public static final int TYPE_COUPON_AFTER_BUYE = 1;//优惠券跳主收银台
        public static final int TYPE_FREE_AFTER_BUYE = 2;
    }

    //单片页
    public static class SingleResourceType {
        /**
         * These resource types are strings, so compare them with equals, not ==. TYPE_LIVE_PAY
         * here is "16", while SinglePageType.TYPE_LIVE_PAY is the int 7, so always qualify it with
         * the class name.
         */
        public static final String TYPE_LIVE_PAY = "16";//获取PrelId为上一页PrelId
        public static final String TYPE_EPISODE_PAY = "17";//获取PrelId为上一页PrelId
    }

    public static class SinglePageType {
        /**
         * The page types skip 2 and 4 (the values are 1, 3, 5, 6, 7, 8 and 9), so they cannot
         * index an array or be checked as a contiguous range.
         */
        public static final int TYPE_SINGLE_PAY = 1;
        public static final int TYPE_SINGLE_COUPON = 3;
        public static final int TYPE_NEW_SINGLE_PAY = 5;
        public static final int TYPE_MG_NEW_SUPER_VIP = 6;
        public static final int TYPE_LIVE_PAY = 7;
        public static final int TYPE_EPISODE_PAY = 8;
        public static final int TYPE_TC_NEW_SUPER_VIP = 9;
    }

    //营销上报日志类型
    public static class MarketLogType {
        /**
         * These are ints 1 to 3, while the log codes in LogType are strings. The two sets are
         * separate, and one cannot be swapped for the other.
         */
        public static final int TYPE_MARKET = 1;//普通营销包
        public static final int TYPE_AUTO = 2;//自动续费包
        public static final int TYPE_RETAIN = 3;//挽留
    }

    //元素ID
    public static class ElementID {
        //通用
        public static final String ELEMENT_ACCOUNT_ENTRANCE = "account_in_ele";//会员用户入口
        public static final String ELEMENT_ORDER_BTN = "my_orders_ele";//我的订单按钮
        public static final String ELEMENT_PROTOCOL_BTN = "user_protocol_ele";//用户协议按钮
        public static final String ELEMENT_GIFT_CARD = "gift_card_ele";//送视频点播次数按钮

        //点播营销包
        public static final String ELEMENT_MORE_PRICE = "more_combo_ele";//更多套餐入口
        public static final String ELEMENT_ID_ACTIVITY = "ddsytdbyxw_ele";//点播首页顶部营销包
        public static final String ELEMENT_ID_BANNER = "sytyywbanner_ele";//首页通用运营banner
        public static final String ELEMENT_ID_ADD_TAB = "jrzdydh_ele";//加入追单页顶部营销包
        public static final String ELEMENT_ID_ADD_TAB_CARD = "tjzsydh_ele";//推荐追单页卡片营销包
        public static final String ELEMENT_ID_PAY = "pay_now_ele";//立即支付
        public static final String ELEMENT_PRICE = "tag_price_ele";//标签飘价

        //效果监测
        public static final String ELEMENT_HORIA_TAB = "cashier_tab_ele";//横屏收银台TAB切换元素id
        public static final String ELEMENT_EXIT_PAY = "cashier_exit_ele";//退出支付

        //促留营销包
        public static final String ELEMENT_QR_GIFT = "get_object_ele";//点击领取礼品
        public static final String ELEMENT_QR_FLOAT = "qr_popup_ele";//二维码支付点击叉号关闭弹层
        public static final String ELEMENT_QR_VIEW = "qr_pay_ele";//点击扫码支付

        //包月收银台
        public static final String ELEMENT_GET_NOW = "get_now_ele";//立即领取
        public static final String ELEMENT_GET_HOLD = "get_hold_ele";//暂不领取
        public static final String ELEMENT_STAY_PAY = "cashier_stay_ele";//暂留支付页面元素id

        //运动包月缺省收银台底部按钮
        public static final String ELEMENT_PACKAGE_BOTTOM_BTN = "packagecashier_button_ele";
        //确认按钮
        public static final String ELEMENT_CONFIRM_BTN = "confirm_ele";
        //退出按钮
        public static final String ELEMENT_EXIT = "exit_ele";
    }

    //元素类型
    public static class ElementType {
        /**
         * Element types are uppercase strings compared exactly.
         */
        public static final String VIP = "VIP";
        public static final String BUTTON = "BUTTON";
        /**
         * The name is spelled OTHEER, but the value is "OTHER", which is what is matched.
         */
        public static final String OTHEER = "OTHER";
        //对于所有的单片（包括点播/直播）收银台内，弹出的二级收银台内，购买按钮
        public static final String SECOND_PAGE = "SECOND_PAGE";
        //所有营销包都需要上报的曝光
        public static final String PIC_OR = "PIC_OR";
    }

    //logType
    public static class LogType {
        /**
         * Log types are strings, and some contain an underscore suffix, so treat them as opaque
         * values. Parsing them as numbers would fail or lose the suffix.
         */
        public static final String TYPE_BTN = "9900";
        public static final String TYPE_MARKET = "98126_002";//营销包日志类型
        public static final String TYPE_AUTO = "98126_004";//自动续费弹窗
        public static final String TYPE_FLOAT = "98126_005";//商品信息浮层
        public static final String TYPE_QR = "98126_007";//扫码促留
        public static final String TYPE_GIFT_ENTITY = "98126_008";//领取礼品
        public static final String TYPE_GIFT_CARD_MORE = "98126_009";//更多送看次数放
        public static final String TYPE_GIFT_CARD = "98126_010";//点击领取点播次数
        public static final String TYPE_GIFT_ENTITY_QR = "98126_012";//领取礼品扫码弹框（促留库&点播次数）
        /**
         * Listed after the _012 entry, but its value is _011; the listing order carries no
         * meaning.
         */
        public static final String TYPE_GIFT_TICKET = "98126_011";
        public static final String TYPE_TAB = "989728";//TAB日志
        public static final String TYPE_PRICE = "989727";//价格日志
        public static final String TYPE_GIFT = "989722";//赠送time+等
        public static final String TYPE_GIFT_RETAIN_CLICK = "989722_001";//挽留库赠送time+等点击上报
        public static final String TYPE_ADD_TAB_PAGE = "989738";
        public static final String TYPE_MARKET_COUPON = "98126_001";//优惠券营销包
        public static final String TYPE_RETAIN_COUPON = "98127_001";//优惠券挽留弹窗
        public static final String TYPE_WELFARE = "98127_002";//优惠福利弹窗
        public static final String TYPE_PACKAGE_WELFARE = "98127_004";//打包福利弹窗
        public static final String TYPE_PACKAGE_WELFARE_PRICE = "98127_003";//打包福利弹窗
        public static final String TYPE_SINGLE_COUPON = "98155";//单片页优惠券
        public static final String TYPE_SINGLE_VIDEO = "98111";//点播日志活动
        public static final String TYPE_SINGLE_LIVE_VIDEO = "988322";
        /**
         * Same value as TYPE_SINGLE_LIVE_VIDEO, so a comparison on the string alone cannot tell
         * these two apart.
         */
        public static final String TYPE_SINGLE_MUSIC = "988322";
        public static final String TYPE_CHARGE_SINGLE = "98137";//充值使用
        public static final String TYPE_CHARGE_SINGLE_SUCCESS = "98136";//充值
        /**
         * Same value as TYPE_SINGLE_VIDEO, so either constant matches the same log entries.
         */
        public static final String TYPE_SINGLE_VOD = "98111";//点播
        public static final String TYPE_SINGLE_KNOWLEDGE = "983601";//知识付费
        public static final String TYPE_SINGLE_KID = "982109";//幼教
        public static final String TYPE_SINGLE_LIVE_SUCCESS = "98005";
        /**
         * Same value as TYPE_CHARGE_SINGLE_SUCCESS, so a check against one also accepts the other.
         */
        public static final String TYPE_SINGLE_VIDEO_SUCCESS = "98136";//点播日志活动
        public static final String TYPE_SINGLE_FITNESS = "983121";
        /**
         * A short four-digit code, unlike the longer codes nearby; it must be compared as a whole
         * string, never by prefix.
         */
        public static final String TYPE_PACKAGE = "1010";//购买包月
        public static final String TYPE_SINGLE_PACKAGE = "982114";//购买包月
        public static final String TYPE_MUSIC_VIP_DIALOG = "989723_001";//单片音乐会员 未购买弹框
    }

    //营销包logic分层类型
    public static class LogButtonType {
        /**
         * Button layer types are camelCase strings and are case-sensitive; "allvip" would not
         * match TYPE_ALL_VIP.
         */
        public static final String TYPE_INTRODUCE = "introduce";
        public static final String TYPE_ZONE = "zone";
        public static final String TYPE_ALL_MUSIC_LIST = "allMusicList";
        public static final String TYPE_ALL_VIP = "allVip";
        public static final String TYPE_OTHER = "other";
    }

    //轮训时间类型
    public static class StrategyIntervalType {
        /**
         * Two interval types: 0 for time and 1 for count. Any other int matches neither constant.
         */
        public static final int INTERVAL_TYPE_TIME = 0;
        public static final int INTERVAL_TYPE_NUM = 1;
    }

    //二维码刷新轮训类型
    public static class QrRefreshType {
        /**
         * Refresh types run 0 to 2, with normal as 0.
         */
        public static final int QR_TYPE_NORMAL = 0;
        public static final int QR_TYPE_AUTO = 1;
        public static final int QR_TYPE_RETAIN = 2;
    }

    //session策略唯独类型
    public static class StrategyType {
        /**
         * These reuse the values 0 and 1 of StrategyIntervalType under the same INTERVAL_TYPE_
         * prefix, so a bare int cannot show which group it came from. The group must be known from
         * context.
         */
        public static final int INTERVAL_TYPE_MARKET = 0;
        public static final int INTERVAL_TYPE_AUTO = 1;
    }

    //退出半屏页弹框类型
    public static class BackDialogType {
        /**
         * Back dialog types start at 1, so 0 matches neither constant.
         */
        public static final int BACK_TYPE_PACKAGE = 1;
        public static final int BACK_TYPE_MARKET = 2;
    }

    public static class PackageDialogType {
        /**
         * Dialog types are strings; "-1" marks the invalid case, and "1" to "3" are the real
         * types, compared with equals.
         */
        public static final String DIALOG_TYPE_INVALID = "-1";
        public static final String DIALOG_TYPE_MARKET = "1";
        public static final String DIALOG_TYPE_COUPON = "2";
        public static final String DIALOG_TYPE_AUTO = "3";
    }

    //新版包月
    public static class PackageTabType {
        //1个包月
        public static final int TYPE_ONE = 7;
        //1个或者2个包月
        public static final int TYPE_ONE_OR_TWO = 1;
        //3个平铺
        public static final int TYPE_THREE = 2;
        //3个两层
        public static final int TYPE_THREE_MORE = 3;
        //1个tab 1个的包月的文案改变
        public static final int TYPE_ONE_V2 = 4;
        //2个tab 2个的包月的文案改变
        public static final int TYPE_TWO_V2 = 5;
        //3个tab 3个的包月的文案改变
        public static final int TYPE_THREE_V2 = 6;
    }

    /**
     * Price difference types are strings "1" to "3", where "3" has its own constant, TYPE_ALL.
     * Compare with equals.
     */
    public static class PackagePriceDiffType {
        public static final String TYPE_REAL_COUPON = "1";
        public static final String TYPE_PRICE_RETAIN = "2";
        public static final String TYPE_ALL = "3";
    }

    public static class GoldVipType {
        /**
         * In listing order the values run 2, 1, 3, 4, so rely on the constant names, not on the
         * order.
         */
        public static final int VIP_TYPE_YOUKU = 2;
        public static final int VIP_TYPE_QIYI = 1;
        public static final int VIP_TYPE_TENCENT = 3;
        public static final int VIP_TYPE_KUGOU = 4;
    }

    /**
     * 0 and 1 are the link kinds, and the coupon case uses -999, which keeps it apart from these
     * non-negative codes.
     */
    public static class MktUrlType {
        //原有链接类型
        public static final int TYPE_ORIGINAL = 0;
        //h5链接
        public static final int TYPE_H5 = 1;
        //优惠券直接
        public static final int TYPE_COUPON = -999;
    }

    public static class BuyType {
        /**
         * Only 3 and 4 are defined, so values 1 and 2 match neither constant.
         */
        public static final int SUPPORT_POINT = 3;
        public static final int SUPPORT_POINT_OR_VIP = 4;
    }

    public static class AlignType {
        /**
         * Alignment types run 1 to 4, with 4 used for TYPE_OTHER.
         */
        public static final int TYPE_ONE = 1;
        public static final int TYPE_TWO = 2;
        public static final int TYPE_THREE = 3;
        public static final int TYPE_OTHER = 4;
    }
}
