/*
 * Receives broadcasts and routes them, by action, to CustomerManagerService or MemberActiveUtil.
 * Message-service broadcasts with one of five account business tags are forwarded to the service
 * with tag, content and title; any other message-service broadcast goes straight to
 * MemberActiveUtil.dealMiguBindMessage. The back-home action only updates the static isToHome
 * flag, which CustomerManagerService reads and resets, and the remaining actions are forwarded as
 * login or logout requests. Whether the back-home and login actions are handled here depends on
 * this app's package and on whether a fixed package is installed.
 */
package com.ju.component.member.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ju.component.member.MemberApiImp;
import com.ju.component.member.imp.template.CompositeCardView.history.utils.HistoryCardUtils;
import com.ju.component.member.utils.MemberActiveUtil;
import com.ju.lib.utils.log.LogUtil;

public class ThirdLoginManagerReceiver extends BroadcastReceiver {

    /**
     * Extra key for the business tag, used both in the incoming broadcast and in the intent sent
     * to the service.
     */
    public static final String KEY_SERVICE_MSG_TYPE = "businessTag";
    /**
     * 账号类下发消息key
     */
    public static final String KEY_MSG_TITLE = "msgTitle";
    public static final String KEY_MSG_CONTENT = "msgContent";

    public static final String RESET_PSW = "1701002"; // 重置密码
    public static final String DEVICE_LOGOUT = "1701004"; // 设备登出
    public static final String ACCOUNT_DELETE = "1701001"; // 账号注销
    public static final String AGREEMENT_CANCEL = "1701003"; // 取消协议
    /**
     * State shared with CustomerManagerService: set here on back-home broadcasts, read and cleared
     * there for account-delete and agreement-cancel tags.
     */
    public static boolean isToHome = false;
    public static final String DEVICE_LOGOUT_LIMIT = "1701010"; // 设备登出（登录设备数限制）

    /**
     * 消息服务广播
     */
    public static final String ACTION_MESSAGE_SERVICE =
        "messageservice.applicationchannel.broadcast";
    public static final String KEY_BIND_SERVICE_MSG_TYPE = "msgType";

    /**
     * 回到首页
     */
    public static final String ACTION_BACK_HOME = "com.zalmevik.safty.action.home";

    /**
     * wasu 退出登录
     */
    public static final String WASU_LOGOUT = "com.wasu.usercenter.logout";

    /**
     * qq 登录
     */
    public static final String QQ_LOGIN = "com.zalmevik.account.qqlogin";

    /**
     * wasu 登录
     */
    public static final String WASU_LOGIN = "com.wasu.usercenter.login";

    private static final String TAG = "ThirdLoginManagerReceiver";

    @Override public void onReceive(Context context, Intent intent) {

        // Every broadcast is ignored when HistoryCardUtils.isWeiDuanJu(context) returns true.
        if (HistoryCardUtils.isWeiDuanJu(context)) {
            return;
        }

        String action = intent.getAction();

        LogUtil.i(TAG, "action is ", action);
        Bundle bundle = intent.getExtras();

        if (action.equals(ACTION_MESSAGE_SERVICE)) {
            // A message-service broadcast without extras is dropped.
            if (bundle != null) {
                // A missing tag becomes "", which matches no account tag and so takes the
                // MemberActiveUtil branch.
                String businessTag = bundle.getString(KEY_SERVICE_MSG_TYPE, "");
                String msgTitle = bundle.getString(KEY_MSG_TITLE);
                LogUtil.i(TAG, "businessTag is ", businessTag);
                // Example: "1701003" is forwarded to the service; a tag outside these five is
                // handed to MemberActiveUtil instead.
                boolean isAccountMsg =
                    ACCOUNT_DELETE.equals(businessTag) || RESET_PSW.equals(businessTag)
                        || AGREEMENT_CANCEL.equals(businessTag)
                        || DEVICE_LOGOUT.equals(businessTag) || DEVICE_LOGOUT_LIMIT.equals(businessTag);
                if (isAccountMsg) {
                    String messageContent = bundle.getString(KEY_MSG_CONTENT);
                    Intent customIntent =
                        new Intent(context, CustomerManagerService.class);
                    customIntent.putExtra("action", ACTION_MESSAGE_SERVICE);
                    customIntent.putExtra(KEY_SERVICE_MSG_TYPE, businessTag);
                    customIntent.putExtra(KEY_MSG_CONTENT, messageContent);
                    customIntent.putExtra(KEY_MSG_TITLE, msgTitle);
                    // The "action" extra, not the intent action, is what the service's
                    // onHandleIntent switches on.
                    customIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startService(customIntent);
                } else {
                    // msgType reads as 0 when absent.
                    int serviceMsgType = bundle.getInt(KEY_BIND_SERVICE_MSG_TYPE, 0);
                    String messageContent = bundle.getString(KEY_MSG_CONTENT);
                    LogUtil.d(TAG, "serviceMsgType = ", serviceMsgType,
                        " messageContent is ", messageContent);
                    MemberActiveUtil.getInstance()
                        .dealMiguBindMessage(serviceMsgType, messageContent);
                }
            }
        } else if (ACTION_BACK_HOME.equals(action)) {
            // Ignored when this app is not the package isJuui checks but that package is
            // installed; otherwise a missing isToHome extra sets the flag false, and a null bundle
            // leaves it unchanged.
            if (!isJuui() && isJuuiExist(context)) {
                return;
            }
            if (bundle != null) {
                isToHome = bundle.getBoolean("isToHome", false);
                LogUtil.i(TAG, "isToHome is ", isToHome);
            }
        } else {
            // Forwarded under the opposite condition: when this app is that package or that
            // package is not installed. buildThirdBroadcast ignores actions it does not recognise.
            if (isJuui() || !isJuuiExist(context)) {
                String token = intent.getStringExtra("token");
                String openId = intent.getStringExtra("openid");
                buildThirdBroadcast(context, action, token, openId);
            }
        }
    }

    private boolean isJuui() {
        // With no application available, the app is treated as not being that package.
        if (MemberApiImp.getApplication() == null) {
            return false;
        }
        return "com.fenmevik.tv.vod".equals(MemberApiImp.getApplication().getPackageName());
    }

    /**
     * True only when the package manager finds the package; NameNotFoundException is logged and
     * leaves the result false.
     */
    private boolean isJuuiExist(Context context) {
        boolean isExist = false;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.fenmevik.tv.vod",
                PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.i("MemberUtils", e, "e.getMessage(): ");
        }
        if (packageInfo != null) {
            isExist = true;
        }
        return isExist;
    }

    /**
     * Each recognised action starts the service with a matching "action" extra; only QQ_LOGIN also
     * carries token and openid, either of which may be null.
     */
    private void buildThirdBroadcast(Context context, String action, String token, String openid) {
        Intent loginIntent;
        if (context == null) {
            return;
        }
        if (WASU_LOGIN.equals(action)) {
            loginIntent = new Intent(context, CustomerManagerService.class);
            loginIntent.putExtra("action", WASU_LOGIN);
            context.startService(loginIntent);
        } else if (QQ_LOGIN.equals(action)) {
            loginIntent = new Intent(context, CustomerManagerService.class);
            loginIntent.putExtra("action", QQ_LOGIN);
            loginIntent.putExtra("token", token);
            loginIntent.putExtra("openid", openid);
            context.startService(loginIntent);
        } else if (WASU_LOGOUT.equals(action)) {
            loginIntent = new Intent(context, CustomerManagerService.class);
            loginIntent.putExtra("action", WASU_LOGOUT);
            context.startService(loginIntent);
        }
    }
}
