/*
 * Reads two ids from a JSON object, "videoId" into mVideoId and "id" into mDramaId, each only when
 * its key is present. They are read in that order, so a JSONException on "videoId" is logged and
 * leaves "id" unread too. Both can be replaced later through the setters.
 */
package com.ju.middleware.ui.player.video.wangsu;

import android.util.Log;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class WangsuPlayInfo extends BasePlayInfo {
    private static final String TAG = WangsuPlayInfo.class.getSimpleName();

    public WangsuPlayInfo(JSONObject data) {
        try {
            if (data.has("videoId")) {
                mVideoId = data.getString("videoId");
            }
            if (data.has("id")) {
                mDramaId = data.getString("id");
            }
        } catch (JSONException e) {
            Log.i(TAG, "Exception = " + e.getMessage());
            LogUtil.e(TAG, "wangsu info exception", e);
        }
    }

    private String mVideoId;

    public String getVideoId() {
        return mVideoId;
    }

    public void setVideoId(String mVideoId) {
        this.mVideoId = mVideoId;
    }

    private String mDramaId;

    public String getDramaId() {
        return mDramaId;
    }

    public void setDramaId(String mDramaId) {
        this.mDramaId = mDramaId;
    }
}
