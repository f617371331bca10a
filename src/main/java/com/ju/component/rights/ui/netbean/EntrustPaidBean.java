/*
 * GET query for entrust-paid status, read as PayStatusResponse, that builds its own signed
 * parameter map. getParams copies the parameter object's map and then calls addSignParam. That
 * adds the common parameters from HttpCommonParam and builds a sorted string from the whole map.
 * The string is RSA-encrypted with the HiCloudKey public key and stored under sign.
 */
package com.ju.component.rights.ui.netbean;

import android.text.TextUtils;

import com.ju.component.rights.ui.entity.PayStatusResponse;
import com.ju.component.rights.ui.netParam.EntrustPaidParam;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.syscommon.base.IParamValid;
import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntrustPaidBean extends AbsGetRequestBean<PayStatusResponse,EntrustPaidParam>{

    @Override
    protected String getUrl(EntrustPaidParam entrustPaidParam) {
        return "https://api-pay.tvservice.example/payorder/query/queryEntrustPaid";
    }

    @Override
    protected Map<String, String> getParams(IParamValid entrustPaidParam) {
        Map<String, String> requestParam = new HashMap<String, String>();
        // A null parameter still yields a map, holding only the common parameters and sign.
        if (entrustPaidParam != null) {
            requestParam.putAll(entrustPaidParam.convertToMap());
        }
        return addSignParam(requestParam);
    }


    private Map<String, String> addSignParam(Map<String, String> param) {
        // Merged before signing, so the common parameters are part of the signed string;
        // same-named caller keys are overwritten.
        param.putAll(HttpCommonParam.getCommonParamsV2(mContext));
        String signData = getSignData(param);
        // sign is added after getSignData runs, so it is not part of its own input.
        param.put("sign", HiCloudKey.encyptRSA(signData, HiCloudKey.getPublicKey()));
        return param;
    }

    // Sorted key=value pairs joined by '&'; empty values are left out
    private String getSignData(Map<String, String> param) {
        StringBuffer sBuffer = new StringBuffer();
        List<String> nameList = new ArrayList<String>(param.keySet());
        // Natural String order is case-sensitive, so a key such as Z sorts before a.
        Collections.sort(nameList);
        for (int i = 0; i < nameList.size(); i++) {
            String name = nameList.get(i);
            String value = param.get(name);
            if (!TextUtils.isEmpty(value)) {
                // For {b=2, a=1, c=} the result is a=1&b=2; the separator depends on the buffer
                // being empty, so a skipped empty first key leaves no leading &.
                sBuffer.append((sBuffer.length() == 0 ? "" : "&") + name + "=" + value);
            }
        }
        return sBuffer.toString();
    }
}
