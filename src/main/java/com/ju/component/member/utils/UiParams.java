/*
 * String keys collected as constants in a class that cannot be instantiated, covering request
 * fields and gift-list data passing. Each value is the exact key text, so a constant can be
 * renamed freely, but changing its value changes the key itself.
 */
package com.ju.component.member.utils;

public final class UiParams {

    /**
     * The private constructor keeps this class a pure holder of constants.
     */
    private UiParams() {
    }

    public static final String TYPE = "type";

    public static final String FREQUENCY_TYPE = "frequencyType";

    public static final String SCENE_CODE = "sceneCode";

    /**
     * This value is all lowercase, unlike most neighbouring keys, so keep its exact spelling.
     */
    public static final String PRODUCT_CODE = "productcode";

    public static final String REQUESTID = "requestId";

    public static final String TASK_ID = "taskId";

    public static final String VIP_TASK_ID = "vipTaskId";

    public static final String TERMTYPE = "termType";

    public static final String TIMESTAMP = "timeStamp";

    public static final String DEVICEMSG = "deviceMsg";

    public static final String USERTYPE = "userType";

    public static final String ACCESSTOKEN = "accessToken";

    public static final String SESSIONID = "sessionId";

    public static final String DEVICEEXT = "deviceExt";

    public static final String ACTIVITY_LIST = "activityList";

    public static final String REWARDTASKID = "rewardTaskId";

    public static final String RETURNCHECKINSTATUS = "returnCheckInStatus";

    /**
     * The constant's name differs from its value: THIRD_UID is "userId".
     */
    public static final String THIRD_UID = "userId";
    public static final String ACTIVITY_ID = "activityId";
    public static final String LICENSE = "license";
    public static final String REWARD_SOURCE = "rewardSource";
    public static final String SRCAPPPACKAGE = "srcAppPackage";
    public static final String APPPACKAGENAME = "appPackageName";
    public static final String APPVERSION = "appVersion";

    /**
     * 提现用户协议Key
     */
    public static final String WITHDRAW_USER_PROTOCOL = "withdraw_user_protocol";
    /*会员福利 赠品列表 数据传递 key*/
    public static final String GIFT_PRODUCT_ID = "productId";//产品id
    /**
     * The GIFT_ prefixed keys drop the prefix in their values; for example,
     * GIFT_PRODUCT_SALE_DETAILS_ID is "productSaleDetailsId".
     */
    public static final String GIFT_PRODUCT_SALE_DETAILS_ID = "productSaleDetailsId";//	产品销售详情id
    public static final String GIFT_PRODUCT_TYPE = "productType";//产品类型

}
