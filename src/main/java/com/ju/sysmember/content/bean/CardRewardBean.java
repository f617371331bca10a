/*
 * Binds CardRewardParam requests and CardRewardReply replies to AbsPostFormRequestBean; getUrl
 * ignores its argument, so every request targets one fixed endpoint.
 */
package com.ju.sysmember.content.bean;

import com.ju.syscommon.bean.AbsPostFormRequestBean;
import com.ju.sysmember.content.entity.CardRewardParam;
import com.ju.sysmember.content.entity.CardRewardReply;

public class CardRewardBean extends AbsPostFormRequestBean<CardRewardReply, CardRewardParam> {

    protected static final String URL = "https://api-css-launcher-tv.tvplatform.example/v1.0/cssactivity/task/receiveReward";

    @Override
    protected String getUrl(final CardRewardParam param) {
        return URL;
    }

}
