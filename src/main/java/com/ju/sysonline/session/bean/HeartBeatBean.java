/*
 * Sends a hall heartbeat by posting to the heartBeat endpoint; the body is the HeartBeatParam
 * serialized to JSON, with the shared POST parameters merged in as extra top-level keys.
 */
package com.ju.sysonline.session.bean;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysonline.session.entity.HallCommonResp;
import com.ju.sysonline.session.entity.HeartBeatParam;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 厅号心跳
 */
public class HeartBeatBean extends AbsPostStringRequestBean<HallCommonResp, HeartBeatParam> {
    @Override
    protected String getUrl(HeartBeatParam param) {
        return "https://session-launcher.example/api/v1.7.2/sessionApi/heartBeat";
    }

    @Override
    protected String createBody(HeartBeatParam param) throws JuSysException {
        Map<String, Object> postCommonParams = HttpCommonParam.getPostCommonParamsV2(mContext);
        // customerId and license, when present, are turned into strings before merging, so they
        // appear in the body as JSON strings.
        if (postCommonParams.containsKey("customerId")) {
            postCommonParams.put("customerId", String.valueOf(postCommonParams.get("customerId")));
        }
        if (postCommonParams.containsKey("license")) {
            postCommonParams.put("license", String.valueOf(postCommonParams.get("license")));
        }
        String bodyString;
        // Falls back to the second JSON helper if the first throws; exceptions from the fallback
        // itself propagate unhandled.
        try {
            bodyString = JsonUtil.serialize(param);
        } catch (Exception e) {
            bodyString = JsonUtil1.toJson(param);
        }
        try {
            JSONObject json = new JSONObject(bodyString);
            Set<Map.Entry<String, Object>> set = postCommonParams.entrySet();
            // Each shared entry overwrites any same-named field already produced from the param.
            for (Map.Entry<String, Object> entry : set) {
                json.put(entry.getKey(), entry.getValue());
            }
            return json.toString();
        } catch (Exception e) {
            // The stack trace is printed before rethrowing, and the IllegalStateException keeps
            // the original failure as its cause.
            e.printStackTrace();
            throw new IllegalStateException("Failed to build request body", e);
        }
    }
}
