/*
 * Builds and starts the router request that opens the account login entrance. It carries a request
 * code callers use to match the result. showLogin(Context) uses REQUEST_LOGIN, and the
 * two-argument form starts the request only for a non-null context, otherwise it just logs.
 * isActivityDestroyed tells whether an activity is gone or going.
 */
package com.ju.component.member.columnalbum.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ju.component.member.utils.MyLog;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.router.JuUriRequest;

/**
 * 账号登录UI服务工具类
 */
public class MemberUiHelp {
    private static final String TAG = "AccountUiHelp";
    /**
     * 请求授权RequestCode
     */
    public static final int REQUEST_LOGIN = 100;

    public static final int BROWSE_REQUEST_LOGIN = 1001;

    /**
     * 修改密码RequestCode
     */
    public static final int CHANGE_PSW = 5;

    public static final int WITHDRAW_AGREE = 6;

    /**
     * 修改电话RequestCode
     */
    public static final int MODIFY_PHONE = 7;

    public static void showLogin(Context context) {

        showLogin(context, REQUEST_LOGIN);

    }

    public static void showLogin(Context context, int requestCode) {

        if (null != context) {

            //跳转登录入口
            buildJuUriRequest(context, requestCode).start();

        } else {

            MyLog.i(TAG, "showLogin   activity is error");

        }

    }

    /**
     * Targets "AccountUI" at "/lrentrance" with isShowHistory set to true and the license code
     * from LicenseHelper. The request code is attached so the result can be matched in the
     * launching activity.
     */
    public static JuUriRequest buildJuUriRequest(Context context, int requestCode) {
        JuUriRequest request = new JuUriRequest(context, "AccountUI", "/lrentrance");
        Bundle extras = new Bundle();
        request.putExtra("isShowHistory", true);
        request.putExtra("vod_licenceId", LicenseHelper.LICENSE_CODE);
        request.putExtras(extras);
        request.activityRequestCode(requestCode);
        return request;
    }

    /**
     * True for a null, finishing or destroyed activity.
     */
    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed() ||
                activity.isFinishing();
    }
}
