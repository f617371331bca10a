/*
 * Invites a user into a hall by posting to the invitationHall endpoint; createBody combines the
 * InvitationHallParam's JSON with the shared POST parameters into one flat object.
 */
package com.ju.sysonline.session.bean;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysonline.session.entity.HallCommonResp;
import com.ju.sysonline.session.entity.InvitationHallParam;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 邀请加入厅号
 */
public class InvitationHallBean extends AbsPostStringRequestBean<HallCommonResp, InvitationHallParam> {


    @Override
    protected String getUrl(InvitationHallParam param) {
        return "https://session-launcher.example/api/v1.7.2/sessionApi/invitationHall";
    }

    @Override
    protected String createBody(InvitationHallParam param) throws JuSysException {
        Map<String, Object> postCommonParams = HttpCommonParam.getPostCommonParamsV2(mContext);
        // String.valueOf gives each present customerId or license a string form; for example, a
        // Long 42 becomes "42".
        if (postCommonParams.containsKey("customerId")) {
            postCommonParams.put("customerId", String.valueOf(postCommonParams.get("customerId")));
        }
        if (postCommonParams.containsKey("license")) {
            postCommonParams.put("license", String.valueOf(postCommonParams.get("license")));
        }
        String bodyString;
        try {
            // Serialization tries one helper and then the other, so a body is produced if either
            // succeeds.
            bodyString = JsonUtil.serialize(param);
        } catch (Exception e) {
            bodyString = JsonUtil1.toJson(param);
        }
        try {
            // Parsing the text back into a JSONObject lets extra keys be added; if the param's
            // text is not an object, a JSONException sends control to the catch below.
            JSONObject json = new JSONObject(bodyString);
            Set<Map.Entry<String, Object>> set = postCommonParams.entrySet();
            for (Map.Entry<String, Object> entry : set) {
                // Merged keys come after the param's fields, so duplicates take the shared value.
                json.put(entry.getKey(), entry.getValue());
            }
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("Failed to build request body", e);
        }
    }
}
