/*
 * Request parameters for the dynamic detail call. They add tab-related public flags and a private
 * media price id to the parent's fields. convertToMap merges the app's common HTTP parameters with
 * the parent's map, the parent winning on a shared key. It then always adds a mediaPriceId entry,
 * whose value stays null until setMediaPriceId is called.
 */
package com.ju.vod.main.detail.bean;

import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysonline.detail.entity.DynamicDetailParam;
import com.ju.vod.common.detail.JuApplication;

import java.util.Map;

public class DynamicDetailParamImpl extends DynamicDetailParam {
    private String mMediaPriceId;
    public boolean hasTab;
    public String tabType;
    public String hasLineup;
    public String hasPredictTab;
    public String supportTencentMultiView;

    public DynamicDetailParamImpl() {
    }

    public DynamicDetailParamImpl(long uId, String subscribeId, String businessCode) {
        super(uId, subscribeId, businessCode);
    }

    public void setMediaPriceId(String mediaPriceId){
        mMediaPriceId = mediaPriceId;
    }

    @Override
    public Map<String, String> convertToMap() {
        Map<String, String> result;
        if (JuApplication.sContext != null) {
            result = HttpCommonParam.getCommonParamsV2(JuApplication.sContext);
            result.putAll(super.convertToMap());
        } else {
            result = super.convertToMap();
        }

        // Put after the merge, so this value replaces any mediaPriceId entry that came from the
        // common or parent parameters.
        result.put("mediaPriceId", mMediaPriceId);
        return result;
    }

}
