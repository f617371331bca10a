package com.ju.middleware.ui.player.video.fengxing;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;

import org.json.JSONObject;

/**
 * Play info for the fengxing ids: the media id ("vid") the player is handed as
 * "FengxingMediaID".
 */
public class FengxingPlayInfo extends BasePlayInfo {
    private static final String TAG = "FengxingPlayInfo";

    private String mVid;

    public FengxingPlayInfo(JSONObject json) {
        LogUtil.i(TAG, "FengxingPlayInfo: json = ", json);
        if (json != null) {
            mVid = json.optString("vid", null);
        }
    }

    public String getmVid() {
        return mVid;
    }
}
