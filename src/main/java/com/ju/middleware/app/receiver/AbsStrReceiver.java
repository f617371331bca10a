/*
 * Only holds intent action strings: public prepare-shutdown and panel-on actions, plus a screen-on
 * action visible to subclasses and this package.
 */
package com.ju.middleware.app.receiver;

import android.content.BroadcastReceiver;

public abstract class AbsStrReceiver extends BroadcastReceiver {
    public static final String ACTION_STR_POWER_OFF = "android.intent.action.ACTION_PREPARE_SHUTDOWN";
    public static final String ACTION_STR_POWER_ON = "android.intent.action.ACTION_PANEL_ON";
    protected static final String SCREEN_ON_ACTION = "android.intent.action.SCREEN_ON";
}
