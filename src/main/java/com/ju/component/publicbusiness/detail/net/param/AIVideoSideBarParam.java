/*
 * Builds the sidebar request's query map from a tab id and a Context.
 */
package com.ju.component.publicbusiness.detail.net.param;

import android.content.Context;

import com.ju.syscommon.entity.BaseParam;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.HashMap;
import java.util.Map;

public class AIVideoSideBarParam extends BaseParam {
    private String mTabId;
    private Context mContext;

    public AIVideoSideBarParam(Context context, String tabId) {
        mContext = context;
        mTabId = tabId;
    }

    @Override
    public Map<String, String> convertToMap() {
        HashMap<String, String> map = new HashMap<>();
        // Fixed entries go in first, so a common parameter added last with the same key replaces
        // them.
        this.putSDKParams(map);
        map.put("typeCode", "1001");
        map.put("tabId", mTabId);
        map.putAll(HttpCommonParam.getCommonParamsV2(mContext));
        return map;
    }

    /**
     * 添加SDK渠道参数
     */
    private void putSDKParams(HashMap<String, String> map){
        // The null check only guards other callers; convertToMap always passes a fresh map.
        if (map != null){
            map.put("channel", "haixinsdk");
        }
    }


}
