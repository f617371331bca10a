/*
 * Play info built from a detail JSON object, exposing resource id, name, node id and two URL
 * fields as public strings, with everything else inherited from BasePlayInfo.
 */
package com.ju.middleware.ui.player.video;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionBasePlayInfo extends BasePlayInfo {
    private static final String TAG = "UnionBasePlayInfo";

    private static final long serialVersionUID = 1132588320697085687L;
    public String resourceId;
    public String resourceName;
    public String nodeId;
    public String playUrl;

    public String url;

    public UnionBasePlayInfo(JSONObject detailInfo) {
        // A null object leaves all five fields null, and each key is optional; "nodeid" fills
        // nodeId, "encodeUrl" fills url and "play_url" fills playUrl. A JSONException stops the
        // remaining keys, keeps those already read and is only logged.
        if (detailInfo != null) {
            try {
                if (detailInfo.has("resourceId")) {
                    resourceId = detailInfo.getString("resourceId");
                }
                if (detailInfo.has("resourceName")) {
                    resourceName = detailInfo.getString("resourceName");
                }
                if (detailInfo.has("nodeid")) {
                    nodeId = detailInfo.getString("nodeid");
                }
                if (detailInfo.has("encodeUrl")) {
                    url = detailInfo.getString("encodeUrl");
                }
                if (detailInfo.has("play_url")) {
                    playUrl = detailInfo.getString("play_url");
                    LogUtil.d(TAG, "play_url:::",playUrl);
                }
            } catch (JSONException e) {
                LogUtil.e(TAG, "wasu info exception", e);
            }
        }
    }

    @Override
    public void setDetailDuration(int detailDuration) {
        super.setDetailDuration(detailDuration);
    }
}
