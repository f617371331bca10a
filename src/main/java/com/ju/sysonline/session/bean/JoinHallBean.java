/*
 * Joins a hall by posting to the joinHall endpoint; the request body is the JoinHallParam as JSON
 * with the shared POST parameters added on top.
 */
package com.ju.sysonline.session.bean;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysonline.session.entity.HallCommonResp;
import com.ju.sysonline.session.entity.JoinHallParam;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 加入厅号
 */
public class JoinHallBean extends AbsPostStringRequestBean<HallCommonResp, JoinHallParam> {
    @Override
    protected String getUrl(JoinHallParam param) {
        return "https://session-launcher.example/api/v1.7.2/sessionApi/joinHall";
    }

    @Override
    protected String createBody(JoinHallParam param) throws JuSysException {
        Map<String, Object> postCommonParams = HttpCommonParam.getPostCommonParamsV2(mContext);
        // These keys are rewritten only when present, so a missing key stays absent and is not
        // added as "null".
        if (postCommonParams.containsKey("customerId")) {
            postCommonParams.put("customerId", String.valueOf(postCommonParams.get("customerId")));
        }
        if (postCommonParams.containsKey("license")) {
            postCommonParams.put("license", String.valueOf(postCommonParams.get("license")));
        }
        String bodyString;
        try {
            // The second JSON helper is used only after the first throws.
            bodyString = JsonUtil.serialize(param);
        } catch (Exception e) {
            bodyString = JsonUtil1.toJson(param);
        }
        try {
            JSONObject json = new JSONObject(bodyString);
            Set<Map.Entry<String, Object>> set = postCommonParams.entrySet();
            // A shared key that also exists in the param replaces the param's value; a null shared
            // value removes the key.
            for (Map.Entry<String, Object> entry : set) {
                json.put(entry.getKey(), entry.getValue());
            }
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure here surfaces as an unchecked IllegalStateException that carries the
            // cause.
            throw new IllegalStateException("Failed to build request body", e);
        }
    }
}
