/*
 * Builds the create-hall request. createBody turns the parameter object into JSON and then merges
 * the shared common parameters into that same object. validResponse accepts HTTP 401 as well as
 * any successful response. The address is fixed and does not depend on the parameter.
 */
package com.ju.sdk.message.sdk.bean;

import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysonline.session.entity.CreateHallParam;
import com.ju.sysonline.session.entity.HallCommonResp;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("ALL")
public class CreateHallV2Bean extends AbsPostStringRequestBean<HallCommonResp, CreateHallParam> {
    @Override
    protected String getUrl(CreateHallParam createHallParam) {
        return "http://session-launcher.example/api/v2.0/sessionApi/createHall";
    }

    @Override
    protected String createBody(CreateHallParam createHallParam) throws JuSysException {
        // customerId and license are rewritten with String.valueOf so they go out as JSON strings
        // whatever type the map holds; a key that is absent stays absent.
        Map<String, Object> commonParams = HttpCommonParam.getPostCommonParams(mContext);
        if (commonParams.containsKey("customerId")) {
            commonParams.put("customerId", String.valueOf(commonParams.get("customerId")));
        }
        if (commonParams.containsKey("license")) {
            commonParams.put("license", String.valueOf(commonParams.get("license")));
        }
        String paramStr = "";
        // Any exception from JsonUtil switches to JsonUtil1. An exception thrown by that fallback
        // is not caught here and propagates out of createBody.
        try {
            paramStr = JsonUtil.serialize(createHallParam);
        } catch (Exception e) {
            paramStr = JsonUtil1.toJson(createHallParam);
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(paramStr);
            // Common parameters are put after the parameter's own fields, so they win on a name
            // clash: a param customerId of "a" and a common customerId of 7 give "7" in the body.
            Iterator<Map.Entry<String, Object>> iterator = commonParams.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> next = iterator.next();
                jsonObject.put(next.getKey(), next.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while parsing or merging becomes an unchecked IllegalStateException that
            // keeps the cause, rather than a JuSysException.
            throw new IllegalStateException("Failed to build request body", e);
        }
        return jsonObject.toString();
    }

    @Override
    protected boolean validResponse(HiResponse response) {
        if (response == null) {
            return false;
        }
        // A null response and every code other than success or 401 are rejected.
        if (response.isSuccessful() || response.getCode() == 401) {
            return true;
        }
        return false;
    }
}
