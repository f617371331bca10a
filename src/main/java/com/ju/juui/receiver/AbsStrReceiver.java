/*
 * A broadcast receiver base that ignores a null intent and otherwise logs the received action. No
 * action leads to further work: the only case, ACTION_STR_POWER_ON, just breaks. Subclasses add
 * behavior by overriding onReceive, and the action constants are shared with them.
 */
package com.ju.juui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ju.lib.utils.log.LogUtil;

/**
 *  唤醒和开机广播
 */
public abstract class AbsStrReceiver extends  BroadcastReceiver {

    /**
     * 开机广播
     */
    public static final String ACTION_STR_POWER_ON = "android.intent.action.ACTION_PANEL_ON";

    /**
     * 关机广播
     */
    public static final String ACTION_STR_POWER_OFF = "android.intent.action.ACTION_PREPARE_SHUTDOWN";

    /**
     * 亮屏
     */
    protected static final String SCREEN_ON_ACTION = "android.intent.action.SCREEN_ON";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent returns before logging, since the action is read on the next line.
        if (intent==null) {
            return;
        }
        LogUtil.i("LIVEEDU STRReceiver:",intent.getAction());
        switch (intent.getAction()) {
            case ACTION_STR_POWER_ON:
                break;
        }
    }
}
