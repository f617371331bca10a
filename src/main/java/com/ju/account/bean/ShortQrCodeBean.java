/*
 * Asks for a short link to a redirect address. createBody merges the redirect URL with the shared
 * common parameters into one JSON object, which is posted to a fixed path, and the reply is read
 * as a ShortQrCodeResp.
 */
package com.ju.account.bean;

import android.text.TextUtils;

import com.ju.account.entity.ShortQrCodeParam;
import com.ju.account.entity.ShortQrCodeResp;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShortQrCodeBean extends AbsPostStringRequestBean<ShortQrCodeResp, ShortQrCodeParam> {

    @Override
    protected String createBody(ShortQrCodeParam param) throws JuSysException {
        Map<String, String> commonParamsV2 = HttpCommonParam.getCommonParamsV2(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("redirectUrl", param.redirectUrl);
        // Common parameters are added after redirectUrl, so a common entry with the same key would
        // replace it.
        map.putAll(commonParamsV2);
        return getSignParameters(map);
    }

    /**
     * Builds a flat JSON object from the map and drops null or empty values; key order follows the
     * map's iteration. For example, {"redirectUrl":"u","k":""} gives {"redirectUrl":"u"}, and a
     * null map gives "{}".
     */
    public static String getSignParameters(Map<String, String> param) {
        //json方式传递数据
        JSONObject jsonObject = new JSONObject();
        if (param != null) {
            List<String> keys = new ArrayList(param.keySet());
            int length = keys.size();
            for (int i = 0; i < length; i++) {
                String key = keys.get(i);
                String value = param.get(key);
                if (!TextUtils.isEmpty(value)) {
                    try {
                        jsonObject.put(key, value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return jsonObject.toString();
    }

    @Override
    protected String getUrl(ShortQrCodeParam param) {
        return "https://portal-qrconvert.vendor.example/qrConvert/s/genShortUrlByRedirectUrl";
    }

}
