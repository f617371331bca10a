/*
 * Carries one JSON field, json. setQrParams fills it with the "Json" entry that
 * SDKUtils.getSignParameters returns after the caller's parameters are merged with
 * AccountInfoManager's QR public parameters.
 */
package com.ju.component.account.netparam;

import com.ju.lib.utils.log.LogUtil;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.utils.SDKUtils;
import com.ju.syscommon.entity.BaseParam;

import java.util.HashMap;
import java.util.Map;

@com.bluelinelabs.logansquare.annotation.JsonObject
public class WeChatQrParam extends BaseParam {
    public static final String TAG = "WeChatQrParam";
    @com.bluelinelabs.logansquare.annotation.JsonField(name = {"json"})
    public String json;

    /**
     * A null params is replaced by an empty map. A non-null map is changed in place by putAll, so
     * the caller sees the merged entries.
     */
    public void setQrParams(Map<String, String> params) {
        String signedJson = null;
        if (params == null) {
            params = new HashMap<>();
        }
        Map<String, String> qrParams = AccountInfoManager.getInstance().getQrPublicParams(params);
        params.putAll(qrParams);
        LogUtil.d(TAG, "setQrParams is ", params);
        Map<String, String> signParams = SDKUtils.getSignParameters(params);
        // json ends up null, replacing any earlier value, when no map or no "Json" entry comes
        // back. The key looked up is "Json", capitalised, unlike the field's JSON name "json".
        if (!(signParams == null || signParams.get("Json") == null)) {
            signedJson = signParams.get("Json");
        }
        this.json = signedJson;
    }

    public String toString() {
        return "WeChatQrParam{json='" + this.json + '\'' + '}';
    }
}
