/*
 * Holds the two scene codes for the second-param request and turns them into its query map,
 * together with the VOD product code and the shared common parameters.
 */
package com.ju.vod.data_manager;

import android.content.Context;

import com.ju.sysbos.entity.price.ProductCode;
import com.ju.syscommon.entity.BaseParam;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.HashMap;
import java.util.Map;

public class DetailSecondParamParam extends BaseParam {
    private Context mContext;
    private String mScenecodeFV;
    private String mScenecode;

    DetailSecondParamParam(Context context, String scenecode, String scenecodeFV) {
        mContext = context;
        mScenecode = scenecode;
        mScenecodeFV = scenecodeFV;
    }

    @Override
    public Map<String, String> convertToMap() {
        Map<String, String> params = new HashMap<>();
        params.put("sceneCode", mScenecode);
        params.put("sceneCodeFV", mScenecodeFV);
        params.put("productCode", ProductCode.VOD.getType());
        // Added last, so a common parameter with the key sceneCode, sceneCodeFV or productCode
        // overwrites the value set above. A null scene code is stored as a null value.
        params.putAll(HttpCommonParam.getCommonParamsV2(mContext));

        return params;
    }
}
