package com.ju.middleware.imp.disk.imp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.broad.BroadcastUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;

/**
 * Handles the app's data directories on remote request: the message service broadcast
 * ("messageservice.applicationchannel.broadcast") with business tag BUSINESS_TAG_CLEAR_DATA carries
 * the id and the (possibly encrypted) list of paths to clear, which FileClear then clears on a pool
 * thread. Set up once per process, after the start has finished.
 */
public final class JuDataProcess {
    private static final String TAG = "JuDataProcess";

    static final String ACTION_MESSAGE_SERVICE = "messageservice.applicationchannel.broadcast";
    static final String KEY_BUSINESS_TAG = "businessTag";
    static final String KEY_MSG_ID = "msgId";
    static final String KEY_MSG_CONTENT = "msgContent";
    /**
     * Business tag of the data clear message.
     */
    static final String BUSINESS_TAG_CLEAR_DATA = "JUUI_CLEAR_DATA";

    private static volatile boolean sInited;

    private JuDataProcess() {
    }

    public static void initJuDataProcess(Context context) {
        if (context == null || sInited) {
            return;
        }
        sInited = true;
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        LogUtil.i(TAG, "initJuDataProcess");
        BroadcastUtil.registerReceiver(appContext, new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                handleMessage(appContext, intent);
            }
        }, new IntentFilter(ACTION_MESSAGE_SERVICE));
    }

    /**
     * @return true when the intent was a data clear message and its clearing was started
     */
    static boolean handleMessage(final Context context, Intent intent) {
        Bundle bundle = intent != null ? intent.getExtras() : null;
        if (bundle == null || !TextUtils.equals(BUSINESS_TAG_CLEAR_DATA, bundle.getString(KEY_BUSINESS_TAG))) {
            return false;
        }
        final String msgId = bundle.getString(KEY_MSG_ID, "");
        final String msgContent = bundle.getString(KEY_MSG_CONTENT);
        if (TextUtils.isEmpty(msgContent)) {
            LogUtil.e(TAG, "clear message without content, msgId=", msgId);
            return false;
        }
        LogUtil.i(TAG, "clear message msgId=", msgId);
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                String pkgDeviceId = context.getPackageName() + DeviceAbility.INFO.getDeviceId(context);
                new FileClear(msgId, msgContent, context, pkgDeviceId).clearFile();
            }
        });
        return true;
    }
}
