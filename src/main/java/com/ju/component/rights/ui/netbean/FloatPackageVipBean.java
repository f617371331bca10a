/*
 * GET request for half-screen VIP package data that overrides both send paths of
 * AbsGetRequestBean, the callback one and the one returning HiResponse. Each path builds the same
 * request: the map from getParams as query parameters, an MD5 sign of that map in the X-Sign-For
 * header, and the bean's signature. When setAddHeaderParam(true) has been called, addHeaderParam
 * also adds a bosData header. That header holds an encrypted, URL-encoded JSON carrying reportLgp
 * and the current time.
 */
package com.ju.component.rights.ui.netbean;

import android.text.TextUtils;

import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.netParam.FloatPackageVipParam;
import com.ju.component.rights.ui.tools.RightsApiEncryptionUtils;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.IParamValid;
import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.syscommon.bean.SystemTimeBean;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FloatPackageVipBean extends AbsGetRequestBean<V2PackageResponse,FloatPackageVipParam> {
    public static final String TAG = "FloatPackageVipBean";
    /**
     * False by default and read on every send, so it has to be set before the request is started.
     */
    private boolean addHeaderParam = false;

    public void setAddHeaderParam(boolean addHeaderParam) {
        this.addHeaderParam = addHeaderParam;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void httpRequest(String url, IParamValid param, com.ju.lib.datacommunication.network.http.core.ICallback callback) {
        Map<String, String> params = getParams(param);
        // Signs the same map that becomes the query string, so the header and the query are built
        // from identical data.
        String sign = HiCloudKey.encyptMapMD5(params);
        GetBuilder builder = ((GetBuilder) HttpManager.getHttpApi()
                .get()
                .url(url))
                .addQueryParams(params)
                .header("X-Sign-For", sign)
                .signature(getSignature());
        if (addHeaderParam){
            addHeaderParam(builder);
        }
        // This overload delivers the result through the callback; the one below returns the
        // HiResponse from execute.
        builder.enqueue(callback);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected HiResponse httpRequest(String url, IParamValid param) throws Exception {
        Map<String, String> params = getParams(param);
        String sign = HiCloudKey.encyptMapMD5(params);
        GetBuilder builder = ((GetBuilder) HttpManager.getHttpApi()
                .get()
                .url(url))
                .addQueryParams(params)
                .header("X-Sign-For", sign)
                .signature(getSignature());
        // Same optional header step as the callback path, so both paths send identical requests.
        if (addHeaderParam){
            addHeaderParam(builder);
        }
        return builder.execute();
    }

    private void addHeaderParam(GetBuilder builder) {
        JSONObject params = new JSONObject();
        try {
            // A fresh timestamp is taken on every call, so each request carries its own.
            params.put("reportLgp",1);
            params.put("timestamp", SystemTimeBean.Helper.currentTimeSeconds());
        } catch (JSONException e) {
            // Failure here is only logged, and the header is still built from whatever the object
            // holds.
            LogUtil.e(TAG,"addHeaderParam error ",e);
        }
        String encryptedString = RightsApiEncryptionUtils.encrypt256(params.toString());
        LogUtil.d(TAG," encryptedString is ",encryptedString);
        // If encrypt256 gives null or an empty string, no bosData header is added and the request
        // still goes out.
        if (!TextUtils.isEmpty(encryptedString)) {
            try {
                // URL-encoded as UTF-8 before being used as a header value; if encoding throws,
                // the stack trace is printed and the header is left out.
                encryptedString = URLEncoder.encode(encryptedString, "UTF-8");
                LogUtil.d(TAG, "encryptedString is ", encryptedString);
                builder.addHeader("bosData", encryptedString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getUrl(FloatPackageVipParam packageVipParam) {
        return "https://api-bos.tvservice.example/priceOnline/halfScreen/vipInfo";
    }
}
