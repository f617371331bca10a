package com.bradalor.cloud.sdk.service;

import com.ju.lib.datacommunication.network.http.IHttpApi;
import java.util.HashMap;

/**
 * Device portal and code authorisation urls of the voice service.
 */
public abstract class VoiceService extends HiCloudService {

    protected VoiceService(IHttpApi httpApi) {
        super(httpApi);
    }

    public abstract String getDevicePortalUrl(String domainName, boolean isHttps, HashMap<String, String> map);

    public abstract String getCodeAuthUrl(String domainName, boolean isHttps, HashMap<String, String> map);
}
