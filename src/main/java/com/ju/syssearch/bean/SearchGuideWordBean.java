/*
 * Ties SearchGuideWordParam to SearchGuideWordResp through AbsGetRequestBean; getUrl ignores its
 * argument and always returns HttpUrlConfig.SEARCH_GUIDE_WORD as the request address.
 */
package com.ju.syssearch.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.syssearch.HttpUrlConfig;
import com.ju.syssearch.entity.SearchGuideWordParam;
import com.ju.syssearch.entity.SearchGuideWordResp;

public class SearchGuideWordBean extends AbsGetRequestBean<SearchGuideWordResp, SearchGuideWordParam> {

    @Override
    protected String getUrl(SearchGuideWordParam baseParam) {
        return HttpUrlConfig.SEARCH_GUIDE_WORD;
    }

}
