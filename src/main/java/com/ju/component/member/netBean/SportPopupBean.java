/*
 * GET request bean that reads a GiftReceiveReply for SportPopupParam from a fixed address.
 */
package com.ju.component.member.netBean;

import com.ju.component.member.entity.GiftReceiveReply;
import com.ju.component.member.netParam.SportPopupParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class SportPopupBean extends AbsGetRequestBean<GiftReceiveReply, SportPopupParam>{

    @Override
    protected String getUrl(SportPopupParam params) {
        return "http://activity.example/v1.0/cssactivity/sportactivity/popup";
    }
}
