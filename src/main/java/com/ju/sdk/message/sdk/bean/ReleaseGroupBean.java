/*
 * Ties the group-release call to IMReleaseGroupParam and IMReleaseResp through one fixed address;
 * getUrl ignores its argument.
 */
package com.ju.sdk.message.sdk.bean;

import com.ju.sdk.message.mqtt.bean.IMReleaseGroupParam;
import com.ju.sdk.message.mqtt.bean.resp.IMReleaseResp;
import com.ju.syscommon.bean.AbsPostStringRequestBean;

public class ReleaseGroupBean extends AbsPostStringRequestBean<IMReleaseResp, IMReleaseGroupParam> {
    @Override
    protected String getUrl(IMReleaseGroupParam param) {
        return "http://mqtt-msg.example/gmapi/v2.0/group/release";
    }
}
