/*
 * Holds the field names that member requests write into their JSON bodies or form parameters, such
 * as the request id, task id and activity keys used by MemberUiUtils. Its private constructor
 * prevents instances.
 */
package com.ju.component.member.utils;

public final class Params {

    private Params() {
    }

    //网络通用参数
    public static final String REQUESTID = "requestId";
    /**
     * The field is named userId in the body, while todaycheckIn fills it with the account's
     * customer id.
     */
    public static final String THIRD_UID = "userId";
    public static final String USERTYPE = "userType";
    public static final String TERMTYPE = "termType";
    public static final String CONTENTTYPE = "contentType";
    public static final String TASK_ID = "taskId";
    /**
     * Differs from PRODUCTCODE only in letter case. todaycheckIn sends the lowercase key, so these
     * two constants cannot be swapped for each other.
     */
    public static final String PRODUCT_CODE = "productcode";
    public static final String PRODUCTCODE = "productCode";
    public static final String RETURNCHECKINSTATUS = "returnCheckInStatus";
    public static final String TIMESTAMP = "timeStamp";
    public static final String SRCAPPPACKAGE = "srcAppPackage";
    public static final String DEVICEMSG = "deviceMsg";
    public static final String SESSIONID = "sessionId";
    public static final String EVENTCODE = "eventCode";
    public static final String MEASURE = "measure";
    public static final String ACTIVITY_CODE = "activityCode";
    public static final String ACTIVITY_ID = "activityId";
    /**
     * getActivityList stores a JSON array string under this key, not a nested object.
     */
    public static final String ACTIVITY_LIST = "activityList";
    public static final String ACTIVITY_FLAG = "newFlag";


}
