/*
 * Extends the user-rights request parameter and, when turned into a map, merges in common
 * parameters taken from the application context.
 */
package com.ju.vod.main.detail.vod.bean;

import com.ju.sysbos.entity.right.VideoUserRightsParam;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.common.detail.ParamUtil;

import java.util.Map;

public class VodDetailAdvancedInfoParam extends VideoUserRightsParam {
    public VodDetailAdvancedInfoParam(String cardId, String accesstoken, String categoryId, String videoid, int userId) {
        super(cardId, accesstoken, categoryId, videoid, userId);
    }

    public VodDetailAdvancedInfoParam() {
        super();
    }

    @Override
    public Map<String, String> convertToMap() {
        Map<String, String> m = super.convertToMap();
        Map<String, String> m2 = ParamUtil.getCommonParams(JuApplication.sContext);
        // The map from super.convertToMap is copied in last, so for a key present in both maps its
        // value replaces the common one.
        m2.putAll(m);
        return m2;
    }
}
