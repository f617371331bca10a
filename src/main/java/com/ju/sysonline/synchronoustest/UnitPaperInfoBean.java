/*
 * Binds UnitPaperInfoParam input to UnitPaperInfoListResultResp, the same response type
 * UnitPaperInfoListBean uses; getUrl ignores its argument and returns one fixed URL.
 */
package com.ju.sysonline.synchronoustest;

import com.ju.syscommon.bean.AbsGetRequestBean;

public class UnitPaperInfoBean extends AbsGetRequestBean<UnitPaperInfoListResultResp, UnitPaperInfoParam> {
    @Override
    protected String getUrl(UnitPaperInfoParam param) {
        return "https://edu.backend.example/api/v1.0/eduBizApi/unitTest/paperPackage/detail";
    }
}
