/*
 * Shared string keys and codes, grouped by feature into inner classes. The inner classes are not
 * static, but they hold only compile-time constants. Callers read them as Constants.ShortQrCode.X
 * and never need an instance.
 */
package com.ju.vod.common.utils;

public class Constants {

    public static final String MIGU_PLATFORM_ID = "10007";//咪咕平台 id

    public static final int MARQUEE_FOREVER = -1;

    // 短码
    public class ShortQrCode {
        public static final String MIGU_BIND_SHORT_TYPE_DETAIL = "34";
        public static final String DEFAULT_HIGH_FLOW_SHORT_TYPE_DETAIL = "23";
        //场景code，1广告，2播放
        public static final String HIGH_FLOW_SHORT_SCENE_CODE_AD = "1";
        public static final String HIGH_FLOW_SHORT_SCENE_CODE_SEE = "2";
    }

    // 预约key
    public class APPOINT_KEY {
        public static final String CONTENT_TYPE = "contentType";
        /**
         * Key names passed between screens. The sender and the receiver must use these same
         * constants, or the lookup silently finds nothing.
         */
        public static final String ONLINE = "online";
    }

    // 支付页面参数key
    public class PAYMIDDLE_KEY {
        //用户行为
        public static final String USER_ACTION = "user_action";
        //params
        public static final String PARAMS_PAY = "params_pay";
        //action
        public static final String ACTION_PAY = "action_pay";
        /**
         * These are plain extra keys like the ones above, so a typo in a literal elsewhere would
         * not be caught at compile time.
         */
        public static final String PARAMS_PAY_LOG_PARAMS="params_pay_log_params";
        public static final String PARAMS_PRICE="params_price";
    }

}
