/*
 * Builds request URLs for news timelines, hot lists, stations, categories, topics and related
 * videos by adding an id to fixed base addresses. Ids are read from a detail URI by getProgramId,
 * which takes the programSeriesId query parameter, and several getXxxIdByUri methods simply return
 * that result. Unusable input gives an empty id or an empty string rather than an exception from
 * parsing.
 */
package com.ju.vod.main.detail.ui.util;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.ju.vod.main.utils.VodMiddlewareInitTool;

public class NewsUrlParser {

    private static final String TAG = NewsUrlParser.class.getSimpleName();
    /**
     * Returns "" for a null or empty URI, a parse failure, a missing parameter or the literal text
     * "null". Example: "...?programSeriesId=42" gives "42".
     */
    public static String getProgramId(String uriDetail) {

        if(uriDetail == null || TextUtils.isEmpty(uriDetail)) {
            return "";
        }
        Uri url = null;
        try{
            url = Uri.parse(uriDetail);
        }catch(Exception e){
            Log.i(TAG, "detailUri parse error");
            e.printStackTrace();
            return "";
        }

        String programId = url.getQueryParameter("programSeriesId");
        // The literal string "null" is treated the same as a missing parameter.
        if(TextUtils.isEmpty(programId) || "null".equals(programId)){
            Log.i(TAG, "detailUri programId is null");
            return "";
        }
        return programId;
    }

    public static String getTimeLineUrlByUri(String uri) {
        String programId  = getProgramId(uri);
        // The URL is built even when getProgramId returns "", so it then ends with an empty id.
        return "http://v2-vod-launcher.vendor.example/nav_launcher/api/news/time_base?id="+programId;
    }
    public static String getTimeLineIdByUri(String uri){
        return getProgramId(uri);
    }
    public static String getWeeklyTopIdByUri(String uri) {
        return getProgramId(uri);
    }
    public static String getStationIdByUri(String uri) {
        return getProgramId(uri);
    }

    /**
     * The station id is appended as given, with no check for empty input.
     */
    public static String getUrlByStationId(String stationId) {
        return "http://v2-vod-launcher.vendor.example/nav_launcher/api/stations?stationid="+stationId;
    }
    public static String getWeeklyTopUrlByUri(String uri) {
        return "http://v2-vod-launcher.vendor.example/nav_launcher/api/news/hotlist?id="+getProgramId(uri);
    }
    public static String getShortCategoryIdByUri(String uri) {
        return getProgramId(uri);
    }
    public static String getTopicIdByUri(String uri) {
        return getProgramId(uri);
    }
    public static String getShortCategoryUrlByCategoryId(String categoryid) {
        return "http://v2-vod-launcher.vendor.example/category/api/news/category/"+categoryid;
    }
    public static String getVideoStationDetailUrlByStationId(String stationId) {
        // An empty station id gives "" instead of a URL, unlike the unchecked builders.
        if(TextUtils.isEmpty(stationId)) {
            return "";
        }
        return "http://v2-vod-launcher.vendor.example/nav_launcher/api/station_detail?stationid=" + stationId;
    }
    public static String getRelatedBriefUrlByVideoId(String videoId) {
        if(TextUtils.isEmpty(videoId)) {
            return "";
        }
        // The model id from VodMiddlewareInitTool is added as a second query parameter.
        return "http://v2-vod-launcher.vendor.example/nav_launcher/api/video/related_brief?videoid=" +videoId + "&model_id=" + VodMiddlewareInitTool.getVodModelId();
    }
    public static String getRelatedDetailUrlByVideoId(String videoId) {
        if(TextUtils.isEmpty(videoId)) {
            return "";
        }
        return "http://v2-vod-launcher.vendor.example/nav_launcher/api/video/related_detail?videoid=" +videoId + "&model_id=" + VodMiddlewareInitTool.getVodModelId();
    }
    /**
     * The id is appended without encoding or an empty check.
     */
    public static String getTopicInfoUrlById(String id) {
        return "http://home-launcher.vendor.example/api/queryThemeInfo?id=" + id;
    }
    public static String getTopicVotesUrlById(String id) {
        return "http://home-launcher.vendor.example/api/queryThemeVotes?id=" + id;
    }
}
