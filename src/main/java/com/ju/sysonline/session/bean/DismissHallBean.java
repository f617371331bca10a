/*
 * Ends a hall by posting to the dismissHall endpoint, with a body built from the
 * DismissHallParam's JSON plus the shared POST parameters.
 */
package com.ju.sysonline.session.bean;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysonline.session.entity.DismissHallParam;
import com.ju.sysonline.session.entity.HallCommonResp;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 结束厅号
 */
public class DismissHallBean extends AbsPostStringRequestBean<HallCommonResp, DismissHallParam> {
    @Override
    protected String getUrl(DismissHallParam param) {
        return "https://session-launcher.example/api/v1.7.2/sessionApi/dismissHall";
    }

    @Override
    protected String createBody(DismissHallParam param) throws JuSysException {
        Map<String, Object> postCommonParams = HttpCommonParam.getPostCommonParamsV2(mContext);
        // Only keys that are present are rewritten, each to its String.valueOf form, so a numeric
        // id such as 1001 becomes the string "1001".
        if (postCommonParams.containsKey("customerId")) {
            postCommonParams.put("customerId", String.valueOf(postCommonParams.get("customerId")));
        }
        if (postCommonParams.containsKey("license")) {
            postCommonParams.put("license", String.valueOf(postCommonParams.get("license")));
        }
        String bodyString;
        // The second serializer is tried only when the first throws.
        try {
            bodyString = JsonUtil.serialize(param);
        } catch (Exception e) {
            bodyString = JsonUtil1.toJson(param);
        }
        try {
            // The JSON text must describe an object; otherwise the constructor throws and the
            // catch below turns it into an IllegalStateException.
            JSONObject json = new JSONObject(bodyString);
            Set<Map.Entry<String, Object>> set = postCommonParams.entrySet();
            for (Map.Entry<String, Object> entry : set) {
                // On a key clash the shared parameter wins because it is put last; org.json's put
                // with a null value removes the key.
                json.put(entry.getKey(), entry.getValue());
            }
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("Failed to build request body", e);
        }
    }
}
