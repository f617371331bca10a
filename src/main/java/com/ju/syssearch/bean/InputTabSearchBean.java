/*
 * Ties InputTabSearchParam to InputTabSearchResp through AbsGetRequestBean; getUrl ignores its
 * argument and always returns HttpUrlConfig.INPUT_TAB_SEARCH as the request address.
 */
package com.ju.syssearch.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.syssearch.HttpUrlConfig;
import com.ju.syssearch.entity.InputTabSearchParam;
import com.ju.syssearch.entity.InputTabSearchResp;

public class InputTabSearchBean extends AbsGetRequestBean<InputTabSearchResp, InputTabSearchParam> {

    @Override
    protected String getUrl(InputTabSearchParam baseParam) {
        return HttpUrlConfig.INPUT_TAB_SEARCH;
    }

}
