/*
 * Holds the hub configuration bean and passes forceUpdate to AbsParameter; valid only when data
 * exists and the bean reports itself valid.
 */
package com.ju.sdk.message.mqtt.dao.param.bean;

import com.ju.sdk.message.mqtt.bean.jsonbean.MqttHubConfigBean;

/**
 * mqtt hub 控制插件
 */
public class MqttHubConfigParameter extends AbsParameter<MqttHubConfigBean> {


    public MqttHubConfigParameter(boolean forceUpdate) {
        super(forceUpdate);
    }

    @Override
    public boolean isValid() {
        return getData() != null && getData().isValid();
    }
}
