/*
 * Carries the ids for the play-parameters request and turns them into its query map.
 */
package com.ju.component.publicbusiness.detail.net.param;

import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.syscommon.entity.BaseParam;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.HashMap;
import java.util.Map;

public class DetailPlayParamsParam extends BaseParam {

    public String id;
    public String videoIds;
    public String sceneCode = "vodVideoInfo";
    public String productCode;

    @Override
    public Map<String, String> convertToMap() {
        HashMap<String, String> map = new HashMap<>();
        // Null fields still go into the map as null values, unlike the JSON mapper, which skips
        // them; the common params added last replace any matching key.
        map.put("id", id);
        map.put("videoIds", videoIds);
        map.put("sceneCode", sceneCode);
        map.put("productCode", productCode);
        map.putAll(HttpCommonParam.getCommonParamsV2(ResourceUtils.getContext()));
        return map;
    }


}
