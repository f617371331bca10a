/*
 * POST form request bean typed by GiftReceiveReply and SportRecRewardParam. It posts to the same
 * fixed address that RecRewardBean returns.
 */
package com.ju.component.member.netBean;

import com.ju.component.member.entity.GiftReceiveReply;
import com.ju.component.member.netParam.SportRecRewardParam;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class SportRecRewardBean extends AbsPostFormRequestBean<GiftReceiveReply,SportRecRewardParam>  {

    @Override
    protected String getUrl(SportRecRewardParam params) {
        return "http://activity.example/v1.0/cssactivity/sportactivity/receiveReward";
    }
}
