/*
 * Builds the query map for the sound-and-picture configuration request: a fixed scene code, the
 * VOD product code, and the common parameters taken from a Context.
 */
package com.ju.sysbos.entity.scene;

import android.content.Context;

import com.ju.sysbos.entity.price.ProductCode;
import com.ju.syscommon.entity.BaseParam;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.HashMap;
import java.util.Map;

public class SoundImageParam extends BaseParam {

    /**
     * Kept only so convertToMap can fetch the common parameters.
     */
    private Context mContext;

    public SoundImageParam(Context context) {
        super();
        mContext = context;
    }

    @Override
    public Map<String, String> convertToMap() {
        Map<String, String> map = new HashMap<>();
        map.put("sceneCodeFV", "STATIC_JUUI_AV_CONFIG_FV");

        map.put("productCode", ProductCode.VOD.getType());

        // Added last, so a common parameter with the key sceneCodeFV or productCode would replace
        // the value set above.
        map.putAll(HttpCommonParam.getCommonParamsV2(mContext));

        return map;
    }

}
