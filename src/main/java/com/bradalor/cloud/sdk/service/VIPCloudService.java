package com.bradalor.cloud.sdk.service;

import com.ju.lib.datacommunication.network.http.IHttpApi;
import java.util.HashMap;

/**
 * Favourites and play history kept in the cloud.
 */
public abstract class VIPCloudService extends HiCloudService {

    protected VIPCloudService(IHttpApi httpApi) {
        super(httpApi);
    }

    public abstract String favoriteUpload(String domainName, boolean isHttps, String sendString);

    public abstract String favoriteDownload(String domainName, boolean isHttps, HashMap<String, String> sendMap);

    public abstract String favoriteUniversalDownload(String domainName, boolean isHttps, HashMap<String, String> sendMap);

    public abstract String playHistoryDownload(String domainName, boolean isHttps, HashMap<String, String> sendMap);

    public abstract String playHistoryUpload(String domainName, boolean isHttps, String sendString);

    public abstract String favoriteQuery(String domainName, boolean isHttps, HashMap<String, String> sendMap);

    public abstract String favoriteDelete(String domainName, boolean isHttps, String sendString);
}
