/*
 * Sends the device ability config request as a signed GET, adding the device id to the query
 * parameters and a signature of those parameters in a header. When the device id is "-1", nothing
 * is sent at all.
 */
package com.ju.middleware.imp.plugin;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.syscommon.base.IParamValid;
import com.ju.sysonline.ability.bean.CloudDeviceAbilityConfigRequestBean;

import java.util.Map;

public class DeviceRequestBean extends CloudDeviceAbilityConfigRequestBean {
    @Override
    protected void httpRequest(final String url, IParamValid paramValid,
            com.ju.lib.datacommunication.network.http.core.ICallback callback) {
        String  deviceId = DeviceAbility.INFO.getHiDeviceId( HostComponentContextHolder.get().getApplication());
        // Returning here means the callback is never called, so neither the caller's success
        // handler nor its failure handler runs.
        if("-1".equals(deviceId)){
            LogUtil.i("DeviceRequestBean"," is not examplevendor device ");
            return;
        }
        Map<String, String> params = getParams(paramValid);
        params.put("deviceId",deviceId);
        // The signature is computed after deviceId is added, so it covers the full parameter set
        // that is sent as the query.
        String signForUseSHA256 = HiCloudKey.encyptMapMD5(params);
        HttpManager.getHttpApi()
                .get()
                .url(url)
                .addQueryParams(params)
                .header("X-Sign-For",signForUseSHA256)
                .hearders(getRetryHeaders()).signature(getSignature()).enqueue(callback);
    }
}
