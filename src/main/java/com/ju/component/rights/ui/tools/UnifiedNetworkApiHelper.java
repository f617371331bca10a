/*
 * Holds the fixed service addresses used by the rights module, grouped into nested classes by
 * area. The areas are general gateway and entitlement queries, QR code and short-link generation,
 * points exchange, voucher verification, payment and order calls, and a user-centre page. The Pay
 * entries built by concatenating PAY_HOST are compile-time constants too. PaymentDao.assembleUrl
 * appends request paths directly to PAY_HOST, so PAY_HOST must keep its trailing slash.
 */
package com.ju.component.rights.ui.tools;

public class UnifiedNetworkApiHelper {

    /**
     * 聚合网关地址
     */
    public static class Url {
        //支付域名，作为单独分类定义，便于管理
        public static final String PAY_HOST = "https://api-pay.mediahub.example/";

        //会员权益相关的URL
        public static final String MORE_VIP_CARD_INFO = "https://api-bos.mediahub.example/skyNetApi/userstatus/all/vip/list";

        //用户包月营销图
        public static final String MEMBER_BANNER_INFO = "https://api-bos.mediahub.example/skyNetApi/entrance/banner";
        //用户自动包月营销图
        public static final String PVIP_CARD_INFO = "https://api-bos.mediahub.example/skyNetApi/entrance/pvip/list";
        // VIP信息接口
        public static final String VIP_PACKAGE_VIPINFO = "https://api-bos.mediahub.example/v2.0/goodsinfo/vipinfo";
        // 会员套餐领取礼包
        public static final String VIP_PACKAGE_GET_GIFT_RECEIVE = "https://api-bos.mediahub.example/goodsorder/order/member/getgift";
        // 挽留策略信息
        public static final String VIP_PACKAGE_STAYINFO = "https://api-bos.mediahub.example/priceOnline/strategyRetain";
        // 套餐礼包领取
        public static final String PACKAGE_COUPON_RECEIVE = "https://api-bos.mediahub.example/ordergiftapi/v1.0/receive/prizes";
        // 收银台弹窗礼包领取
        public static final String MARKET_COUPON_RECEIVE = "https://api-css-launcher-tv.mediahub.example/v1.0/cssactivity/cashier/popup";
        // 套餐礼包信息
        public static final String VIP_PACKAGE_VIP_GIFT_INFO = "https://api-bos.mediahub.example/v2.0/goodsinfo/gift/info";
        // 订单开通状态
        public static final String VIP_PACKAGE_GIFT_INFO = "https://api-bos.mediahub.example/userResourceApi/order/openstatus";
        // 轮询领取礼包
        public static final String VIP_PACKAGE_POLL_GIFT_RECEIVE = "https://api-bos.mediahub.example/goodsorder/order/getgift";
        // 获取第三方领取地址
        public static final String THIRD_PARTY_RCV = "https://api-bos.mediahub.example/ordergiftapi/v1.0/query/goldVip/new/3rdPartyRcvUrl";

        // 升级信息查询
        public static final String GET_UPGRADE_INFO = "https://edu-launcher.mediahub.example/price/api/upgrade/query";

        // 头部所有vip权益接口
        public static final String USER_VIP_SHOW_URL = "https://api-bos.mediahub.example/userResourceApi/userVipShow";

        /**
         * Full endpoint addresses like this one are used as they stand, without going through
         * assembleUrl.
         */
        public static final String CABLE_ACTIVATE = "https://api-bos.mediahub.example/viporderservice/cable/activate";
        public static final String PVIP_INFO = "https://api-bos.mediahub.example/skyNetApi/entrance/all/pvipinfo";

        public static final String GET_CABLE_RIGHT = "https://api-bos.mediahub.example/userResourceApi/user/getCableRight";

        //qrcode-url4youku
        public static final String YOUKU_POLLING_URL = "https://api-bos.mediahub.example/ordergiftapi/v1.0/qrcode4youku/youku/qr_status_new";
        /**
         * Shares its path prefix with the polling entry above and differs only in the last
         * segment.
         */
        public static final String YOUKU_BINDING_URL = "https://api-bos.mediahub.example/ordergiftapi/v1.0/qrcode4youku/youku/modify_qr_status_new";
        //单片付费信息
        public static final String SINGLE_CHARGE_VIP_INFO = "https://api-bos.mediahub.example/priceOnline/media/segment";
        //单订价格包查询接口
        public static final String SINGLE_UNION_INFO = "https://api-bos.mediahub.example/priceOnline/media/goodsInfo";

        public static final String URL_USER_VIP = "https://api-bos.mediahub.example/userResourceApi/userVip";
        // 教育单订产品
        public static final String URL_EDU_SINGLE_VIP = "https://api-bos.mediahub.example/userResourceApi/single/paging/user/rights";
        public static final String URL_VIP_INFO = "https://api-bos.mediahub.example/skyNetApi/eduFigureAndSystemParam";
        //第三方续费校正
        public static final String URL_KG_VIP_SYNC = "https://api-bos.mediahub.example/userResourceApi/thirdRenew/correct";

        //区间权益接口
        public static final String SEGMENT_VIP_INFO = "https://api-bos.mediahub.example/userResourceApi/intervalRights";
        /**
         * This address takes no assembleUrl suffix; callers add their own query parameters.
         */
        public static final String SCENE_STATIC_URL_PARAMS = "http://param-launcher.mediahub.example/paramApi/v1.0/staticSecondParams";

        /**
         * A page address whose route sits in the fragment after '#', so query text appended to it
         * ends up inside the fragment.
         */
        public static final String GIFT_SCAN_LONG_URL = "https://common-web-page.mediahub.example/addresstools/index.html#/user-submit";

        //半屏、浮层页会员信息
        public static final String FLOAT_PACKAGE_VIP_INFO = "https://api-bos.mediahub.example/priceOnline/halfScreen/vipInfo";
        public static final String FLOAT_PAGE_VIP_INFO = "https://api-bos.mediahub.example/priceOnline/floatpage/vipinfo";
    }

    /**
     * Addresses for turning long links into short ones and for creating single-payment QR orders.
     */
    public static class QrCode {
        //短链生成
        public static final String GEN_SHORT_URL = "https://portal-qrconvert.mediahub.example/qrConvert/genShortUrl";
        //二维码生成
        public static final String GEN_SINGLE_APY_LONG_URL = "https://bosadaption-mobi.mediahub.example/BosAdaption/v1.4/singlepay/qrOrder";
    }

    /**
     * Address for exchanging account points.
     */
    public static class Account {
        //积分兑换
        public static final String PNTM_ACCOUNT_DOMAINNAME = "https://api-pntm-launcher.mediahub.example/pointmall/v1/exchange";
    }

    /**
     * Voucher checking and consumption addresses, plus the upgrade reporting address.
     */
    public static class Verify {
        /**
         * 礼券核销
         */
        //查询核销码
        public static final String CHECK_CARD_URL_NEW = "https://api-bos.mediahub.example/v2.0/goodsorder/check/pointcard";
        //消耗
        public static final String CONSUME_CARD_URL = "https://api-bos.mediahub.example/v2.0/goodsorder/card/consumeVendor";

        // 系统升级上报接口
        public static final String POST_UPGRADE = "https://edu-launcher.mediahub.example/payment/api/upgrade/channel";
    }

    /**
     * Payment and order addresses; some are built from PAY_HOST, and the rest use the gateway
     * host.
     */
    public static class Pay {
        public static final String PAY_ORDER_STATUS_CHECK = "https://api-bos.mediahub.example/v2.0/goodsorder/order/resource/status";

        /**
         * Built from PAY_HOST plus a path, so changing PAY_HOST also moves these four query
         * addresses.
         */
        public static final String URL_POLL_POLICY = Url.PAY_HOST + "payorder/query/getPollPolicy";

        //查询支付状态
        public static final String URL_QUERY_PAY_STATUS = Url.PAY_HOST + "payorder/query/queryPayStatus";
        //查询支付
        public static final String URL_QUERY_PAY_BY_UUID = Url.PAY_HOST + "payorder/query/queryEntrustAndOneTimePayStatusByUUID";
        // 查询用户是否有自动扣费
        public static final String URL_AUTO_PAY = Url.PAY_HOST + "payorder/query/queryEntrustPaid";

        public static final String VIP_PACKAGE_POLL_SID_ORDER = "https://api-bos.mediahub.example/goodsorder/order/sidorderid";
        /**
         * Order-commit address, on the gateway host rather than PAY_HOST.
         */
        public static final String MAKE_ORDER = "https://api-bos.mediahub.example/goodsorder/order/commitorder";
    }

    /**
     * The page address already carries fixed query parameters, so any further parameters must be
     * appended with '&', not '?'.
     */
    public static class UserCenter {
        //会员中心模块之会员套餐/会员充值页
        public static final String VIP_CENTER_INDEX_JSP = "http://vip.upm.videopartner.example/vipcenter/jsp/activity/index.jsp?vcType=2&deviceType=1&siteId=240";


    }
}
