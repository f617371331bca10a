/*
 * GET request for user search results; getUrl ignores its parameter and always returns
 * Constants.Function.USER_SEARCH_RESULT.
 */
package com.ju.component.search.unified.user;

import com.ju.component.search.old.common.Constants;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * 用户搜索请求
 */
public class FriendInputSearchBean extends AbsGetRequestBean<FriendInputSearchResp,
        FriendInputSearchParam> {

    @Override
    protected String getUrl(FriendInputSearchParam friendInputSearchParam) {
        return Constants.Function.USER_SEARCH_RESULT;
    }
}
