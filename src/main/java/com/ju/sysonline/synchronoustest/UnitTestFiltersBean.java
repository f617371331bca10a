/*
 * Describes a GET request for the unit test filters, tied to UnitTestFiltersResultResp and
 * UnitTestFiltersParam.
 */
package com.ju.sysonline.synchronoustest;

import com.ju.syscommon.bean.AbsGetRequestBean;

public class UnitTestFiltersBean extends AbsGetRequestBean<UnitTestFiltersResultResp, UnitTestFiltersParam> {
    @Override
    protected String getUrl(UnitTestFiltersParam param) {
        StringBuilder sb = new StringBuilder();
        sb.append("https://service.example").append("/")
                .append("api/v1.0/eduBizApi/unitTest/filters");
        return sb.toString();
    }
}
