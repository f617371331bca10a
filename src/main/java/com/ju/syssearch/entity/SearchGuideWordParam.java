/*
 * Request parameter that carries the sceneCode for a guide word lookup.
 */
package com.ju.syssearch.entity;

import android.text.TextUtils;

import com.ju.syscommon.entity.BaseParam;

/**
 * 搜索关键字param
 */
public class SearchGuideWordParam extends BaseParam {

    // 搜索框引导词编排部位
    public String sceneCode;

    public SearchGuideWordParam() {
    }

    public SearchGuideWordParam(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    @Override
    public boolean isValid() {
        // A null or empty sceneCode fails first and records that field name as the invalid
        // message; only then are the BaseParam checks run.
        if (TextUtils.isEmpty(sceneCode)) {
            setInvalidMsg("sceneCode");
            return false;
        }
        return super.isValid();
    }
}
