/*
 * A GET request bean whose URL is a fixed constant. The param argument plays no part in choosing
 * the URL.
 */
package com.ju.component.search.unified.user;

import com.ju.component.search.old.common.Constants;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class FriendRecommendSearchBean extends AbsGetRequestBean<FriendRecommendSearchResp, FriendRecommendSearchParam> {

    @Override
    protected String getUrl(FriendRecommendSearchParam socialFriendRecommendSearchParam) {
        return Constants.Function.USER_SEARCH_RECOMMEND;
    }
}
