/*
 * Posts a hall-creation request. createBody turns the CreateHallParam into JSON and merges the
 * shared POST parameters into it, and validResponse decides which replies count as usable.
 */
package com.ju.sysonline.session.bean;

import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysonline.session.entity.CreateHallParam;
import com.ju.sysonline.session.entity.HallCommonResp;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 创建厅号
 */
public class CreateHallBean extends AbsPostStringRequestBean<HallCommonResp, CreateHallParam> {
    @Override
    protected String getUrl(CreateHallParam param) {
        return "https://session-launcher.example/api/v1.7.2/sessionApi/createHall";
    }

    @Override
    protected String createBody(CreateHallParam param) throws JuSysException {
        Map<String, Object> postCommonParams = HttpCommonParam.getPostCommonParamsV2(mContext);
        // customerId and license are turned into strings only when present, so they go into the
        // body as JSON strings.
        if (postCommonParams.containsKey("customerId")) {
            postCommonParams.put("customerId", String.valueOf(postCommonParams.get("customerId")));
        }
        if (postCommonParams.containsKey("license")) {
            postCommonParams.put("license", String.valueOf(postCommonParams.get("license")));
        }
        String bodyString;
        // If the first serializer throws, the second is tried; an exception from the second is not
        // caught here.
        try {
            bodyString = JsonUtil.serialize(param);
        } catch (Exception e) {
            bodyString = JsonUtil1.toJson(param);
        }
        try {
            JSONObject json = new JSONObject(bodyString);
            Set<Map.Entry<String, Object>> set = postCommonParams.entrySet();
            // Shared parameters are written after the param's own fields, so a key present in both
            // ends up with the shared value.
            for (Map.Entry<String, Object> entry : set) {
                json.put(entry.getKey(), entry.getValue());
            }
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // A body that is not a JSON object, or any failure while merging, is rethrown
            // unchecked rather than as JuSysException.
            throw new IllegalStateException("Failed to build request body", e);
        }
    }

    @Override
    protected boolean validResponse(HiResponse response) {
        if (response == null) {
            return false;
        }

        // Code 401 is accepted along with successful replies, so it is not rejected at this step.
        return response.isSuccessful() || response.getCode() == 401;
    }
}
