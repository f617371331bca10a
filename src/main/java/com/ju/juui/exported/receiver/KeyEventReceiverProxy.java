/*
 * Turns one broadcast action, a microphone double-click, into a start request for the key event
 * service, tagging the service intent with a KEY_EVENT_TYPE extra. Any other action, or a null
 * intent, is only logged.
 */
package com.ju.juui.exported.receiver;

import android.content.Context;
import android.content.Intent;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.PlatComponentContextHolder;
import com.ju.middleware.exported.receiver.AbsExportedReceiverProxy;
import com.ju.middleware.key.KeyEventService;

public class KeyEventReceiverProxy extends AbsExportedReceiverProxy {

    private static final String TAG = "KeyEventReceiverProxy";
    private static final String ACTION_MICROPHONE_DOUBLECLICK = "com.zalmevik.key.Microphone.doubleclick";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent yields a null action, which fails the equals check below, so no service is
        // started.
        String action = intent != null ? intent.getAction() : null;
        LogUtil.i(TAG, "onReceive :", action);
        if (ACTION_MICROPHONE_DOUBLECLICK.equals(action)) {
            // The service intent is built on the platform application context taken from the
            // holder, not the context passed to onReceive.
            Context appCtx = PlatComponentContextHolder.get().getApplication();
            Intent startIntent = new Intent(appCtx, KeyEventService.class);
            startIntent.putExtra("KEY_EVENT_TYPE", "Microphone.doubleclick");
            appCtx.startService(startIntent);
        }
    }
}
