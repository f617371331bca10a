/*
 * POST form request bean that claims a reward, typed by GiftReceiveReply and RecRewardParam. Its
 * getUrl returns a fixed address.
 */
package com.ju.component.member.netBean;

import com.ju.component.member.entity.GiftReceiveReply;
import com.ju.component.member.netParam.RecRewardParam;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class RecRewardBean extends AbsPostFormRequestBean<GiftReceiveReply, RecRewardParam> {

    @Override
    protected String getUrl(RecRewardParam params) {
        return "http://activity.example/v1.0/cssactivity/sportactivity/receiveReward";
    }
}
