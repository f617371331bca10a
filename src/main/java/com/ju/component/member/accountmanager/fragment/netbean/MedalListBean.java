/*
 * Builds the GET request for the medal list, taking a MedalListParam and returning a
 * MyMedalContentListReply. getParams copies the param's map, and addSignParam then adds a "sign"
 * entry computed over the other entries. getUrl always returns the same endpoint.
 */
package com.ju.component.member.accountmanager.fragment.netbean;

import android.text.TextUtils;

import com.ju.component.member.accountmanager.fragment.entity.MyMedalContentListReply;
import com.ju.component.member.accountmanager.fragment.netparam.MedalListParam;
import com.ju.component.member.accountmanager.fragment.tools.MemberNetworkApiHelper.Url;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.syscommon.base.IParamValid;
import com.ju.syscommon.bean.AbsGetRequestBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的勋章列表请求
 */
public class MedalListBean extends AbsGetRequestBean<MyMedalContentListReply, MedalListParam> {

    /**
     * Returns a new map on each call. With a null paramValid, the map holds only the "sign" entry.
     */
    @Override
    protected Map<String, String> getParams(IParamValid paramValid) {
        Map<String, String> params = new HashMap<>();
        if (paramValid != null) {
            params.putAll(paramValid.convertToMap());
        }
        // 加入签名
        addSignParam(params);
        return params;
    }

    /**
     * Changes params in place, which is why getParams can ignore the return value. "sign" is put
     * in only after the string is built, so it is not part of what gets signed.
     */
    private Map<String, String> addSignParam(Map<String, String> params) {
        ArrayList<String> sortList = new ArrayList<>(params.keySet());
        // Keys are sorted in natural, case-sensitive String order, and pairs with null or empty
        // values are skipped. For example, {self=true, customerId=abc, pageNum=1,
        // accessToken=null} gives "customerId=abc&pageNum=1&self=true".
        Collections.sort(sortList);
        StringBuilder signParam = new StringBuilder();
        int size = sortList.size();
        for (int i = 0; i < size; i++) {
            String key = sortList.get(i);
            String value = params.get(key);
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            signParam.append("&");
            signParam.append(key);
            signParam.append("=");
            signParam.append(value);
        }
        String signParamStr = signParam.toString();
        // Every appended pair starts with "&", so only the first one is dropped here.
        if (signParamStr.startsWith("&")) {
            signParamStr = signParamStr.replaceFirst("&", "");
        }

        String sign = null;
        // If encryption throws, the stack trace is printed and "sign" is stored with a null value.
        try {
            sign = HiCloudKey.encyptRSA(signParamStr, HiCloudKey.getPublicKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("sign", sign);
        return params;
    }

    @Override
    protected String getUrl(MedalListParam param) {
        return Url.MY_MEDAL_LIST_URL;
    }
}
