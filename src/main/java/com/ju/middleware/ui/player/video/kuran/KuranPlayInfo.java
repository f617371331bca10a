package com.ju.middleware.ui.player.video.kuran;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;

import org.json.JSONObject;

/**
 * Play info for the kuran ids: the referenced video source id the player is handed as
 * "KuranVideoId".
 */
public class KuranPlayInfo extends BasePlayInfo {
    private static final String TAG = "KuranPlayInfo";

    private String mRefVideoSourceId;

    /**
     * Keys are read only when present; a missing key leaves the id null.
     */
    public KuranPlayInfo(JSONObject json) {
        LogUtil.i(TAG, "KuranPlayInfo: json = ", json);
        if (json != null) {
            mRefVideoSourceId = json.optString("refVideoSourceId", null);
        }
    }

    public String getmRefVideoSourceId() {
        return mRefVideoSourceId;
    }
}
