/*
 * Handles two broadcast actions. Message-service channel broadcasts pass their type and content to
 * RightsMessageUtils.dealMessageAction. Refresh broadcasts from other apps trigger a rights
 * refresh, unless the sending package is this app's own.
 */
package com.ju.component.rights.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.utils.RightsMessageUtils;
import com.ju.lib.utils.log.LogUtil;

/**
 * 版权组件接收消息及权益刷新广播
 */
public class RightsMessageReceiver extends BroadcastReceiver {

    public static final String KEY_SERVICE_MSG_TYPE = "msgType";
    public static final String KEY_MSG_CONTENT = "msgContent";
    private static final String TAG = "RightsMessageReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        LogUtil.i(TAG, "received action = ", action, " context is ", context);
        if (action.equals("messageservice.applicationchannel.broadcast")) {
            // Without extras nothing is handled. A missing msgType reads as 0 and a missing
            // content as null.
            if (bundle != null) {
                final int serviceMsgType = bundle.getInt(KEY_SERVICE_MSG_TYPE, 0);
                final String messageContent = bundle.getString(KEY_MSG_CONTENT);
                LogUtil.d(TAG, "serviceMsgType = ", serviceMsgType, " messageContent is ", messageContent);
                RightsMessageUtils.dealMessageAction(context, serviceMsgType, messageContent);
            }
        } else if ("com.ju.third.rights.refresh".equals(action)) {
            //其他应用发出的刷新广播，刷新权益
            String originPackage = intent.getStringExtra("originPackage");
            // The package name stays "" when there is no context, and an empty name ends handling
            // below.
            String currentPackageName = "";
            if (context != null) {
                currentPackageName = context.getPackageName();
            }
            LogUtil.i("RightsRefreshReceiver action is ", action, " packageName is ",
                    originPackage, " currentPackageName is ", currentPackageName);
            // A refresh sent by this same app is ignored. A missing originPackage never matches,
            // so that broadcast still refreshes.
            if (TextUtils.isEmpty(currentPackageName) || currentPackageName.equals(originPackage)) {
                return;
            }
            if ("com.ju.third.rights.refresh".equals(action)) {
                // The refresh is started with an empty first argument and the value 2.
                RightsAssistantUtil.getInstance().refreshUserRights("", 2);
            }
        }
    }
}
