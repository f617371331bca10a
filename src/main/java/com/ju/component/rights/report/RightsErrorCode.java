/*
 * Defines the three-digit string codes for the rights module's exception reports, grouped in the
 * nested RightsCode class. The codes cover login polling, order creation and opening, payment
 * results, card checks and consumption, package page data, VIP and profile lookups, QR images,
 * coupons and segments. The values are plain constants that callers pass as the error code to a
 * report call.
 */
package com.ju.component.rights.report;

/**
 * @Description 异常上报各场景Code码
 */
public class RightsErrorCode {
    /**
     * Declaration order is not numeric: each code from 030 to 063 is used exactly once, plus 081.
     * A new code should take an unused value so reports stay distinct.
     */
    public static final class RightsCode {
        public static final String PAY_MESSAGE = "058";
        public static final String CARD_CHECK_ERROR = "030";
        public static final String CARD_CHECK_RESULT = "031";
        public static final String CARD_CHECK_KUGOU = "032";
        public static final String POLLING_ORDER_CREATE = "048";
        public static final String POLLING_ORDER_CREATE_ERROR = "049";
        public static final String POLLING_PAY_RESULT = "050";
        public static final String POLLING_PAY_ORDER_ERROR = "051";
        public static final String POLLING_LOGIN = "046";
        public static final String POLLING_LOGIN_ERROR = "047";
        public static final String CARD_CHECK_KUGOU_ERROR = "033";
        public static final String CARD_CONSUME_RESULT = "034";
        public static final String CARD_CONSUME_ERROR = "035";
        public static final String POLLING_PAY_MAX_TIME = "052";
        public static final String POLLING_PAY_ERROR = "053";
        public static final String POLLING_PAY_ERROR_MAX = "054";
        public static final String POLLING_ORDER_OPEN_RESULT = "055";
        public static final String POLLING_ORDER_OPEN_ERROR = "056";
        public static final String POLLING_ORDER_OPEN_TIME = "057";
        public static final String PACKAGE_PAGE_DATA = "036";
        public static final String PACKAGE_PARAM_ERROR = "037";
        public static final String PACKAGE_RESULT_ERROR = "038";
        public static final String SUPER_VIP_RESULT = "039";
        public static final String VIP_INFO_RESULT = "040";
        public static final String USER_RIGHTS_RESULT = "041";
        public static final String USER_PROFILE_RESULT = "042";
        public static final String WASU_ORDER_UPLOAD_RESULT = "043";
        public static final String WASU_ORDER_UPLOAD_ERROR = "044";
        public static final String USER_SVIP_CARD_RIGHTS = "045";
        public static final String PACKAGE_QRIMAGE_SUCCESS = "059";
        public static final String PACKAGE_QRIMAGE_FAILURE = "060";
        public static final String PACKAGE_COUPON_RESULT = "061";
        public static final String PACKAGE_COUPON_ERROR = "062";
        public static final String PACKAGE_SEGMENT_RESULT = "063";
        /**
         * The only code outside the contiguous 030–063 block.
         */
        public static final String RIGHTS_DATA = "081";
    }
}
