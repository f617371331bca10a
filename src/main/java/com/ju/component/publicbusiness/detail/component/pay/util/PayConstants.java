/*
 * Nested holder classes group the int and string constants used by the detail page's pay code, one
 * class per kind of value. They hold only static final values, so nothing here is computed or
 * instantiated.
 */
package com.ju.component.publicbusiness.detail.component.pay.util;

public class PayConstants {

    /**
     * Two distinct int codes, 1 and 3. No code 2 is defined here.
     */
    public static class PayRequestCode {
        public static final int VIP_PAY = 1; //vip支付
        public static final int SINGLE_PAY = 3; //单支付
    }

    /**
     * Page type ids are not contiguous: 4 and 7 are unused in this list.
     */
    public static class PayPageType {
        public static final int SINGLE_PAY_PAGE = 1; //全屏支付
        public static final int ADVANCED_PAY_PAGE = 2;
        public static final int COUPON_PAY_PAGE = 3;
        public static final int SINGLE_PAY_DIALOG = 5; // dialog弹窗支付
        public static final int PRE_PURCHASE_PAGE = 6;
        public static final int MULTI_PAY = 8;
    }

    /**
     * These values go into DetailPayParam.payOrigin. They start at 1001 and run without gaps to
     * 1008.
     */
    public static class PayOrigin {
        public static final int AD_TIP = 1001;   // 广告跳转支付
        public static final int PREVIEW_TIP = 1002;  // 预览支付跳转
        public static final int PREVIEW_END = 1003;  // 预览结束支付跳转
        public static final int SERIES = 1004;  // 选集主动跳转支付
        public static final int SERIES_AUTO = 1005;   // 选集自动跳转支付
        public static final int RESOLUTION = 1006;   // 清晰度
        public static final int DOLBY_AUDIO = 1007;   // 杜比音频
        public static final int DOLBY_VIDEO = 1008;   // 杜比视频
    }

    /**
     * Each label shares its name with a PayOrigin constant, so the two are paired by name rather
     * than by value. DOLBY_AUDIO and DOLBY_VIDEO have no label here.
     */
    public static class PayOriginExtra {
        public static final String AD_TIP = "开通VIP免广引导";   // 广告跳转支付
        public static final String PREVIEW_TIP = "试看主动跳转";  // 预览支付跳转
        public static final String PREVIEW_END = "试看结束";  // 预览结束支付跳转
        public static final String SERIES = "付费剧集主动跳转";  // 选集主动跳转支付
        public static final String SERIES_AUTO = "付费剧集自动跳转";   // 选集自动跳转支付
        public static final String RESOLUTION = "清晰度_";   // 清晰度
    }

    public static class PageType {
        public static final String OP_WATCH = "人工随心看集锦";   // 人工随心看
        public static final String AI_WATCH = "AI随心看集锦";  // AI随心看
    }

    /**
     * These codes are kept as the strings "0" and "1", so they must be compared with equals and
     * not as ints.
     */
    public static class PayResourceType {
        public static final String SINGLE_PAY = "0";   // 单支付
        public static final String VIP_PAY = "1";  // vip支付跳转
    }

    /**
     * Dotted names, one per pay route, held as plain strings. SINGLE_PAY and SINGLE_PAY_DIALOG are
     * two separate targets for single payment.
     */
    public static class PayAction {
        public static final String VIP_PAY = "com.ju.vod.ui.PackageSelectionActivity";   // vip支付跳转
        public static final String SINGLE_PAY = "com.zalmevik.hitv.payment.superApp.singlepay";   // 普通支付
        public static final String SINGLE_PAY_DIALOG = "com.ju.component.rights.ui.singleunion.SingleHalfUnionActivity";   // 单支付 dialog的支付
    }

    /* 视频业务类型 */
    public static final class MediaBuyType {
        /**
         * Buy-type codes run from 1 to 14 with 7 unused. Combined types such as SINGLE_OR_VIP come
         * after the single types they combine.
         */
        public static final int FREE = 1;
        public static final int VIP = 2;
        public static final int POINT = 3;
        public static final int POINT_OR_VIP = 4;
        public static final int SINGLE = 5;
        public static final int SINGLE_OR_VIP = 6;
        public static final int MINI_SHORT_VIDEO = 8;
        public static final int SINGLE_VIDEO = 9;
        public static final int SINGLE_MULTI_VIDEO = 10;
        public static final int VIP_OR_SINGLE_VIDEO = 11;
        public static final int VIP_OR_SINGLE_MULTI_VIDEO = 12;
        public static final int SINGLE_VIDEO_OR_SINGLE_MULTI_VIDEO = 13;
        public static final int VIP_OR_SINGLE_VIDEO_OR_SINGLE_MULTI_VIDEO = 14;
    }
}
