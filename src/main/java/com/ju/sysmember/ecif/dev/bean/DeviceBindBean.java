/*
 * Ties the string-posting request base to MsgContentParam and a fixed endpoint; getUrl ignores its
 * argument, so every bind request targets one address.
 */
package com.ju.sysmember.ecif.dev.bean;

import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysmember.ecif.dev.entity.MsgContentParam;

public class DeviceBindBean extends AbsPostStringRequestBean<String, MsgContentParam> {

    private static final String TAG = DeviceBindBean.class.getSimpleName();

    @Override
    protected String getUrl(final MsgContentParam param) {
        return "http://member-api.example/ecif/dev/bind/save";
    }

}
