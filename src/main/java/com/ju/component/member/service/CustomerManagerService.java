/*
 * Handles account and login intents on the IntentService worker thread, one at a time, each chosen
 * by an "action" extra that ThirdLoginManagerReceiver sets. Message-service intents carry a
 * business tag: three tags may open a warning screen when the user is logged in and the app is in
 * the foreground, while other tags are reported and may send the user to the home page, depending
 * on the static isToHome flag the receiver keeps. Two login actions pass platform credentials to
 * the account entrance page, and the logout action unbinds several platform accounts. A rebind
 * message is decrypted and checked on a pool thread before a rebind and a RightsCompensationEvent
 * follow.
 */
package com.ju.component.member.service;

import android.app.ActivityManager;
import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.BaseJsonReply;
import com.ju.component.account.event.RightsCompensationEvent;
import com.ju.component.member.MemberApiImp;
import com.ju.component.member.entity.MessageServiceMsgEntity;
import com.ju.component.member.utils.MIThreadPoolUtil;
import com.ju.component.member.utils.MemberEncryptionUtils;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.router.JuUriRequest;
import com.ju.video.account.impl.AccountManager;
import com.ju.video.common.Vod40Adapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerManagerService extends IntentService {

    /**
     * HiLogin退出登录，强制退出
     */
    private static final String ACCOUNT_LOGOUT_OTHER_ACTION = "050";
    /**
     * 华数退出，HiLogin强制退出
     */
    private static final String ACCOUNT_LOGOUT_WASU = "051";
    private static final String TAG = "CustomerManagerService";
    // 咪咕渠道绑定下发消息
    private static final int REBIND_MSG_TYPE = 5;

    public CustomerManagerService() {
        super("CustomerManagerService");
    }

    /**
     * An intent whose action matches none of the four branches is dropped without any effect.
     */
    @Override protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getStringExtra("action");
        Bundle bundle = intent.getExtras();
        LogUtil.d(TAG, "action=" + action);
        if (ThirdLoginManagerReceiver.ACTION_MESSAGE_SERVICE.equals(action)) {
            String businessTag = intent.getStringExtra(ThirdLoginManagerReceiver.KEY_SERVICE_MSG_TYPE);
            if (bundle != null) {
                // msgType reads as 0 when absent; dealMiguBindMessage returns at once unless it is
                // 3001 with non-empty content.
                int serviceMsgType = bundle.getInt("msgType", 0);
                String messageContent = bundle.getString("msgContent");
                LogUtil.d(TAG, "serviceMsgType = ", serviceMsgType,
                    " messageContent is ", messageContent);
                dealMiguBindMessage(serviceMsgType, messageContent);
            }
            // This report goes out for every message-service intent, before buildMessageAction
            // decides whether anything is shown.
            SystemReportManager.getInstance(this)
                .reportExceptionLogInfo("080",
                    "008",
                    "supperApp",
                    "CustomerManagerService show memberTipActivity  businessTag is " + businessTag, null);
            buildMessageAction(businessTag, intent);
        } else if (ThirdLoginManagerReceiver.WASU_LOGIN.equals(action)) {
            // The user key and token become userId and thirdToken, while only the TV and device
            // ids are packed into the snsInfoEx JSON.
            String wasuTvId = Vod40Adapter.getTvIdWasu();
            String wasuDeviceId = Vod40Adapter.getDeviceIdWasu();
            String wasuUserKey = Vod40Adapter.getUserKeyWasu();
            String wasuToken = Vod40Adapter.getTokenWasu();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("wasuTvId", wasuTvId);
                jsonObject.put("wasuDeviceId", wasuDeviceId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String snsInfo = jsonObject.toString();
            JuUriRequest toAccount = new JuUriRequest(this, "AccountUI", "/lrentrance");
            Bundle extras = new Bundle();
            extras.putBoolean("isThirdLogin", true);
            extras.putString("thirdPlatformId", "1102");
            extras.putString("thirdToken", wasuToken);
            extras.putString("userId", wasuUserKey);
            extras.putString("snsInfoEx", snsInfo);
            extras.putString("thirdLoginFlag", "1");
            // NEW_TASK is needed because a Service has no activity task of its own to start the
            // page in.
            toAccount.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            toAccount.putExtras(extras);
            toAccount.start();
        } else if (ThirdLoginManagerReceiver.QQ_LOGIN.equals(action)) {
            LogUtil.d(TAG, "action is qqlogin, now start examplevendor account bind UI");
            String token = intent.getStringExtra("token");
            String openId = intent.getStringExtra("openid");
            // Without an openid no account page is opened; an empty token does not stop it.
            if (TextUtils.isEmpty(openId)) {
                LogUtil.i(TAG, "openid is empty, return ");
                return;
            }
            JuUriRequest toAccount = new JuUriRequest(this, "AccountUI", "/lrentrance");
            Bundle extras = new Bundle();
            extras.putBoolean("isThirdLogin", true);
            extras.putString("thirdPlatformId", "1101");
            extras.putString("thirdToken", token);
            extras.putString("userId", openId);
            extras.putString("thirdLoginFlag", "1");
            toAccount.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            toAccount.putExtras(extras);
            toAccount.start();
        } else if (ThirdLoginManagerReceiver.WASU_LOGOUT.equals(action)) {
            reportException("080",
                ACCOUNT_LOGOUT_WASU,
                "wasu logout ,so examplevendor logout");
            AccountManager.getInstance().unbind("HUASHU", null);
            // The second unbind happens only when the licence code for that key equals
            // LicenseHelper.LICENSE_CODE; unbindOtherSdks then removes three more accounts.
            if (LicenseHelper.getLicenseCode("youku").equals(LicenseHelper.LICENSE_CODE)) {
                AccountManager.getInstance().unbind("YOUKU", null);
            }
            unbindOtherSdks();
        }
    }

    // 处理咪咕绑定消息
    private void dealMiguBindMessage(int msgType, String messageContent) {
        LogUtil.d(TAG, "dealMiguBindMessage type = ", msgType, "content = ", messageContent);
        // Parsing, decryption and the account calls run on the MIThreadPoolUtil executor, not on
        // the service's worker thread.
        if (msgType != 3001 || TextUtils.isEmpty(messageContent)) {
            return;
        }
        MIThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override public void run() {
                MessageServiceMsgEntity messageServiceMsg = JsonUtil.parse(messageContent, MessageServiceMsgEntity.class);
                // Stops unless the parsed message has msgType REBIND_MSG_TYPE (5) and a non-empty
                // phone value.
                if (messageServiceMsg == null || REBIND_MSG_TYPE != messageServiceMsg.msgType || TextUtils.isEmpty(messageServiceMsg.phone)) {
                    return;
                }
                String decryptPhone = MemberEncryptionUtils.decrypt256(messageServiceMsg.phone);
                // If the account info API is absent, nothing else happens, not even the event.
                if (MemberApiImp.getAccountInfoApi() != null) {
                    String oldPhone = MemberApiImp.getAccountInfoApi().syncGetData(AccountCustomerInfo.class).thirdMobilePhone;
                    LogUtil.d(TAG, "newPhone = ", decryptPhone, "oldPhone = ", oldPhone);

                    // Example: decrypted "A" against stored "B" refreshes customer info and sends
                    // the event when the refresh reports success or failure; "A" against "A", or
                    // an empty decrypted value, sends the event at once.
                    if (!TextUtils.isEmpty(decryptPhone) && !decryptPhone.equals(oldPhone)) {
                        MemberApiImp.getAccountInfoApi().asyncGetAccountCustomerInfo(4, new ICallback<Boolean>() {
                            @Override public void onSuccess(Boolean aBoolean) {
                                LogUtil.d(TAG, "getCusInfo result is ", aBoolean);
                                sentMiguEvent();
                            }

                            @Override public void onFailure(int errorCode, String errorMsg) {
                                LogUtil.d(TAG, "getCusInfo result is fail i = ", errorCode, "s = ", errorMsg);
                                sentMiguEvent();
                            }
                        });
                    } else {
                        LogUtil.d(TAG, "getCusInfo phone is diff");
                        sentMiguEvent();
                    }
                }
            }
        });
    }

    /**
     * Rebinds the account under that key and posts a RightsCompensationEvent with code "10007";
     * every path in dealMiguBindMessage that gets past the API check ends here.
     */
    private void sentMiguEvent(){
        LogUtil.d(TAG, "sentMiguEvent");
        AccountManager.getInstance().rebind("MIGU");
        MemberApiImp.getPlatService(IEventDistributionService.class).postEvent(new RightsCompensationEvent("10007"));
    }

    private void unbindOtherSdks() { // 退出爱奇艺、网宿、SKGARDEN SDK
        AccountManager.getInstance().unbind("IQIYI", null);
        AccountManager.getInstance().unbind("WANGSU", null);
        AccountManager.getInstance().unbind("SKGARDEN", null);
    }

    private void buildMessageAction(String businessTag, Intent intent) {
        // A null intent or empty tag does nothing more; the report in onHandleIntent has already
        // been sent.
        if (intent == null || TextUtils.isEmpty(businessTag)) {
            return;
        }
        // Only the three tags accepted by showDialog can open a screen; every other tag takes the
        // reporting branch.
        if (showDialog(businessTag)) {
            String messageContent = intent.getStringExtra("msgContent");
            MemberMsgBean memberMsg = JsonUtil.parse(messageContent, MemberMsgBean.class);

            String deviceId = memberMsg == null ? null : memberMsg.getDeviceId();
            // A message whose deviceId equals this device's id is skipped. The checks run in
            // order, device id, login, foreground, and only the foreground check reports when it
            // fails.
            if (!TextUtils.isEmpty(deviceId) && deviceId.equals(DeviceAbility.INFO.getDeviceId(this))) {
                return;
            }
            if (!MemberApiImp.isHiLogin()) {
                LogUtil.i(TAG, "is not login no need show dialog");
                return;
            }
            if (!isAppInForeground(this)) {
                reportException("080",
                    ACCOUNT_LOGOUT_OTHER_ACTION,
                    "other device change psw ,current device logout service");
                return;
            }
            // Example: tag "1701010" opens the limit window with title, content and rule id,
            // falling back to the built-in texts when title or content is empty; "1701002" or
            // "1701004" opens the logout warning page with just the tag.
            if (ThirdLoginManagerReceiver.DEVICE_LOGOUT_LIMIT.equals(businessTag)) { // 登录设备数超限退出，业务类型：1701010
                String messageTitle = intent.getStringExtra("msgTitle");
                if (TextUtils.isEmpty(messageTitle)) {
                    messageTitle = "账号已被退出";
                }
                String content = memberMsg == null ? null : memberMsg.getContent();
                if (TextUtils.isEmpty(content)) {
                    content = "您的账号登录设备过多，为了保护您的账号安全，当前设备已被退出。若其他设备非本人登录，请尽快修改密码。";
                }
                String ruleId = memberMsg == null ? null : memberMsg.getRuleId();
                LogUtil.d(TAG, "messageTitle = ", messageTitle, "content = ", content, "ruleId = ", ruleId);
                JuUriRequest toLimitWindow = new JuUriRequest(this, "MemberUI", "/member/limitWindow");
                toLimitWindow.putExtra("title", messageTitle);
                toLimitWindow.putExtra("content", content);
                toLimitWindow.putExtra("ruleid", ruleId);
                toLimitWindow.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                toLimitWindow.start();
            }else {
                JuUriRequest toLogoutWarningActivity =
                    new JuUriRequest(this, "MemberUI", "/member/logoutWarning");
                toLogoutWarningActivity.putExtra("businessTag", businessTag);
                toLogoutWarningActivity.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                toLogoutWarningActivity.start();
            }
        } else {
            LogUtil.i(TAG, "sendLogoutBroadcast");
            reportException("080",
                ACCOUNT_LOGOUT_OTHER_ACTION,
                "current device logout service" + businessTag);
            // Only ACCOUNT_DELETE and AGREEMENT_CANCEL use isToHome. If the receiver set it true,
            // it is cleared and no home page opens, so one back-home broadcast suppresses one
            // launch; if false, the home page opens only while the app is in the foreground.
            if (ThirdLoginManagerReceiver.ACCOUNT_DELETE.equals(businessTag) || ThirdLoginManagerReceiver.AGREEMENT_CANCEL.equals(businessTag)) {
                LogUtil.i(TAG, "isToHome is ", ThirdLoginManagerReceiver.isToHome);
                if (!ThirdLoginManagerReceiver.isToHome) {
                    if (isAppInForeground(this)) {
                        JuUriRequest homeActivity =
                            new JuUriRequest(this, "HomePage", "/launcher");
                        homeActivity.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        homeActivity.start();
                    }
                } else {
                    ThirdLoginManagerReceiver.isToHome = false;
                }
            }
        }
    }

    /**
     * True for exactly RESET_PSW, DEVICE_LOGOUT and DEVICE_LOGOUT_LIMIT; a null tag gives false.
     */
    private boolean showDialog(String businessTag) {
        return ThirdLoginManagerReceiver.RESET_PSW.equals(businessTag)
            || ThirdLoginManagerReceiver.DEVICE_LOGOUT.equals(businessTag)
            || ThirdLoginManagerReceiver.DEVICE_LOGOUT_LIMIT.equals(businessTag);
    }

    private boolean isAppInForeground(Context mContext) {
        if (mContext == null) {
            LogUtil.i(TAG, "context is null");
            return false;
        }
        // The maxNum passed to getRunningTasks is 1 below SDK 34 and -10001 from 34 on; in both
        // cases only the first returned task is examined.
        int maxNum = 1;
        if (Build.VERSION.SDK_INT >= 34) {
            maxNum = -10001;
        }
        LogUtil.i("getRunningTask", "maxNum=", maxNum);
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(maxNum);
        if (tasks != null && !tasks.isEmpty()) {
            ActivityManager.RunningTaskInfo current = tasks.get(0);
            if (current != null) {
                ComponentName componentName = current.topActivity;
                // Foreground means the first task's top activity belongs to this app's package; a
                // null or empty list, a null entry or a null top activity all count as background.
                if (componentName != null && componentName.getPackageName()
                    .equals(mContext.getPackageName())) {
                    LogUtil.i(TAG, "isAppInForeground is true");
                    return true;
                }
            }
        }
        LogUtil.i(TAG, "isAppInForeground is false");
        return false;
    }

    private void reportException(String type, String location, String message) {
        // Nothing is reported when the account action API is absent, and no callback is passed, so
        // the reply is not handled here.
        if (MemberApiImp.getAccountActionApi() != null) {
            Map<String, String> params = new HashMap<>();
            params.put("eventType", type);
            params.put("eventPos", location);
            params.put("exceptionMessage", message);
            MemberApiImp.getAccountActionApi()
                .asyncActionInfo(params, BaseJsonReply.class, 2, null);
        }
    }
}
