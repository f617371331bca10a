package com.bradalor.cloud.sdk.service;

import com.ju.lib.datacommunication.network.http.IHttpApi;
import java.util.HashMap;

/**
 * Content queries of the voice box.
 */
public abstract class VoiceBoxApiService extends HiCloudService {

    protected VoiceBoxApiService(IHttpApi httpApi) {
        super(httpApi);
    }

    public abstract String getlauncherWord(String domainName, boolean isHttps, HashMap<String, String> sendMap);

    public abstract String gethotword(String domainName, boolean isHttps, HashMap<String, String> sendMap);

    public abstract String getFirstResult(String domainName, boolean isHttps, HashMap<String, String> sendMap);

    public abstract String getTabResult(String domainName, boolean isHttps, HashMap<String, String> sendMap);

    public abstract String getMainPage(String domainName, boolean isHttps, HashMap<String, String> sendMap);

    public abstract String getSideBar(String domainName, boolean isHttps, HashMap<String, String> sendMap);

    public abstract String getColumns(String domainName, boolean isHttps, HashMap<String, String> sendMap);

    public abstract String getTopicDetail(String domainName, boolean isHttps, HashMap<String, String> sendMap);

    public abstract String getItemDetail(String domainName, boolean isHttps, HashMap<String, String> sendMap);

    public abstract String getItemLayoutDetail(String domainName, boolean isHttps, HashMap<String, String> sendMap);

    public abstract String getConcatUrl(String domainName, boolean isHttps, HashMap<String, String> sendMap);

    public abstract String getFavoriteContent(String domainName, boolean isHttps, HashMap<String, String> sendMap);

    public abstract String getAbilityList(String domainName, boolean isHttps, HashMap<String, String> sendMap);

    public abstract String specInfo(String domainName, boolean isHttps, HashMap<String, String> sendMap);

    public abstract String concatUrl(String domainName, boolean isHttps, HashMap<String, String> sendMap);

    public abstract String conductPlayUrl(String domainName, boolean isHttps, HashMap<String, String> sendMap);

    public abstract String activityResources(String domainName, boolean isHttps, HashMap<String, String> sendMap);

    public abstract String secondParams(String domainName, boolean isHttps, HashMap<String, String> sendMap);

    public abstract String fileRequrl(String domainName, boolean isHttps, HashMap<String, String> sendMap);
}
