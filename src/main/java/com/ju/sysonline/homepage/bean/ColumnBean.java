/*
 * Fetches the column list as a cached home page GET request and parses the reply into
 * ColumnResponse through a CacheParserBean.
 */
package com.ju.sysonline.homepage.bean;

import com.ju.syscommon.bean.AbsParserBean;
import com.ju.syscommon.bean.CacheParserBean;
import com.ju.sysonline.homepage.entity.request.ColumnParam;
import com.ju.sysonline.homepage.entity.response.ColumnResponse;

public class ColumnBean extends BaseMainPageGetBean<ColumnResponse, ColumnParam> {

    private static final String TAG = "SideBarBean";

    @Override
    protected AbsParserBean<ColumnResponse> createParseBean() {
        return new CacheParserBean<>(ColumnResponse.class);
    }

    /**
     * Returns the same endpoint for any param.
     */
    @Override
    protected String getUrl(ColumnParam param) {
        return "http://home-api.example/api/columns";
    }

}
