/*
 * Maps a login status string to one of three result types. "1" means success, and the codes in
 * sAuthFailCodes, bare or after a dash, mean authentication failure. Anything else, including null
 * or empty, means request failure.
 */
package com.ju.juui.auth.imp.cntv;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 新盒子登录状态帮助类
 */
public class LoginStatusSDKHelper {

    private static final String TAG = "LoginStatusSDKHelper";

    /**
     * 启动授权返回结果类型
     */
    public static int TYPE_AUTH_SUCCESS = 0;
    public static int TYPE_AUTH_FAIL = 1;
    public static int TYPE_AUTH_REQUEST_FAIL = 2;

    /**
     * 1001,1003,1004 认证相关的失败codes
     */
    public static List<String> sAuthFailCodes = new ArrayList<String>();

    static {
        sAuthFailCodes.add("1001");
        sAuthFailCodes.add("1003");
        sAuthFailCodes.add("1004");
    }

    /**
     * 获取启动授权结果类型
     */
    public static int getAuthResultType(String loginStatus) {
        LogUtil.i(TAG, "getAuthResultType(), loginStatus:", loginStatus);
        if (loginStatus == null || TextUtils.isEmpty(loginStatus)) {
            return TYPE_AUTH_REQUEST_FAIL;
        } else if ("1".equals(loginStatus)) {
            return TYPE_AUTH_SUCCESS;
        } else if (isAuthFailCode(loginStatus)) {
            return TYPE_AUTH_FAIL;

        } else if (loginStatus.contains("-")) {
            // Each dash-separated part longer than one character is checked after dropping its
            // first character. For example, "E-X1004" splits into "E" and "X1004", "1004" matches,
            // and the result is TYPE_AUTH_FAIL.
            String status[] = loginStatus.split("-");
            for (String statusStr : status) {
                if (statusStr.length() > 1) {
                    if (isAuthFailCode(statusStr.substring(1))) {
                        return TYPE_AUTH_FAIL;
                    }
                }
            }
        }
        return TYPE_AUTH_REQUEST_FAIL;
    }

    private static boolean isAuthFailCode(String loginStatus) {
        // Exact string match, so " 1001" with a leading space does not count.
        boolean isAuthFailCode =  sAuthFailCodes.contains(loginStatus);
        LogUtil.i(TAG, "isAuthFailCode(), loginStatus:", loginStatus, ", isAuthFailCode:", isAuthFailCode);
        return isAuthFailCode;
    }

}
