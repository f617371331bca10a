/*
 * Activity-info request parameters whose map form adds the app-wide common parameters from
 * ParamUtil.
 */
package com.ju.vod.main.detail.vod.bean;

import com.ju.syscommonservice.entity.MediaActivityInfoParam;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.common.detail.ParamUtil;

import java.util.Map;

public class VodeDetailActivityInfoParam extends MediaActivityInfoParam {

    @Override
    public Map<String, String> convertToMap() {
        Map<String, String> paramMap = super.convertToMap();
        Map<String, String> commonParams = ParamUtil.getCommonParams(JuApplication
                .sContext);
        // putAll runs last, so on a shared key this object's own value replaces the common one.
        commonParams.putAll(paramMap);
        return commonParams;
    }
}
