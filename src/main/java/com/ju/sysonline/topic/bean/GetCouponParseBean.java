/*
 * Turns a coupon reply string into a TopicInfoTotalBean, first unwrapping a top-level "response"
 * object when one is present.
 */
package com.ju.sysonline.topic.bean;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.syscommon.bean.AbsParserBean;
import com.ju.sysonline.topic.entity.TopicInfoTotalBean;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCouponParseBean extends AbsParserBean<TopicInfoTotalBean> {
    @Override
    public TopicInfoTotalBean parse(String responseValue, TopicInfoTotalBean result) {
        try {
            JSONObject nodeInfoObj = new JSONObject(responseValue);
            // 优先解析 "response" 节点
            JSONObject responseObj = nodeInfoObj.optJSONObject("response");
            // For {"response":{...}} only the inner object is parsed; without such an object the
            // whole text is used.
            if(responseObj != null) {
                responseValue = responseObj.toString();
            }
        } catch (JSONException e) {
            // If the text isn't a JSON object, the error is printed and the untouched text still
            // goes to JsonUtil.parse.
            e.printStackTrace();
        }

        return JsonUtil.parse(responseValue,TopicInfoTotalBean.class);
    }
}
