/*
 * Ties the form-posting request base to RelationSaveParam and RelationSaveResp; getUrl ignores the
 * param, so every relation save goes to one fixed endpoint.
 */
package com.ju.sysmember.ecif.dev.bean;

import com.ju.syscommon.bean.AbsPostFormRequestBean;
import com.ju.sysmember.ecif.dev.entity.RelationSaveParam;
import com.ju.sysmember.ecif.dev.entity.RelationSaveResp;

public class RelationSaveBean extends AbsPostFormRequestBean<RelationSaveResp, RelationSaveParam> {
    @Override
    protected String getUrl(final RelationSaveParam param) {
        return "http://member-api.example/ecif/user/relation/save";
    }
}
