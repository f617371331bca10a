/*
 * IntentService for content requests whose code maps to it in AdHelperImpl: "ad_topic",
 * "ad_detail", "ad_lb_ch_inf", "ad_search_pop" and every unrecognised code. It validates the
 * Intent extras and delegates to loadAdContent.
 */
package com.ju.lib.adhelper.admanager.impl;

import android.content.Intent;
import android.os.Messenger;

import com.ju.lib.adhelper.admanager.bean.AdContentRequestParam;
import com.ju.lib.utils.log.LogUtil;

import java.io.Serializable;

public class AdTopicIntentService extends AdBaseIntentService {
    private static final String TAG = "AdTopicIntentService";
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

        // Returning here sends no reply, so the listener entry in AdHelperImpl is never cleared.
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
        // Only an AdContentRequestParam is loaded; another type is dropped silently.
        if (param instanceof AdContentRequestParam) {
            loadAdContent((AdContentRequestParam) param, hashCode, messenger);
        }
    }
}
