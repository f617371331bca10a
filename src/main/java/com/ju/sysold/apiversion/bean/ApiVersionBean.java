/*
 * Builds the GET request for the API-version check. The parameters are not sent through getParams;
 * they are signed and encoded into the query string of the version-check URL. getSignParameters
 * sorts the keys and joins the non-empty pairs twice: raw for signing and URL-encoded for sending.
 * It then RSA-encrypts the raw text with HiCloudKey's public key and appends the result as sign.
 */
package com.ju.sysold.apiversion.bean;

import android.text.TextUtils;
import android.util.Log;

import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.syscommon.base.IParamValid;
import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysold.HttpUrlConfigure;
import com.ju.sysold.apiversion.entity.ApiVersionParam;
import com.ju.sysold.apiversion.entity.ApiVersionResponseEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 检查更新Api的支持版本
 */
@Deprecated
public class ApiVersionBean extends AbsGetRequestBean<ApiVersionResponseEntity, ApiVersionParam> {

    private static final String TAG = "ApiVersionBean";

    @Override
    protected String getUrl(ApiVersionParam apiVersionParam) {
        // A null param passes null, so nothing is added and the bare URL ending in '?' is used.
        return HttpUrlConfigure.Api.DOWNLOAD_APiVERSION_URL + getSignParameters(apiVersionParam==null?null:apiVersionParam.convertToMap());
    }

    @Override
    protected Map<String, String> getParams(IParamValid iParamValid) {
        // An empty map is returned because getUrl places this request's parameters into the URL
        // itself.
        return new HashMap<>();
    }

    // 参数按key排序拼接，明文串经RSA加密后作为sign附加在查询串末尾
    private String getSignParameters(Map<String, String> params) {
        StringBuilder queryPrarmetersPost = new StringBuilder();
        if (params != null) {
            List<String> keys = new ArrayList<String>(params.keySet());
            // Sorting fixes the pair order. For example, {version=1 0, devid=a} gives the signed
            // text devid=a&version=1 0 and the query devid=a&version=1+0.
            Collections.sort(keys);
            StringBuilder signStr = new StringBuilder();
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.get(i);
                String value = params.get(key);
                String valueEncode = value;
                // Null or empty values are left out of both strings, though every key is still
                // logged.
                if (!TextUtils.isEmpty(value)) {
                    try {
                        valueEncode = URLEncoder.encode(value, "UTF-8");

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    signStr.append(signStr.length() > 0 ? "&" : "");
                    signStr.append(key).append("=").append(value);
                    queryPrarmetersPost.append(queryPrarmetersPost.length() > 0 ? "&" : "");
                    queryPrarmetersPost.append(key).append("=").append(valueEncode);
                }
                Log.i(TAG, "key=" + key + "--value=" + value);
            }

            String sign = null;
            try {
                // The signature covers the unencoded values, while the query carries the encoded
                // ones, and the sign is URL-encoded before it is appended.
                sign = HiCloudKey.encyptRSA(signStr.toString(), HiCloudKey.getPublicKey());
                sign = URLEncoder.encode(sign, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Log.i(TAG, "UnsupportedEncodingException=" + e);
            }catch (Exception e){
                e.printStackTrace();
            }

            Log.i(TAG, "post sign=" + sign);
            // If encryption throws, sign stays null and the query is returned without a sign pair.
            if (sign != null) {
                queryPrarmetersPost.append("&").append("sign").append("=").append(sign);
            }
        }
        return queryPrarmetersPost.toString();
    }
}
