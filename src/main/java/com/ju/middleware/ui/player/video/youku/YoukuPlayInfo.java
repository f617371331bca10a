/*
 * Keeps the video id, duration and raw "urls" object from a JSON reply, reading each only when its
 * key exists. Keys are read in that order, so a JSONException on one, such as "urls" not holding
 * an object, is logged and the fields after it stay null. getUrlJson logs the stored object, then
 * returns that same reference.
 */
package com.ju.middleware.ui.player.video.youku;

import android.util.Log;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class YoukuPlayInfo extends BasePlayInfo {
    private static final String TAG = YoukuPlayInfo.class.getSimpleName();

    public YoukuPlayInfo(JSONObject json) {
        Log.i(TAG, "-- getVideoInfo: json = "+json);
        try {
            if (json.has("videoid")) {
                mVid = json.getString("videoid");
            }
            if (json.has("duration")){
                // Duration is kept as the string from the JSON, not parsed into a number.
                mDuration = json.getString("duration");
            }
            if (json.has("urls")) {
                mYoukuUrls = json.getJSONObject("urls");
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "constructor youku exception", e);
        }
    }

    private String mVid;
    private String mDuration;


    public String getVid() {
        return mVid;
    }

    public void setVid(String mVid) {
        this.mVid = mVid;
    }

    public String getDuration() {
        return mDuration;
    }

    public void setDuration(String mDuration) {
        this.mDuration = mDuration;
    }

    private JSONObject mYoukuUrls;

    public JSONObject getUrlJson() {
        Log.i(TAG, " mYoukuUrls setUrls"+mYoukuUrls);
        return mYoukuUrls;
    }
}
