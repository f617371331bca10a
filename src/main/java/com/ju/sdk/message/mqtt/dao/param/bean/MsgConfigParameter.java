/*
 * Message configuration parameter: forceUpdate goes to AbsParameter, and it is valid only when its
 * data is present and itself valid.
 */
package com.ju.sdk.message.mqtt.dao.param.bean;

import com.ju.sdk.message.mqtt.bean.jsonbean.MsgConfigBean;

public class MsgConfigParameter extends AbsParameter<MsgConfigBean> {

    public MsgConfigParameter(boolean forceUpdate) {
        super(forceUpdate);
    }

    @Override
    public boolean isValid() {
        return getData() != null && getData().isValid();
    }

}
