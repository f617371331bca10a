/*
 * Builds the quit-hall request body. The QuitHallParam is serialized to JSON and then overlaid
 * with the shared common parameters before being returned as text. The address is fixed, and
 * response checking is inherited unchanged.
 */
package com.ju.sdk.message.sdk.bean;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.sdk.message.sdk.entity.QuitHallParam;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysonline.session.entity.HallCommonResp;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class QuitHallBean extends AbsPostStringRequestBean<HallCommonResp, QuitHallParam> {
    @Override
    protected String getUrl(QuitHallParam quitHallParam) {
        return "http://session-launcher.example/api/v2.0/sessionApi/quitHall";
    }

    @Override
    protected String createBody(QuitHallParam quitHallParam) throws JuSysException {
        // customerId and license are rewritten as strings so they appear as JSON strings; keys
        // absent from the map stay absent.
        Map<String, Object> commonParams = HttpCommonParam.getPostCommonParams(mContext);
        if (commonParams.containsKey("customerId")) {
            commonParams.put("customerId", String.valueOf(commonParams.get("customerId")));
        }
        if (commonParams.containsKey("license")) {
            commonParams.put("license", String.valueOf(commonParams.get("license")));
        }
        String paramStr = "";
        // Any exception from JsonUtil falls back to JsonUtil1; a failure in the fallback
        // propagates out of createBody.
        try {
            paramStr = JsonUtil.serialize(quitHallParam);
        } catch (Exception e) {
            paramStr = JsonUtil1.toJson(quitHallParam);
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(paramStr);
            // Common entries are put after the parameter's fields, so they overwrite same-named
            // ones; for example, a common customerId replaces the QuitHallParam customerId.
            Iterator<Map.Entry<String, Object>> iterator = commonParams.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> next = iterator.next();
                jsonObject.put(next.getKey(), next.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse or merge failures surface as an unchecked exception that carries the cause.
            throw new IllegalStateException("Failed to build quit hall request body", e);
        }
        return jsonObject.toString();
    }
}
