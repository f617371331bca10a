/*
 * Queries a PollPolicyResponse with query parameters this class signs itself: the caller's map is
 * merged with the common parameters, turned into a sorted key=value string, and the result of
 * HiCloudKey.encyptRSA on it is added as sign.
 */
package com.ju.component.rights.ui.netbean;

import android.text.TextUtils;

import com.ju.component.rights.ui.entity.PollPolicyResponse;
import com.ju.component.rights.ui.netParam.PollPolicyParam;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.syscommon.base.IParamValid;
import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询用户当前是否可以轮询查询
 *
 */

public class PollPolicyBean extends AbsGetRequestBean<PollPolicyResponse, PollPolicyParam> {
    @Override
    protected String getUrl(PollPolicyParam paramValid) {
        return "https://billing.example/payorder/query/getPollPolicy";
    }

    @Override
    protected Map<String, String> getParams(IParamValid param) {
        Map<String, String> map = new HashMap<>();
        if (param != null) {
            map.putAll(param.convertToMap());
        }

        return addSignParam(map);
    }

    private Map<String, String> addSignParam(Map<String, String> map) {
        // Common parameters are added after the caller's, so on a shared key the common value wins
        // and is the one signed.
        map.putAll(HttpCommonParam.getCommonParamsV2(mContext));
        String signDada = getSignData(map);
        String sign = HiCloudKey.encyptRSA(signDada, HiCloudKey.getPublicKey());
        // sign is put in after the string is built, so it never feeds into its own value.
        map.put("sign", sign);
        return map;
    }

    /**
     * Keys are sorted in String order and null or empty values are dropped; for {b=2, a=1, c=""}
     * the result is a=1&b=2.
     */
    private String getSignData(Map<String, String> params) {
        StringBuffer content = new StringBuffer();
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);

        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);
            if (!TextUtils.isEmpty(value)) {
                content.append((content.length() == 0 ? "" : "&") + key + "=" + value);
            }
        }

        return content.toString();
    }
}
