/*
 * Ties the GET request base to RelationGetParam and RelationGetResp; getUrl ignores the param, so
 * every relation query uses one fixed endpoint.
 */
package com.ju.sysmember.ecif.dev.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysmember.ecif.dev.entity.RelationGetParam;
import com.ju.sysmember.ecif.dev.entity.RelationGetResp;

public class RelationGetBean extends AbsGetRequestBean<RelationGetResp, RelationGetParam> {
    @Override
    protected String getUrl(final RelationGetParam param) {
        return "http://member-api.example//ecif/user/relation/list";
    }
}
