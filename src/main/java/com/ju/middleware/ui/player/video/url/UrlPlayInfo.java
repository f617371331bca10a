/*
 * Builds a play-info object from a JSON reply by turning each long enough entry of its "urls"
 * object into a VodStream keyed by the same string. The JSON constructor runs parseStreams and
 * passes the map to setStreams; errors are only logged, so the object is still created. The
 * no-argument constructor leaves streams to be set later.
 */
package com.ju.middleware.ui.player.video.url;

import android.util.Log;

import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.VodStream;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :url播放对象的相关信息
 */

public class UrlPlayInfo extends BasePlayInfo {
    private static final String TAG = "UrlPlayInfo";
    public UrlPlayInfo() {
    }

    /**
     * If data is null, the NullPointerException from parseStreams is caught here and logged, and
     * setStreams is never called.
     */
    public UrlPlayInfo(JSONObject data) {
        try {
            HashMap<String, VodStream> streams = parseStreams(data);
            Log.i(TAG, " UrlPlayInfo constructor called, streams is " + streams);
            setStreams(streams);
        } catch (Exception e) {
            Log.i(TAG, "Exception = " + e.getMessage());
        }
    }

    /**
     * Checks "11", "21", "31", "41" and "51" in that order; optString yields "" for a missing key,
     * so a value is kept only when longer than 10 characters, e.g. a 10-character string is
     * skipped while an 11-character one is stored. If "urls" is missing, the first getJSONObject
     * throws, the catch logs it and an empty map is returned.
     */
    public HashMap<String, VodStream> parseStreams(JSONObject data) {
        HashMap<String, VodStream> streams = new HashMap<>();
        try {
            if (data.getJSONObject("urls").optString("11").length() > 10) {
                streams.put("11",
                        new VodStream(null, data.getJSONObject("urls").optString("11")));
            }
            if (data.getJSONObject("urls").optString("21").length() > 10) {
                streams.put("21",
                        new VodStream(null, data.getJSONObject("urls").optString("21")));
            }
            if (data.getJSONObject("urls").optString("31").length() > 10) {
                streams.put("31",
                        new VodStream(null, data.getJSONObject("urls").optString("31")));
            }
            if (data.getJSONObject("urls").optString("41").length() > 10) {
                streams.put("41",
                        new VodStream(null, data.getJSONObject("urls").optString("41")));
            }
            if (data.getJSONObject("urls").optString("51").length() > 10) {
                streams.put("51",
                        new VodStream(null, data.getJSONObject("urls").optString("51")));
            }
        } catch (JSONException e) {
            Log.i(TAG, " get urls exception:" + e.getMessage());
        }
        return streams;
    }
}
