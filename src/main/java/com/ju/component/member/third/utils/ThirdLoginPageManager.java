/*
 * Starts third-party logins through ThirdLoginUtil and reduces each SDK outcome to LOGIN_SUCCESS
 * or LOGIN_FAILED on a ThirdLoginResultListener. Each public entry first checks whether its SDK is
 * initialised. If not, it shows a retry toast, starts initialisation without a callback and
 * reports failure at once, so the user must try again. Once the SDK is ready, the private BySdk
 * method builds an AccoutInfo keyed "HUASHU" or "TENCENT" and logs in. The TENCENT path also
 * broadcasts the returned credentials before reporting success.
 */
package com.ju.component.member.third.utils;

import android.content.Context;
import android.content.Intent;

import com.ju.component.member.third.ThirdLoginResultListener;
import com.ju.component.member.ui.base.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.account.constract.ISignListener;
import com.ju.video.account.entity.AccoutInfo;

import java.util.Map;

/**
 * description ：腾讯，华数 登陆管理类
 */

public class ThirdLoginPageManager {

    private static final String TAG = "ThirdLoginPageManager";

    /**
     * Broadcast action carrying the "token" and "openid" extras after a successful TENCENT login.
     */
    private static final String QQ_LOGIN = "com.zalmevik.account.qqlogin";

    /**
     * 启动Wasu登陆页面
     *
     * @param activity 当前activity
     * @param loginType 登陆类型
     * @param thirdLoginResultListener 登陆结果回调
     */
    public static void showWasuLogin(final Context activity, final int loginType, final ThirdLoginResultListener thirdLoginResultListener) {

        if (!ThirdLoginUtil.isInitedWasu()) {
            // sdk没初始化完毕
            LogUtil.i(TAG, "showWasuLogin >>>wasu sdk is not inited--> do init");
            if (activity != null) {
                // The 2000 ms toast is skipped when no context is given, but the listener is still
                // notified.
                JuToast.showToast(activity, R.string.member_uibase_please_try_login_again, 2000);
            }

            // No callback is passed, so nothing here retries the login when initialisation ends.
            // Failure is reported straight away.
            ThirdLoginUtil.initWasuSdk(null);

            if (null != thirdLoginResultListener) {
                thirdLoginResultListener.loginResult(MemberUtils.LoginStatus.LOGIN_FAILED);
            }
        } else {
            LogUtil.i(TAG, "showWasuLogin >>>wasu sdk is inited");
            showWasuLoginBySdk(activity, loginType, thirdLoginResultListener);
        }
    }

    private static void showWasuLoginBySdk(Context activity, int loginType, final ThirdLoginResultListener listener) {
        AccoutInfo info = new AccoutInfo("HUASHU");
        // loginType is stored in the HUASHU-specific part of AccoutInfo; AccountRecordsActivity
        // passes 1.
        info.wasuInfo.loginType = loginType;

        ThirdLoginUtil.loginAccount(activity, info, new ISignListener() {
            @Override
            public void onSignResult(int code, String message, Map<String, String> data) {
                if (listener != null) {
                    // Only code 0 counts as success; every other code, whatever the message, maps
                    // to LOGIN_FAILED. With no listener the result is discarded.
                    if (code == 0) {
                        // 登陆成功
                        listener.loginResult(MemberUtils.LoginStatus.LOGIN_SUCCESS);
                    } else {
                        listener.loginResult(MemberUtils.LoginStatus.LOGIN_FAILED);
                    }
                }
            }
        });
    }

    /**
     * 启动腾讯登录页面
     *
     */
    public static void showTencentLogin(final Context activity, final ThirdLoginResultListener thirdLoginResultListener) {
        if (!ThirdLoginUtil.isInitedTencent()) {
            // sdk没初始化完毕
            LogUtil.i(TAG, "show Tencent Login >>>tencent sdk is not inited --> do init");
            if (activity != null) {
                JuToast.showToast(activity, R.string.member_uibase_please_try_login_again, 2000);
            }

            ThirdLoginUtil.iniSdkTencent(null);
            if (null != thirdLoginResultListener) {
                thirdLoginResultListener.loginResult(MemberUtils.LoginStatus.LOGIN_FAILED);
            }
        } else {
            LogUtil.i(TAG, "show Tencent Login >>>tencent sdk is inited");
            showTencentLoginBySdk(activity, thirdLoginResultListener);
        }
    }

    private static void showTencentLoginBySdk(final Context activity, final ThirdLoginResultListener listener) {

        // Initialisation is checked again here, so a call made before the SDK is ready reports
        // failure instead of calling login.
        if (ThirdLoginUtil.isInitedTencent()) {
            ThirdLoginUtil.loginAccount(activity, new AccoutInfo("TENCENT"), new ISignListener() {
                @Override
                public void onSignResult(int code, String message, Map<String, String> data) {
                    if (code == 0) {  // 登陆成功
                        // The token and open id are read from the result map under these keys; an
                        // absent key puts a null extra on the intent.
                        String accessToken = data.get("extra_key_ten_access_token");
                        String openId = data.get("extra_key_ten_open_id");
                        LogUtil.i(TAG, "QQlogin success, info.openId=" + openId);

                        Intent intent = new Intent(QQ_LOGIN);
                        intent.putExtra("token", accessToken);
                        intent.putExtra("openid", openId);
                        // The broadcast uses the context passed in and is sent before the listener
                        // runs, so this path needs a non-null context.
                        activity.sendBroadcast(intent);
                        if (listener != null) {
                            listener.loginResult(MemberUtils.LoginStatus.LOGIN_SUCCESS);
                        }
                    } else {
                        if (listener != null) {
                            listener.loginResult(MemberUtils.LoginStatus.LOGIN_FAILED);
                        }
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.loginResult(MemberUtils.LoginStatus.LOGIN_FAILED);
            }
        }

    }
}
