/*
 * Receives Android broadcasts and, only when the action is ACTION_STR_POWER_ON, passes that action
 * string to the IStrEventListener that EventCenter returns; any other action is only logged.
 */
package com.ju.lib.datareportV2.str;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.eventcenter.EventCenter;

/**
 * For android input channel.str<br/>
 * 
 * 
 */
public class StrReceiver extends BroadcastReceiver {

    static final String ACTION_STR_POWER_OFF = "android.intent.action.ACTION_PREPARE_SHUTDOWN";

    public static final String ACTION_STR_POWER_ON = "android.intent.action.ACTION_PANEL_ON";

    public static final String TAG = StrReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        LogReportUtils.writeLog(TAG, "onReceive()...");
        // A null intent ends handling after the first log line, before getAction() is called on
        // it.
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        LogReportUtils.writeLog(TAG, "onReceive()", "->", "action =", action);

        // equals is called on the constant, so a null action simply fails the match.
        if (ACTION_STR_POWER_ON.equals(action)) {
            EventCenter
                .getInstance().getEventListener(IStrEventListener.class).onStrPowerOn(ACTION_STR_POWER_ON);
        }
    }
}
