/*
 * Defines the follow request as a string POST whose URL is always Constants.Function.USER_FOLLOW,
 * whatever the parameter holds.
 */
package com.ju.component.search.unified.user;

import com.ju.component.search.old.common.Constants;
import com.ju.syscommon.bean.AbsPostStringRequestBean;

/**
 * 用户关注请求
 */
public class FriendFollowBean extends AbsPostStringRequestBean<FriendFollowResp, FriendFollowParam> {
    @Override
    protected String getUrl(FriendFollowParam param) {
        return Constants.Function.USER_FOLLOW;
    }
}
