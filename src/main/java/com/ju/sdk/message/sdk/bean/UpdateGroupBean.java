/*
 * Ties the group-update call to IMUpdateGroupParam and IMReleaseResp through one fixed address;
 * getUrl ignores its argument.
 */
package com.ju.sdk.message.sdk.bean;

import com.ju.sdk.message.mqtt.bean.IMUpdateGroupParam;
import com.ju.sdk.message.mqtt.bean.resp.IMReleaseResp;
import com.ju.syscommon.bean.AbsPostStringRequestBean;

public class UpdateGroupBean extends AbsPostStringRequestBean<IMReleaseResp, IMUpdateGroupParam> {
    @Override
    protected String getUrl(IMUpdateGroupParam param) {
        return "http://mqtt-msg.example/gmapi/v2.0/group/update";
    }
}
