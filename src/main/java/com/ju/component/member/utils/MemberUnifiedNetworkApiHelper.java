/*
 * Holds the endpoint URLs for the member component as string constants, grouped by nested classes
 * for account, recommendation, social TV and VIP services. Each URL is either a full literal or a
 * scheme plus a domain constant plus a path, joined at compile time. In MemberUiUtils,
 * ACCOUNT_SIGNIN_TODAY is used for check-in, MEMBER_GIFT_LIST for the gift list, ACTIVITY_LIST for
 * the activity list and GIFT_RECEIVE for receiving a gift. Because every field is a compile-time
 * constant, other classes receive the values inlined when they are compiled, so any edit here
 * needs those callers recompiled.
 */
package com.ju.component.member.utils;

/**
 * Turns off PMD static-analysis warnings for the whole class.
 */
@SuppressWarnings("PMD")
public class MemberUnifiedNetworkApiHelper {

    /**
     * Account
     */
    public static class Account {
        // 充积分
        public static final String PNT_ACCOUNT_DOMAINNAME	= "pnt-launcher.tv-service.example";

        // 积分商城
        public static final String PNTM_ACCOUNT_DOMAINNAME	= "pntm-launcher.tv-service.example";

        // 会员
        public static final String VIPS_ACCOUNT_DOMAINNAME	= "vips-launcher.tv-service.example";

        // 充积分 -
        // 获取用户可提现的积分和现金,积分提现接口接口
        public static final String GET_VIP_POINT = "http://" + Account.PNT_ACCOUNT_DOMAINNAME
                + "/vip/point/getVipPoint";

        // 获取代金券列表
        public static final String GET_VIP_COUPON = "http://" + Account.VIPS_ACCOUNT_DOMAINNAME
                + "/vip/center/getVipCoupon";

        // 积分商城 -
        public static final String GET_PRODUCTS_BY_CATEGORY = "http://" + Account.PNTM_ACCOUNT_DOMAINNAME
                + "/pointmall/getProductsByCategory";

        // 积分商城 V1 商品详情
        public static final String GET_PRODUCT_DETAILS = "http://api-pntm-launcher.tv-service.example/pointmall/v1/getProductDetails";

        // 积分商城 V1 兑换商品
        public static final String EXCHANGE_PRODUCT = "https://api-pntm-launcher.tv-service.example/pointmall/v1/exchange";

        // 积分商城 new
        public static final String GET_EXCHANGE_HISTORY = "http://api-pntm-launcher.tv-service.example/pointmall/v1/getExchangeHistory";

        /**
         * The scheme is fixed in each constant: some endpoints use http and others https, so
         * moving one endpoint to another scheme means editing only that literal.
         */
        public static final String GET_DAILY_POINT = "http://api-vipgw-launcher.tv-service.example/vip/1.0/point/withdraw";

        // 会员 - V2版本的
        // 获取代金等资产列表V2
        public static final String MY_VOUCHER = "https://vip-launcher.tv-service.example/api/v1.6.1/vipUserApi/assetList";

        // 地址列表
        public static final String ADDRESS_LIST_URL = "https://launcherv2-auth.tv-service.example/v1.0/acc/acc/getCustomerAddressList";

        // 会员设置 - 可用积分
        public static final String TOTAL_POINTS = "http://api-vipgw-launcher.tv-service.example/vip/1.0/point/value";

        // 编辑信息
        public static final String ACCOUNT_EDIT_INFO = "https://account-mobi.tv-service.example/muc/spa/setting?"
                ;


        // 查询会员绑定信息 BOS用户信息 需要包括vipId,vip名称都
        public static final String ACCOUNT_USER_VIPS = "http://vip-launcher.tv-service.example/api/v1.6.1/vipUserApi/userVipInfo";

        // 用户vip权益
        public static final String URL_USER_VIP = "https://api-bos.tv-service.example/userResourceApi/userVip741";

        /**
         * Not all gateway paths share the same layout; some start with a version segment and
         * others with a service segment, so each path must be copied exactly.
         */
        public static final String ACCOUNT_COUPON_ASSETS = "http://api-vipgw-launcher.tv-service.example/1.0/vip/center/coupon";

        /**
         * The coupon count and the full coupon list share one host and differ only in the last
         * path segment.
         */
        public static final String GET_COUPON_NUM =  "http://account-api.tv-service.example/pay/get_customer_coupon_num";
        public static final String GET_ALL_COUPON =  "http://account-api.tv-service.example/pay/get_customer_all_coupons";

        public static final String GET_VIP_UPGRADE_RULE =  "http://api-vipgw-launcher.tv-service.example/1.0/vip/profile/upgradeRule";

        public static final String CLICK_HOME_PAGE =  "http://api-vipgw-launcher.tv-service.example/vip/center/doActive";

        /**
         * The general gift and the sport gift endpoints differ only in the activity-type path
         * segment.
         */
        public static final String GET_MEMBER_GIFT =  "http://api-css-launcher-tv.tv-service.example/v1.0/cssactivity/activity/receiveReward";
        public static final String GET_MEMBER_SPORT_GIFT =  "http://api-css-launcher-tv.tv-service.example/v1.0/cssactivity/sportactivity/receiveReward";
        public static final String GET_ACCOUNT_USER_SIGNIN_INFO = "http://api-css-launcher-tv.tv-service.example/v1.0/cssactivity/activity/signInfo";


        /**
         * Read by MemberUiUtils.todaycheckIn as the target of the signed JSON check-in post.
         */
        public static final String ACCOUNT_SIGNIN_TODAY = "http://api-vipgw-launcher.tv-service.example/viptask/1.0/task/checkIn";

        //订单号上报
        public static final String MEMBER_GIFT_POPUP_REPORT =  "http://api-css-launcher-tv.tv-service.example/v1.0/cssactivity/activity/popupAck";

        //后台更新二级页接口
        public static final String GET_DAILY_TASK_INFO = "http://api-css-launcher-tv.tv-service.example/v1.0/cssactivity/secondpage/taskList";
        /**
         * Task rewards are claimed on a separate path from activity rewards, even though both end
         * in receiveReward.
         */
        public static final String GET_MEMBER_REWARD = "http://api-css-launcher-tv.tv-service.example/v1.0/cssactivity/task/receiveReward";

        /**
         * Read by MemberUiUtils.getActivityList, which posts form data to it.
         */
        public static final String ACTIVITY_LIST = "http://api-css-launcher-tv.tv-service.example/commonActivity/1.0/activityList";

        // 获取会员中心信息流
        public static final String GET_CONSUME_FLOW =  "http://api-vipgw-launcher.tv-service.example/uc/open/consumeFlows";

        // 领取礼品列表
        public static final String MEMBER_GIFT_LIST =  "http://api-css-launcher-tv.tv-service.example/commonActivity/1.2/goodsList" ;

        /**
         * Read by MemberUiUtils.receiveGift, which posts the merged gift map to it.
         */
        public static final String    GIFT_RECEIVE =  "http://api-css-launcher-tv.tv-service.example/commonActivity/1.2/goodsLocksend" ;
    }

    /**
     * Recommend 搜索推荐
     */
    public static class Recommend {

        // 搜索推荐

        public static final String HISING_RECOMMEND = "http://search-launcher.tv-service.example/api/v1.0/searchApi/tabData";

        //酷+
        public static final String KID_GUSS_URL = "http://recommender-launcher.tv-service.example/api/v1.1.0/recommendApi/brainRecommendation";

        //赞
        public static final String ACTIVITY_RESOURCES = "http://home-launcher.tv-service.example/api/activityResources";
    }

    /**
     * SocialTV
     */
    public static class SocialTV {
        // 获取绑定设备列表
        public static class DeviceBindingAndTying {
            /**
             * Each nested class keeps its own private copy of the social domain, so changing this
             * one does not change the value in MyCinema.
             */
            private static final String SOCIAL_DOMAINNAME = "https://wxtv-rs.tv-service.example";
            public static final String GET_BINDINGED_DEVICE_URL = SOCIAL_DOMAINNAME
                    + "/MobileMiniAppAPI/rs/getMiniUserInfosByDeviceId";
            public static final String TYING_DEVICE_URL = SOCIAL_DOMAINNAME
                    + "/MobileMiniAppAPI/1.0/delWxMiniDevRelationByTV";

        }

        // 我的影院
        public static class MyCinema {
            /**
             * A separate private copy of the same domain used in DeviceBindingAndTying; the two
             * must be edited separately.
             */
            private static final String SOCIAL_DOMAINNAME = "https://wxtv-rs.tv-service.example";

            public static final String GET_BIGV_QRCODE_URL = SOCIAL_DOMAINNAME
                    + "/MobileMiniAppAPI/rs/common/qrCode";
        }
    }

    /**
     * Vip域名
     */
    public static class Vip {
        public static final String LOGOUT_VIP ="https://api-bos.tv-service.example/userResourceApi/userValidVip";
        /**
         * Ends with a slash, so callers append a relative path directly.
         */
        public static final String LUCK_URL = "https://pntl-assets-launcher.tv-service.example/epgdata/VipCenterLottery/";

        public static final String URL_KUGOU_SINGLE_MOVIE  = "http://vip-launcher-verif.tv-service.example/api/v1.0/vipUserApi/kugouOrderList";
        public static final String URL_SINGLE_MOVIE  = "http://vip-launcher-verif.tv-service.example/api/v1.0/vipUserApi/userSinglePoint";
    }
}
