/*
 * Builds the sign-in form: the parameter object's fields are copied into a map, a signature over
 * them is added under "sign", and the map is posted as a form to a fixed sign-in address.
 */
package com.ju.account.bean;

import android.text.TextUtils;

import com.ju.account.entity.SignInParam;
import com.ju.account.entity.SignInResp;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.syscommon.base.IParamValid;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 登录相关数据
 */
public class SignInBean extends AbsPostFormRequestBean<SignInResp, SignInParam> {

    private static final String TAG = "SignInBean";

    @Override
    protected String getUrl(SignInParam param) {
        return "https://auth-launcher.vendor.example/aaa/sign_in";
    }

    @Override
    protected Map<String, String> getParams(IParamValid iParam) {
        Map<String, String> map = new HashMap<>();
        if (iParam != null) {
            map.putAll(iParam.convertToMap());
        }

        return addSignParam(map);
    }

    /**
     * Keys are sorted, and each non-empty pair is joined as key=value with "&". For example,
     * {b:"2", a:"1", c:""} gives "a=1&b=2". That string is RSA-encrypted with the public key and
     * stored under "sign".
     */
    private Map<String, String> addSignParam(Map<String, String> map) {
        ArrayList<String> keySet = new ArrayList<>(map.keySet());
        Collections.sort(keySet);
        StringBuilder builder = new StringBuilder();

        for (int i = 0, length = keySet.size(); i < length; i++) {
            String key = keySet.get(i);
            String value = map.get(key);
            if (!TextUtils.isEmpty(value)) {
                builder.append("&").append(key).append("=").append(value);
            }
        }

        String str = builder.toString();
        if (str.startsWith("&")) {
            str = str.replaceFirst("&", "");
        }
        String sign = null;
        try {
            sign = HiCloudKey.encyptRSA(str, HiCloudKey.getPublicKey());

        } catch (Exception e) {
            // If encryption throws, the exception is only printed and "sign" is stored as null, so
            // the request still goes out.
            e.printStackTrace();
        }
        map.put("sign", sign);

        return map;
    }

}
