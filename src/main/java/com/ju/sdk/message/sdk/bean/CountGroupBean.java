/*
 * Ties the member-count call to IMCountGroupParam and IMCountResp through one fixed address;
 * getUrl never reads its parameter.
 */
package com.ju.sdk.message.sdk.bean;

import com.ju.sdk.message.mqtt.bean.IMCountGroupParam;
import com.ju.sdk.message.mqtt.bean.resp.IMCountResp;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class CountGroupBean extends AbsGetRequestBean<IMCountResp, IMCountGroupParam> {
    @Override
    protected String getUrl(IMCountGroupParam param) {
        return "http://mqtt-msg.example/gmapi/v2.0/member/count";
    }
}
