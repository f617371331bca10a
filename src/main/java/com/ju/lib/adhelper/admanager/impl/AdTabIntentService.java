/*
 * IntentService for content requests from AdHelperImpl.getAdContent with code "ad_tab". It reads
 * the Messenger, request param and listener hash code from the Intent and passes them to
 * loadAdContent for the reply.
 */
package com.ju.lib.adhelper.admanager.impl;

import android.content.Intent;
import android.os.Messenger;

import com.ju.lib.adhelper.admanager.bean.AdContentRequestParam;
import com.ju.lib.utils.log.LogUtil;

import java.io.Serializable;

public class AdTabIntentService extends AdBaseIntentService {
    private static final String TAG = "AdTabIntentService";
    @Override
    protected void onHandleIntent1(Intent intent) {
        if (intent == null) {
            LogUtil.e(TAG, "onHandleIntent ===>: intent is null");
            return;
        }
        Messenger messenger = null;
        if(intent.getExtras() != null) {
            messenger = (Messenger) intent.getExtras().get(KEY_MESSAGER);
        }

        // A missing extras bundle also ends here, and the caller's listener then never hears back.
        if(messenger == null) {
            LogUtil.e(TAG, "onHandleIntent ===>:messenger is null");
            return;
        }

        Serializable param = intent.getSerializableExtra(KEY_REQUEST_PARAM);
        int hashCode = intent.getIntExtra(KEY_HASHCODE, -1);

        if(param == null) {
            LogUtil.e(TAG, "onHandleIntent ===>:request param is null");
            return;
        }

        LogUtil.d(TAG,"param = ",param, ", hashCode = ",hashCode);
        // Any param that is not an AdContentRequestParam is ignored and no reply is sent.
        if (param instanceof AdContentRequestParam) {
            loadAdContent((AdContentRequestParam) param, hashCode, messenger);
        }
    }
}
