/*
 * Turns incoming broadcasts into calls on the registered IRaRightChangeListener. A message-service
 * broadcast whose extras carry type 3001 and a non-empty content string is forwarded as a rights
 * push. A panel-on broadcast is forwarded as a screen-on event. Nothing is forwarded until
 * setListener has been called, and any error during handling is logged instead of thrown.
 */
package com.ju.lib.adhelper.adReward;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.lib.adhelper.adReward.adInterface.IRaRightChangeListener;
import com.ju.lib.utils.log.LogUtil;

/**
 * 推送处理服务
 */
public class RaRightReceiver extends BroadcastReceiver {

    /**
     * 消息类型
     */
    public static final String AD_KEY_SERVICE_MSG_TYPE = "msgType";
    /**
     * 消息内容
     */
    public static final String AD_KEY_MSG_CONTENT = "msgContent";

    private static final String TAG = "RaRightReceiverTAG";
    private IRaRightChangeListener mlistener;

    public void setListener(IRaRightChangeListener lis) {
        this.mlistener = lis;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            // With no listener there is nowhere to deliver the event, so the broadcast is dropped
            // before its action is even read.
            if (mlistener == null) {
                return;
            }
            String action = intent.getAction();

            Bundle bundle = intent.getExtras();

            if (TextUtils.equals("messageservice.applicationchannel.broadcast", action)) {
                if (bundle != null) {

                    // A missing msgType reads as 0, which never matches 3001, so such broadcasts
                    // are ignored.
                    int serviceMsgType = bundle.getInt(AD_KEY_SERVICE_MSG_TYPE, 0);
                    String messageContent = bundle.getString(AD_KEY_MSG_CONTENT);
                    LogUtil.d(TAG, "serviceMsgType = ", serviceMsgType, " messageContent is ", messageContent);
                    // 3001: 权益推送消息
                    if (serviceMsgType == 3001 && !TextUtils.isEmpty(messageContent)
                    ) {
                        LogUtil.i(TAG, "onRaRightPushAction");
                        mlistener.onRaRightPushAction(messageContent);
                    }

                }
            } else if (TextUtils.equals("android.intent.action.ACTION_PANEL_ON", intent.getAction())) {
                mlistener.onStrOn();
            }
        } catch (Throwable t) {
            LogUtil.e(TAG, "RaRightReceiver error", t);
        }
    }
}
