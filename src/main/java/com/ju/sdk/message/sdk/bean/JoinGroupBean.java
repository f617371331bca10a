/*
 * Ties the member-join call to IMJoinQuitGroupParam and IMJoinQuitGroupResp through one fixed
 * address; getUrl ignores its argument and the rest is inherited.
 */
package com.ju.sdk.message.sdk.bean;

import com.ju.sdk.message.mqtt.bean.IMJoinQuitGroupParam;
import com.ju.sdk.message.mqtt.bean.resp.IMJoinQuitGroupResp;
import com.ju.syscommon.bean.AbsPostStringRequestBean;

public class JoinGroupBean extends AbsPostStringRequestBean<IMJoinQuitGroupResp, IMJoinQuitGroupParam> {
    @Override
    protected String getUrl(IMJoinQuitGroupParam param) {
        return "http://mqtt-msg.example/gmapi/v2.0/member/join";
    }
}
