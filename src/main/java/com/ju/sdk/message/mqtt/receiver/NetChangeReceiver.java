/*
 * Turns each connectivity-change broadcast into an EventBus message. It checks
 * CommonUtils.isNetworkAvailable and posts a MSG_NET_CHANGE MessageEvent only when an active
 * network is connected; a lost connection posts nothing.
 */
package com.ju.sdk.message.mqtt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ju.lib.utils.log.LogUtil;
import com.ju.sdk.message.mqtt.bean.MessageEvent;
import com.ju.sdk.message.mqtt.util.CommonUtils;
import com.ju.sdk.message.mqtt.util.Const;

import org.greenrobot.eventbus.EventBus;

public class NetChangeReceiver extends BroadcastReceiver {

    public static final String TAG = "HiMsgSdk-NetChangeReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.i(TAG, "received Net Change.");
        boolean isNetworkAvailable = CommonUtils.isNetworkAvailable(context);
        LogUtil.i(TAG, "received Net Change, isNetworkAvailable:.", isNetworkAvailable);
        if (isNetworkAvailable) {
            // The third argument is PULL_DELAYTIME / 2, that is 60000 / 2 = 30000.
            EventBus.getDefault().post(new MessageEvent(Const.MSG_NET_CHANGE, null, Const.PULL_DELAYTIME / 2));
        }
    }

}
