/*
 * Implements the public HiImManager API as a thin layer over the HiMqttSdk singleton. Each method
 * forwards its arguments there, turning message beans into JSON first and mapping send failures
 * onto the caller's callback. initSDK must run first, because it performs HiMqttSdk.init and
 * stores the context that getGroupManager later passes on.
 */
package com.ju.sdk.message.sdk;

import android.content.Context;

import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sdk.message.mqtt.HiMqttSdk;
import com.ju.sdk.message.mqtt.HiMqttSdkException;
import com.ju.sdk.message.mqtt.bean.V2MessageBean;
import com.ju.sdk.message.mqtt.util.CommonUtils;
import com.ju.sdk.message.sdk.group.HiImGroupManager;

/**
 * IM管理，初始化和登录app
 *
 */
public class HiImManagerImpl extends HiImManager {

    private static final String TAG = "HiMsgSdk-HiMqttManagerImpl";

    private Context mContext;

    /**
     * 生成单例模式的HiImManagerImpl对象
     *
     * @return HiImManagerImpl实例
     */
    public static HiImManagerImpl getInstance() {
        // Holder idiom: the instance is created on the first call, when HiImManagerImplHolder is
        // initialized. Class initialization makes this thread-safe without locking.
        return HiImManagerImplHolder.hiMqttManagerImpl;
    }

    /*
     * 生成单例模式的HiImManagerImpl对象
     */
    private static class HiImManagerImplHolder {
        private static final HiImManagerImpl hiMqttManagerImpl = new HiImManagerImpl();
    }

    @Override
    public boolean initSDK(Context context, String refAppKey) {
        // Both channel flags are false and the signing secret is empty; only the app key comes
        // from the caller.
        HiImConfig imConfig = new HiImConfig(false, false, refAppKey, "");
        return initSDK(context, imConfig);
    }

    @Override
    public boolean initSDK(Context context, HiImConfig imConfig) {
        boolean isInit = false;
        // A null context throws here, outside the try, so the exception propagates instead of the
        // method returning false.
        mContext = context.getApplicationContext();
        try {
            HiMqttSdk.getInstance().init(mContext,imConfig);
            isInit = true;
        } catch (HiMqttSdkException e) {
            e.printStackTrace();
        }
        // Returns true only when init completes without a HiMqttSdkException; other exception
        // types are not caught.
        return isInit;

    }

    @Override
    public void onLoginStatusChanged(int logType, String tinyId, String token) {
        // onTokenChanged forwards to HiMqttSdk.onTokenChanged, so that call runs first. The login
        // status is forwarded only when it reports true.
        boolean isValid = onTokenChanged(logType, tinyId, token);
        if (isValid) {
            try {
                HiMqttSdk.getInstance().onLoginStatusChanged(logType, tinyId, token);
            } catch (HiMqttSdkException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onTokenChanged(int logType, String tinyId, String token) {
        return HiMqttSdk.getInstance().onTokenChanged(logType, tinyId, token);
    }

    @Override
    public void logout(HiImCallback imCallback) {

    }

    @Override
    public void login(String tinyID, Object token, HiImCallback imcallback) {
        HiMqttSdk.getInstance().login(imcallback);
    }

    @Override
    public void sendC2CMessage(V2MessageBean v2MessageBeanN, HiImValueCallback<String> callback) {
        // The bean is serialized with JsonUtil1 and sent through the String overload, so both
        // overloads share the same error handling.
        String jsonString = JsonUtil1.toJson(v2MessageBeanN);
        sendC2CMessage(jsonString, callback);
    }

    @Override
    public void sendC2CMessage(String message, HiImValueCallback<String> callback) {
        try {
            HiMqttSdk.getInstance().sendMessage(message, callback);
        } catch (HiMqttSdkException e) {
            LogUtil.e(TAG, e);
            if (callback != null) {
                // On a HiMqttSdkException, the callback gets code -1 with the exception text, and
                // the failure is also reported under code 008014.
                callback.onError(-1, e.toString());
            }
            CommonUtils.reportExceptionPushMessage("008014"," SdkNotInit !!"+e.toString());
        }
    }

    @Override
    public void sendGroupMessage(V2MessageBean anyspotNotify, HiImValueCallback<String> callback) {

        String jsonString = JsonUtil1.toJson(anyspotNotify);
        sendGroupMessage(jsonString, callback);

    }

    @Override
    public void sendGroupMessage(String anyspotNotify, HiImValueCallback<String> callback) {

        try {
            // C2C and group sends go through the same HiMqttSdk.sendMessage call. The two paths
            // differ only in the report text on failure.
            HiMqttSdk.getInstance().sendMessage(anyspotNotify, callback);
        } catch (HiMqttSdkException e) {
            LogUtil.e(TAG, e);
            if (callback != null) {
                callback.onError(-1, e.toString());
            }
            CommonUtils.reportExceptionPushMessage("008014", e.toString());

        }
    }

    @Override
    public void addMessageListener(HiImMessageListener l) {
        HiMqttSdk.getInstance().addMessageListener(l);
    }

    @Override
    public void removeMessageListener(HiImMessageListener l) {
        HiMqttSdk.getInstance().removeMessageListener(l);
    }

    @Override
    public void addConnectionListener(HiImConnectionListener l) {
        try {
            // Unlike the other listener methods, this one catches and prints any exception.
            HiMqttSdk.getInstance().addConnectionListener(l);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeConnectionListener(HiImConnectionListener l) {
        HiMqttSdk.getInstance().removeConnectionListener(l);
    }

    @Override
    public HiImGroupManager getGroupManager() {
        // mContext is null until initSDK has run, so a call made earlier passes null.
        return HiImGroupManager.getInstance(mContext);
    }

    @Override
    public void setCleanSession(boolean isNeedClean) {
        HiMqttSdk.getInstance().setCleanSession(isNeedClean);
    }
}
