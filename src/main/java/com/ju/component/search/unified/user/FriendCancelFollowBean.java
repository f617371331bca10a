package com.ju.component.search.unified.user;

import com.ju.component.search.old.common.Constants;
import com.ju.syscommon.bean.AbsPostStringRequestBean;

/**
 * 用户取消关注请求
 */
public class FriendCancelFollowBean extends AbsPostStringRequestBean<FriendFollowResp, FriendFollowParam> {

    @Override
    protected String getUrl(FriendFollowParam param) {
        return Constants.Function.USER_CANCEL_FOLLOW;
    }
}
