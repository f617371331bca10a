/*
 * Forwards two screen-on style broadcast actions to the default EventBus as a TV_STR_ON
 * MessageEvent with null data and 0 as its last argument.
 */
package com.ju.sdk.message.mqtt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.sdk.message.mqtt.bean.MessageEvent;
import com.ju.sdk.message.mqtt.util.Const;

import org.greenrobot.eventbus.EventBus;

/**
 * STR(SCREEN_ON broadcast receiver)<br>
 *
 */
public class STRReceiver extends BroadcastReceiver {

    private static final String TAG = "HiMsgSdk-STRReceiver";

    public STRReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String str = intent.getAction();
        LogUtil.i(TAG, "received str = " + str);
        // TextUtils.equals accepts a null action, which matches neither constant, so unknown or
        // missing actions are only logged.
        if (TextUtils.equals(str, Const.STR_SCREEN_ON) || TextUtils.equals(str, Const.STR_ACTION_PANEL_ON)) {
            EventBus.getDefault().post(new MessageEvent(Const.TV_STR_ON, null, 0));
        }
    }
}
