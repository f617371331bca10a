/*
 * Request bean that fetches activity resources as an ActivityResourceResp. getUrl returns one
 * fixed address and does not use the SearchAdParam it is given.
 */
package com.ju.component.search.unified.ad;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.detail.liveedu.entity.response.ActivityResourceResp;

public class SearchAdBean extends AbsGetRequestBean<ActivityResourceResp, SearchAdParam>{


    @Override
    protected String getUrl(SearchAdParam param) {
        return "http://layout-launcher.example/api/activityResources";
    }
}
