/*
 * Builds the signed POST body for the short QR code request. createBody adds the parameter's
 * sessionId into its paramMap, then getSignParameters turns the map into a JSON object string.
 * That object holds every non-empty entry, plus a sign field computed over the sorted entries. The
 * endpoint comes from HttpUrlConfigure.Qrcode.GET_SHORT_URL, whatever the parameter holds.
 */
package com.ju.sysonline.qrcode.bean;

import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysonline.HttpUrlConfigure;
import com.ju.sysonline.qrcode.entity.ShortQrCodeParam;
import com.ju.sysonline.qrcode.entity.ShortQrCodeResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShortQrCodeBean extends AbsPostStringRequestBean<ShortQrCodeResp , ShortQrCodeParam> {

    private static final String TAG = ShortQrCodeBean.class.getSimpleName();

    private static final String QR_SIGN = "sign";
    private static final String JSON_KEY = "Json";
    @Override
    protected String getUrl(ShortQrCodeParam param) {
        return HttpUrlConfigure.Qrcode.GET_SHORT_URL;
    }

    @Override
    protected String createBody(ShortQrCodeParam param) throws JuSysException {
        // The put changes the caller's own map, and it happens before signing, so sessionId is
        // both sent and signed. A null paramMap skips this step and yields the body "{}".
        if (param.paramMap != null) {
            param.paramMap.put("sessionId", param.sessionId);
        }
        // getSignParameters always puts a JSON_KEY entry, so content ends up as that JSON string.
        Map<String, String> body = getSignParameters(param.paramMap);
        String content = null;
        if (body.get(JSON_KEY) != null) {
            content = body.get(JSON_KEY);
        }
        LogUtil.d(TAG, "createBody()  content = ", content);
        return content;
    }

    /**
     * Keys are sorted and entries with a null or empty value are dropped. Example: {b:"2", a:"1",
     * c:"", sessionId:"s"} gives the signing string "a=1&b=2&sessionId=s" and a JSON object with
     * a, b, sessionId and sign.
     */
    private static Map<String, String> getSignParameters(Map<String, String> parameters) {
        Map<String, String> map = new HashMap<String, String>();
        JSONObject json = new JSONObject();
        if (null != parameters) {
            List<String> keys = new ArrayList<String>(parameters.keySet());
            // Sorting keeps the order of the signing string stable, since HashMap iteration order
            // is not fixed.
            Collections.sort(keys);
            String codes = "";
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.get(i);
                String value = parameters.get(key);
                if (!TextUtils.isEmpty(value)) {

                    try {
                        json.put(key, value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The ampersand is only added once codes is non-empty, so the string never
                    // starts with a separator.
                    codes += (codes.length() > 0 ? "&" : "") + key + "=" + value;
                }
            }
            try {
                // If encryption or the put throws, the exception is printed and the JSON is sent
                // without a sign field.
                String sign = HiCloudKey.encyptRSA(codes, HiCloudKey.getPublicKey());
                json.put(QR_SIGN, sign);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        map.put(JSON_KEY, json.toString());
        return map;
    }
}
