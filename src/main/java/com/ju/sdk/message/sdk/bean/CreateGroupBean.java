/*
 * Ties the group-create call to IMCreateGroupParam and IMCreateGroupResp through one fixed
 * address; getUrl ignores its argument and all other request handling is inherited unchanged.
 */
package com.ju.sdk.message.sdk.bean;

import com.ju.sdk.message.mqtt.bean.IMCreateGroupParam;
import com.ju.sdk.message.mqtt.bean.resp.IMCreateGroupResp;
import com.ju.syscommon.bean.AbsPostStringRequestBean;

public class CreateGroupBean extends AbsPostStringRequestBean<IMCreateGroupResp, IMCreateGroupParam> {
    @Override
    protected String getUrl(IMCreateGroupParam param) {
        return "http://mqtt-msg.example/gmapi/v2.0/group/create";
    }
}
