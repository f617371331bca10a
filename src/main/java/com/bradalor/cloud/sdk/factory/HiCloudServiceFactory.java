package com.bradalor.cloud.sdk.factory;

import com.bradalor.cloud.sdk.service.UpgradeService;
import com.bradalor.cloud.sdk.service.impl.UpgradeServiceImpl;
import com.ju.lib.datacommunication.network.http.HttpManager;

/**
 * Gives the cloud services, sending through the app's HTTP api.
 */
public class HiCloudServiceFactory {

    private HiCloudServiceFactory() {
    }

    public static UpgradeService getUpgradeService() {
        return UpgradeServiceImpl.getInstance(HttpManager.getHttpApi());
    }
}
