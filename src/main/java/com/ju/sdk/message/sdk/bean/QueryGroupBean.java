/*
 * Ties the group-query call to QueryGroupParam and IMQueryGroupResp through one fixed address;
 * getUrl ignores its argument.
 */
package com.ju.sdk.message.sdk.bean;

import com.ju.sdk.message.mqtt.bean.QueryGroupParam;
import com.ju.sdk.message.mqtt.bean.resp.IMQueryGroupResp;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class QueryGroupBean extends AbsGetRequestBean<IMQueryGroupResp, QueryGroupParam> {
    @Override
    protected String getUrl(QueryGroupParam queryGroupParam) {
        return "http://mqtt-msg.example/gmapi/v2.0/group/query";
    }
}
