/*
 * Chain link that supplies the MQTT hub configuration. It uses the bean cached in the
 * MqttConfigManger singleton when that bean is valid. Otherwise it requests a fresh one with the
 * current token and maps the reply onto the NetworkAccessResult outcomes that drive
 * AbstractHandler's retry loop.
 */
package com.ju.sdk.message.mqtt.dao.param.handler;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.sdk.message.mqtt.HiMqttSdkInstance;
import com.ju.sdk.message.mqtt.bean.jsonbean.MqttHubConfigBean;
import com.ju.sdk.message.mqtt.dao.param.base.ChainException;
import com.ju.sdk.message.mqtt.dao.param.bean.AbsParameter;
import com.ju.sdk.message.mqtt.dao.param.bean.NetworkAccessResult;
import com.ju.sdk.message.mqtt.dao.param.bean.SocketConfigure;
import com.ju.sdk.message.mqtt.manager.DataAccessException;
import com.ju.sdk.message.mqtt.manager.MqttConfigManger;
import com.ju.sdk.message.mqtt.manager.TokenManager;

public class MqttHubConfigHandler extends AbstractHandler<MqttHubConfigBean, AbsParameter<MqttHubConfigBean>> {
    private static final String TAG = "HiMsgSdk-MqttHubConfigHandler";

    public MqttHubConfigHandler(Context context) throws ChainException {
        super(context);
    }

    @Override
    protected AbsParameter<MqttHubConfigBean> getParameter(SocketConfigure configure) {
        return configure.getMqttHubConfigBean();
    }

    @Override
    protected MqttHubConfigBean getParameterContent(SocketConfigure configure) {
        // An invalid cached value is reported as null, so handle treats it as missing and falls
        // through to the server.
        MqttHubConfigBean param = MqttConfigManger.getInstance().getmMqttHubConfigBean();
        if (param != null && param.isValid()) {
            return param;
        }
        return null;
    }

    @Override
    protected NetworkAccessResult updateParameterContent(SocketConfigure configure) {
        String token = TokenManager.getInstance(getContext()).getToken();
        MqttHubConfigBean config = null;
        NetworkAccessResult.Result result = NetworkAccessResult.Result.Fail;
        // Passed through unchanged; the manager appends its refresh flag to the request when this
        // is true.
        boolean reGetConfig = configure.isReGetConfig();
        try {
            LogUtil.i(TAG, "MqttHubConfigHandler updateParameterContent start");
            // 去服务器获取config
            config = MqttConfigManger.getInstance().getMqttHubConfigBean(reGetConfig, token, HiMqttSdkInstance.getInstance().getContext());
            LogUtil.i(TAG, "ConfigureHandler, updateParameterContent(), configsInfo : " + config);
            // A null config, from an empty or unparsable reply, is retried as Fail; a reply that
            // is neither successful nor token-expired is Error and stops the chain with code 4.
            if (config == null) {
                result = NetworkAccessResult.Result.Fail;
            } else if (config.isSuccess()) {
                result = NetworkAccessResult.Result.Success;
            } else if (config.isTokenExpire()) {
                result = NetworkAccessResult.Result.TokenExpired;
            } else {
                result = NetworkAccessResult.Result.Error;
            }
        } catch (DataAccessException e) {
            e.printStackTrace();
            // Code 1, RESPONSE_BODY_IS_NULL, is treated as a final Error; every other code becomes
            // a retriable Fail.
            if (e.getCode() == 1) {
                result = NetworkAccessResult.Result.Error;
            } else {
                result = NetworkAccessResult.Result.Fail;
            }

        }

        // 返回一个NetworkAccessResult对象
        return new NetworkAccessResult(result, config);
    }

    @Override
    public HandlerType getHandlerType() {
        return HandlerType.MqttHubConfigHandler;
    }

}
