/*
 * Sends a device state report over HTTPS. Caller-supplied key/value pairs are merged with an
 * access token, the device ID and system parameters, serialized to JSON and posted through the
 * inherited networkAccessPost. Outcomes are only logged, and the caller receives no result.
 */
package com.ju.sdk.message.mqtt.util;

import android.content.Context;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sdk.message.mqtt.manager.BaseManager;

import java.util.HashMap;

public class UpLoadTVStateManager extends BaseManager {
    private static final String TAG = "HiMsgSdk-UpLoadTVStateManager";

    private static volatile UpLoadTVStateManager sInstance;

    /**
     * Double-checked lazy singleton. The volatile field makes the published instance visible
     * across threads.
     */
    public static UpLoadTVStateManager getInstance() {
        if (sInstance == null) {
            synchronized (UpLoadTVStateManager.class) {
                if (sInstance == null) {
                    sInstance = new UpLoadTVStateManager();
                }
            }
        }
        return sInstance;
    }


    public void uploadMqttState(HashMap<String, String> data, String token, final Context context) {
        // Null or empty data aborts before any request is built, so this method never sends the
        // token and device ID on their own.
        if (data == null || data.isEmpty()) {
            LogUtil.e(TAG,"uploadMqttState in date is null!");
            return;
        }

        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.putAll(data);
            // These puts run after putAll, so they override caller keys with the same name. For
            // example, data {deviceId=a, state=1} is sent with deviceId replaced by the
            // DeviceConfig value.
            params.put("accessToken", token);
            params.put("deviceId", DeviceConfig.getDeviceId(context));
            MessageServiceUtil.setSystemParameters(params, context);
            String content = JsonUtil.serialize(params);

            LogUtil.i(TAG, "networkAccessPost cotent:", content);
            String url = MessageServiceUtil.assembleUrl("mqtt-msg.example", "2.0/mqtt/state", "https://");
            networkAccessPost(url, content, new ICallback() {
                @Override
                public void response(HiResponse response) throws HttpException {
                    // A null response and a non-success status both go to printError. The body is
                    // read only on success.
                    if (response == null || !response.isSuccessful()) {
                        printError(response);
                    } else {
                        LogUtil.i(TAG, "response isSuccessful:", response.getBody() != null ? (response.getBody().string()) : "");
                    }
                }

                @Override
                public void failure(HiRequest request, HiResponse.Trace trace, Exception cause) {
                    if (cause != null) {
                        cause.printStackTrace();
                    }
                    LogUtil.e(TAG, "uploadMqttState failure!!!");
                }
            });


        } catch (Exception e) {
            // Exceptions thrown while building the parameters or calling networkAccessPost end
            // here and are only printed.
            e.printStackTrace();
        }
    }
}
