/*
 * Fetches a V2PackageResponse for a PackageVipParam with a GET request it builds itself, sending
 * the params as the query, a value HiCloudKey.encyptMapMD5 derives from them as the X-Sign-For
 * header, and the inherited signature. The callback path and the blocking path build the same
 * request. When setAddHeaderParam(true) was called first, each also attaches an encrypted bosData
 * header holding a report flag and the current time in seconds.
 */
package com.ju.component.rights.ui.netbean;

import android.text.TextUtils;

import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.netParam.PackageVipParam;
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

public class PackageVipBean extends AbsGetRequestBean<V2PackageResponse, PackageVipParam> {
    public static final String TAG = "PackageVipBean";
    /**
     * Read on every request, so it must be set before enqueue or execute to take effect; it starts
     * off false.
     */
    private boolean addHeaderParam = false;

    public void setAddHeaderParam(boolean addHeaderParam) {
        this.addHeaderParam = addHeaderParam;
    }

    @Override
    protected void httpRequest(String url, IParamValid paramValid, com.ju.lib.datacommunication.network.http.core.ICallback hiCallback) {
        Map<String, String> param = getParams(paramValid);
        // The header value is derived from the same map that is sent as the query, so both come
        // from this one getParams call.
        String signForString = HiCloudKey.encyptMapMD5(param);
        GetBuilder builder = ((GetBuilder) HttpManager.getHttpApi().get().url(url))
                .addQueryParams(param)
                .header("X-Sign-For", signForString)
                .signature(getSignature());
        if (addHeaderParam) {
            addHeaderParam(builder);
        }
        builder.enqueue(hiCallback);
    }

    @Override
    protected HiResponse httpRequest(String url, IParamValid paramValid) throws Exception {
        Map<String, String> param = getParams(paramValid);
        String signForString = HiCloudKey.encyptMapMD5(param);
        GetBuilder builder = ((GetBuilder) HttpManager.getHttpApi().get().url(url))
                .addQueryParams(param)
                .header("X-Sign-For", signForString)
                .signature(getSignature());
        if (addHeaderParam) {
            addHeaderParam(builder);
        }
        return builder.execute();
    }

    /**
     * Builds {"reportLgp":1,"timestamp":seconds}, encrypts it, URL-encodes the result as UTF-8 and
     * sets it as bosData; an empty encryption result adds no header.
     */
    private void addHeaderParam(GetBuilder builder) {
        JSONObject jobject = new JSONObject();
        try {
            jobject.put("reportLgp", 1);
            jobject.put("timestamp", SystemTimeBean.Helper.currentTimeSeconds());
        } catch (JSONException e) {
            LogUtil.e(TAG, "addHeaderParam error ", e);
        }
        String paramString = jobject.toString();
        LogUtil.d(TAG, " paramString is ", paramString);
        String encryptedString = RightsApiEncryptionUtils.encrypt256(paramString);
        LogUtil.d(TAG, " encryptedString is ", encryptedString);
        if (!TextUtils.isEmpty(encryptedString)) {
            try {
                // If encoding fails, the header is left out and the request still goes ahead
                // without it.
                encryptedString = URLEncoder.encode(encryptedString, "UTF-8");
                LogUtil.d(TAG, "encryptedString is ", encryptedString);
                builder.addHeader("bosData", encryptedString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getUrl(PackageVipParam paramValid) {
        return "https://gateway.example/v2.0/goodsinfo/vipinfo";
    }
}
