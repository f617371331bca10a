/*
 * Builds a signed JSON request body from a parameter map. Non-empty values, sorted by key, go into
 * a JSON object and into a key=value string joined with '&'. That string is RSA-encrypted with
 * HiCloudKey's public key and stored under "sign". If encryption throws, the body is returned
 * without a sign field.
 */
package com.ju.vod.main.utils;

import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 功能描述：数据接口 签名相关封装工具类
 */
public class HiSignUtils {
    public static final String TAG = "HiSignUtils";


    public static String encyptRSA(Map<String, String> paramMap) {
        JSONObject jsonObject = new JSONObject();
        // Sorting the keys keeps the signed text stable. For example, {b:"2", a:"1", c:""} gives
        // "a=1&b=2", and c is left out of both the string and the JSON.
        List<String> arrayList = new ArrayList<>(paramMap.keySet());
        Collections.sort(arrayList);
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < arrayList.size(); index++) {
            String key = arrayList.get(index);
            String value = paramMap.get(key);
            if (TextUtils.isEmpty(value)) continue;
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The separator is added only before the second and later pairs.
            sb.append(sb.length() > 0 ? "&" : "");
            sb.append(key + "=" + value);
        }
        String ss = null;
        try {
            ss = HiCloudKey.encyptRSA(sb.toString(), HiCloudKey.getPublicKey());
            jsonObject.put("sign", ss);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i(TAG, "post sign=", ss);
        return jsonObject.toString();
    }

}
