/*
 * Builds and sends the HTTP requests for the live and layout APIs. Each request method adds common
 * query parameters to the caller's map, adds the access token where one is passed, builds the URL
 * and hands both to HttpTools. The live-API calls take fixed fields plus the shared map set
 * through setCommonParams, and their paths get the rsav2 prefix. Layout, recommendation, parameter
 * and exit-recommendation calls use full addresses and only the shared map. setCommonParams should
 * run before the first request, or requests go out without those values.
 */
package com.ju.lb.manager;

import com.zalmevik.unifiedplayer.SystemTime;
import com.ju.lb.comm.HttpTools;
import com.ju.lib.datacommunication.network.http.core.HiResponse;

import java.util.HashMap;
import java.util.UUID;

/**
 * @Description: LB API接口请求
 */
public class LBApiManager {
    private static final String TAG = "LBApiManager";
    public static final int DATATYPE_XML = 0;
    /**
     * Equals 1, so requests send format=1.
     */
    public static final int DATATYPE_JSON = DATATYPE_XML + 1;
    /**
     * Host name that addRSAV2Prefix puts in front of every live-API path.
     */
    public static final String DEFAULT_LIVEAPI_DOMAINNAME = "channel-api.example";
    /**
     * Only the terminal value is sent by the code in this class.
     */
    public static final String INVOKESOURCE_TERMINAL = "1";
    public static final String INVOKESOURCE_WEB = "2";
    public static final String APPVERSION = "appVersion";
    public static final String LANGUAGEID = "languageId";
    public static final String DEVICETYPE = "deviceType";
    public static final String FORMAT = "format";
    public static final String APIVERSION = "version";
    public static final String TIMESTAMP = "timeStamp";
    public static final String RANDSTR = "randStr";
    public static final String ACCESSTOKEN = "accessToken";
    public static final String INVOKESOURCE = "sourceType";

    /**
     * Shared static store of parameters; setCommonParams adds to it, and both add methods copy it
     * into each request.
     */
    private static final HashMap<String, String> sCommonParams = new HashMap<>();

    /**
     * Merges rather than replaces: later calls overwrite keys they repeat, keep the other keys,
     * and a null map changes nothing.
     */
    public static final void setCommonParams(HashMap<String, String> params) {
        if (params != null) {
            sCommonParams.putAll(params);
        }
    }

    public static final HashMap<String, String> getCommonParams() {
        // Returns a copy, so editing the result does not change the shared store.
        return new HashMap<String, String>(sCommonParams);
    }

    /**
     * Changes and returns the caller's map, or a new map for null. Fixed fields go in first and
     * the shared map is merged after them, so a shared key such as timeStamp overrides the fixed
     * value. A clock reading of 12345678 ms gives timeStamp "12345", and each call gets a new
     * random UUID.
     */
    public static final HashMap<String, String> addCommonParams(HashMap<String, String> params) {

        if (params == null) {
            params = new HashMap<String, String>();
        }
        params.put(APIVERSION, "t.8.7.23");
        params.put(TIMESTAMP, SystemTime.currentTimeMillis() / 1000 + "");
        params.put(DEVICETYPE, "1");
        params.put(FORMAT, DATATYPE_JSON + "");
        params.put(INVOKESOURCE, INVOKESOURCE_TERMINAL);
        params.put(RANDSTR, UUID.randomUUID().toString());

        // If the merge throws, the trace is printed and the map still goes back with its fixed
        // fields.
        try {
            params.putAll(sCommonParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Adds only the shared map, with no version, time stamp, device type, format, source or random
     * string.
     */
    public static final HashMap<String, String> addCommonParamsNotCarousel(HashMap<String, String> params) {

        if (params == null) {
            params = new HashMap<String, String>();
        }
        try {
            params.putAll(sCommonParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    public static String getSystemParameter(String accessToken, HashMap<String, String> params) {
        // The token is put after the common parameters, so it replaces any accessToken value that
        // came from the shared map.
        params = addCommonParams(params);
        params.put(ACCESSTOKEN, accessToken);
        String url = addRSAV2Prefix("/liveapi/systemparameter");
        return HttpTools.Get2(url, params);
    }


    public static String getProductConfig(HashMap<String, String> params) {
        params = addCommonParams(params);

        String url = addRSAV2Prefix("/liveapi/getProductConfig");
        return HttpTools.Get2(url, params);
    }

    /**
     * Unlike the other calls, this returns the HiResponse from HttpTools.GetResponse2 and passes
     * its Throwable on to the caller.
     */
    public static final HiResponse getAllChannels(String accessToken, HashMap<String, String> params) throws
            Throwable {
        params = addCommonParams(params);
        params.put(ACCESSTOKEN, accessToken);
        String url = addRSAV2Prefix("/liveapi/allchannels");
        return HttpTools.GetResponse2(url, params);
    }

    // aside的智能排序
    public static final String getAllChannelsAI(HashMap<String, String> params) {
        params = addCommonParams(params);
        String url = addRSAV2Prefix("/liveapi/bigdata/categoryInfo");
        return HttpTools.Get2(url, params);
    }

    public static final String getVodVideoProgramList(HashMap<String, String> params) {
        params = addCommonParams(params);
        String url = addRSAV2Prefix("/liveapi/vod/programList");
        return HttpTools.Get2(url, params);
    }

    public static final String getCurrentplay(String accessToken, HashMap<String, String> params) {
        params = addCommonParams(params);
        params.put(ACCESSTOKEN, accessToken);
        String url = addRSAV2Prefix("/liveapi/currentplay");
        return HttpTools.Get2(url, params);
    }

    public static final String getProgramlist(String accessToken, HashMap<String, String> params) {
        params = addCommonParams(params);
        params.put(ACCESSTOKEN, accessToken);
        String url = addRSAV2Prefix("/liveapi/programlist");
        // Sent through HttpTools.Get2With304 instead of Get2, the only call here that does so.
        return HttpTools.Get2With304(url, params);
    }

    public static final String getCinemaProgramlist(String accessToken, HashMap<String, String> params) {
        params = addCommonParamsNotCarousel(params);
        params.put(ACCESSTOKEN, accessToken);
        // A full address that skips addRSAV2Prefix, sent with the shared parameters and the token
        // but without the fixed fields.
        String url = "http://layout-api.example/api/v1.0/layoutApi/columndata";
        return HttpTools.Get2(url, params);
    }

    public static final String getRecommendColumn(HashMap<String, String> params) {
        params = addCommonParamsNotCarousel(params);
        String url = "http://layout-api.example/api/v1.1.0/layoutApi/secondColumn";
        return HttpTools.Get2(url, params);
    }


    public static final String getRelatedRecommendation(HashMap<String, String> params) {
        params = addCommonParamsNotCarousel(params);
        String url = "http://recommend-api.example/api/v1.1.0/recommendApi/relatedRecommendation";
        return HttpTools.Get2(url, params);
    }

    public static final String getStaticSecondParams(HashMap<String, String> params) {
        params = addCommonParamsNotCarousel(params);
        String url = "http://param-api.example/paramApi/v1.0/staticSecondParams";
        return HttpTools.Get2(url, params);
    }

    public static String getExitRecommendData(HashMap<String, String> params) {
        params = addCommonParamsNotCarousel(params);
        String url = "http://layout-api.example/api/activityResources";
        return HttpTools.Get2(url, params);
    }


    public static String addRSAV2Prefix(String api) {
        return "http://" + DEFAULT_LIVEAPI_DOMAINNAME + "/rsav2" + api;
    }

}
