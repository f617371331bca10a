/*
 * Groups constants for the SDK auth flow: the integer result code for init, the JSON keys read
 * from an auth response, and the status codes that response carries.
 */
package com.ju.juui.auth.imp.cntv;

public class CntvSDKAuthConstant {


    public static class InitCode{
        public static final int CODE_SUCCESS = 0;// 初始化成功

    }

    public static class AuthResponseKey{
        public static final String KEY_STATUS = "status";
        public static final String KEY_MESSAGE = "message";
        public static final String KEY_DEVICEID = "deviceid";
        public static final String KEY_LOGINMAC = "loginmac";
    }


    /**
     * These codes are strings because the retry callback reads the status field from the JSON with
     * optString.
     */
    public static class AuthCode{
        public static final String CODE_SUCCESS = "1";// 登录成功
        public static final String CODE_FAIL_APP_KEY_NOT_EXIST = "1001";// 鉴权服务器端响应：appKey不存在
        public static final String CODE_FAIL_APP_SECRET_INCORRECT = "1003"; // 鉴权服务器端响应：sk错误
        public static final String CODE_FAIL_APP_FORBID = "1004";// 鉴权服务器端响应：appKey已停用
    }

}
