/*
 * Builds a fixed query map for this request: two constant entries plus the common parameters taken
 * from the stored Context.
 */
package com.ju.component.publicbusiness.detail.net.param;

import android.content.Context;

import com.ju.syscommon.entity.BaseParam;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.HashMap;
import java.util.Map;

public class DetailHistoryParam extends BaseParam{

    private Context mContext;

    public DetailHistoryParam(Context context) {
        mContext = context;
    }

    @Override
    public Map<String, String> convertToMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("sceneCode", "STATIC_EASY_WATCH_CONFIG");
        map.put("productCode", "114");
        // Added last, so a common parameter with the same key as a constant above replaces it.
        map.putAll(HttpCommonParam.getCommonParamsV2(mContext));
        return map;
    }
}
