/*
 * Builds the join-hall request body. The JoinHallParam is serialized to JSON, the shared common
 * parameters are written into the same object, and the merged text is returned. The address is
 * fixed, and response checking is inherited unchanged.
 */
package com.ju.sdk.message.sdk.bean;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysonline.session.entity.HallCommonResp;
import com.ju.sysonline.session.entity.JoinHallParam;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("ALL")
public class JoinHall2Bean extends AbsPostStringRequestBean<HallCommonResp, JoinHallParam> {
    @Override
    protected String getUrl(JoinHallParam joinHallParam) {
        return "http://session-launcher.example/api/v2.0/sessionApi/joinHall";
    }

    @Override
    protected String createBody(JoinHallParam joinHallParam) throws JuSysException {
        // customerId and license are turned into strings so the body carries them as JSON strings;
        // keys missing from the map are not added.
        Map<String, Object> commonParams = HttpCommonParam.getPostCommonParams(mContext);
        if (commonParams.containsKey("customerId")) {
            commonParams.put("customerId", String.valueOf(commonParams.get("customerId")));
        }
        if (commonParams.containsKey("license")) {
            commonParams.put("license", String.valueOf(commonParams.get("license")));
        }
        String paramStr = "";
        // Any exception from JsonUtil falls back to JsonUtil1; an exception from the fallback
        // propagates out of createBody.
        try {
            paramStr = JsonUtil.serialize(joinHallParam);
        } catch (Exception e) {
            paramStr = JsonUtil1.toJson(joinHallParam);
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(paramStr);
            // Common values are written last, so a common customerId replaces one taken from the
            // parameter: param "a" plus common 7 ends as "7".
            Iterator<Map.Entry<String, Object>> iterator = commonParams.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> next = iterator.next();
                jsonObject.put(next.getKey(), next.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse or merge failure is rethrown unchecked with its cause attached.
            throw new IllegalStateException("Failed to build request body", e);
        }
        return jsonObject.toString();
    }
}
