/*
 * Ties InputFirstSearchParam to InputFirstSearchResp through AbsGetRequestBean; getUrl ignores its
 * argument and always returns HttpUrlConfig.INPUT_FIRST_SEARCH as the request address.
 */
package com.ju.syssearch.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.syssearch.HttpUrlConfig;
import com.ju.syssearch.entity.InputFirstSearchParam;
import com.ju.syssearch.entity.InputFirstSearchResp;

public class InputFirstSearchBean extends AbsGetRequestBean<InputFirstSearchResp, InputFirstSearchParam> {

    @Override
    protected String getUrl(InputFirstSearchParam baseParam) {
        return HttpUrlConfig.INPUT_FIRST_SEARCH;
    }

}
