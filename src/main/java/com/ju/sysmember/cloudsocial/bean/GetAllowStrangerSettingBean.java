/*
 * Fetches the user's privacy setting with a signed GET. The request parameters are turned into a
 * map, which gets a copied version value and a random string, is signed, and is sent as query
 * parameters with the signature in a header. The call is queued through enqueue and its outcome
 * goes to the supplied callback.
 */
package com.ju.sysmember.cloudsocial.bean;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.IParamValid;
import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysmember.cloudsocial.entity.GetAllowStrangerSettingParam;
import com.ju.sysmember.cloudsocial.entity.GetAllowStrangerSettingResp;

import java.util.Map;
import java.util.UUID;

/**
 * 获取隐私权限设置
 */
public class GetAllowStrangerSettingBean extends
        AbsGetRequestBean<GetAllowStrangerSettingResp, GetAllowStrangerSettingParam> {

    @Override
    protected void httpRequest(String url, IParamValid params, com.ju.lib.datacommunication.network.http.core.ICallback callback) {
        LogUtil.d("GetAllowStrangerSettingBean", "request");
        Map<String, String> paramMap = getParams(params);

        // Copies appVersionCode into a version key when present; if it is absent no version is
        // added and the request still goes out.
        String version = paramMap.get("appVersionCode");
        if (version != null) {
            paramMap.put("version", version);
        }
        // A fresh random UUID per call makes each signed map, and so each signature, differ even
        // for identical parameters; it must be added before signing so the signature covers it.
        paramMap.put("randStr", UUID.randomUUID().toString());
        // 对参数签名，放入 X-Sign-For 头
        String sign = HiCloudKey.encyptMapMD5(paramMap);

        // The map sent as query parameters is the same one that was signed, so nothing may be
        // added to it after the sign call.
        HttpManager.getHttpApi().get()
                .url(url)
                .addQueryParams(paramMap)
                .header("X-Sign-For", sign)
                .signature(getSignature())
                .enqueue(callback);
    }

    @Override
    protected String getUrl(GetAllowStrangerSettingParam param) {
        return "https://auth.example/v1.0/acc/acc/getUserPrivacy";
    }
}
