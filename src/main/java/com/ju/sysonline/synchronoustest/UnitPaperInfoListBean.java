/*
 * Binds UnitPaperInfoListParam input to UnitPaperInfoListResultResp through AbsGetRequestBean;
 * getUrl ignores its argument and returns one fixed URL.
 */
package com.ju.sysonline.synchronoustest;

import com.ju.syscommon.bean.AbsGetRequestBean;

public class UnitPaperInfoListBean extends AbsGetRequestBean<UnitPaperInfoListResultResp, UnitPaperInfoListParam> {
    @Override
    protected String getUrl(UnitPaperInfoListParam param) {
        return "https://edu.backend.example/api/v1.0/eduBizApi/unitTest/paperPackage/query";
    }
}
