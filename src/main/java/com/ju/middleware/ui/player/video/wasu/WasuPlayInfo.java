/*
 * Builds a play-info object from a JSON object: copies resource id, name, node id, encoded url and
 * play url when each key exists, then fills the inherited mStreams map from the "urls" object.
 * parseStreams walks the keys from "51" down to "21", counting each one kept, and adds "11" only
 * when fewer than four were kept. If "urls" cannot be read it falls back to "encodeUrl" stored
 * under "21". getPrice converts the inherited mPrice string to a double.
 */
package com.ju.middleware.ui.player.video.wasu;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.adapt.utils.StringUtils;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.VodStream;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WasuPlayInfo extends BasePlayInfo {
    private static final String TAG = "WasuPlayInfo";

    private static final long serialVersionUID = 9058569202592302538L;
    private String mResourceId;
    private String mResourceName;

    private String mNodeId;
    private String mUrl;
    private String mPlayUrl;

    /**
     * A JSONException on any plain field stops the constructor before mStreams is assigned here,
     * and every field after the failing one stays null.
     */
    public WasuPlayInfo(JSONObject data) {
        try {
            if (data.has("resourceId")) {
                mResourceId = data.getString("resourceId");
            }

            if (data.has("resourceName")) {
                mResourceName = data.getString("resourceName");
            }

            if (data.has("nodeid")) {
                mNodeId = data.getString("nodeid");
            }

            if (data.has("encodeUrl")) {
                mUrl = data.getString("encodeUrl");
            }

            if (data.has("play_url")) {
                mPlayUrl = data.getString("play_url");
                LogUtil.d(TAG, "play_url:::", mPlayUrl);
            }

            mStreams = new HashMap<String, VodStream>();
            mStreams = parseStreams(data);
        } catch (JSONException ex) {
            LogUtil.e(TAG, "wasu info exception", ex);
        }
    }

    public HashMap<String, VodStream> parseStreams(JSONObject data) {
        HashMap<String, VodStream> streams = new HashMap<String, VodStream>();
        // Counts how many of "51", "41", "31" and "21" were kept; this count decides whether "11"
        // is added.
        int type = 0;
        try {
            if (data.getJSONObject("urls").optString("51").length() > 10) {
                streams.put("51",
                        new VodStream(null, data.getJSONObject("urls").optString("51")));
                type++;
            }
            if (data.getJSONObject("urls").optString("41").length() > 10) {
                streams.put("41",
                        new VodStream(null, data.getJSONObject("urls").optString("41")));
                type++;
            }
            if (data.getJSONObject("urls").optString("31").length() > 10) {
                streams.put("31",
                        new VodStream(null, data.getJSONObject("urls").optString("31")));
                type++;
            }
            if (data.getJSONObject("urls").optString("21").length() > 10) {
                streams.put("21",
                        new VodStream(null, data.getJSONObject("urls").optString("21")));
                type++;
            }
            // Example: with all four higher keys longer than 10 characters, type is 4 and "11" is
            // left out; with only "21" and "11" present, type is 1 and both are kept.
            if (data.getJSONObject("urls").optString("11").length() > 10 && type < 4) {
                streams.put("11",
                        new VodStream(null, data.getJSONObject("urls").optString("11")));
            }

        } catch (JSONException e1) {
            e1.printStackTrace();

            // Reached when "urls" is absent or not an object; that throw comes on the first
            // lookup, so the map is still empty and its only entry can be "encodeUrl" under "21",
            // added only when non-empty.
            String url = data.optString("encodeUrl");
            if (!TextUtils.isEmpty(url)) {
                streams.put("21", new VodStream(null, url));
            }

        }
        return streams;
    }

    public double getPrice() {

        // mPrice comes from the base class; what a missing or malformed price yields is decided by
        // StringUtils.string2Double.
        return StringUtils.string2Double(mPrice);
    }

    public String getResourceId() {
        return mResourceId;
    }

    public void setResourceId(String mResourceId) {
        this.mResourceId = mResourceId;
    }

    public String getResourceName() {
        return mResourceName;
    }

    public void setResourceName(String mResourceName) {
        this.mResourceName = mResourceName;
    }

    public String getNodeId() {
        return mNodeId;
    }

    public void setNodeId(String mNodeId) {
        this.mNodeId = mNodeId;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    /**
     * Returns the "play_url" value, kept apart from getUrl, which returns the "encodeUrl" value.
     */
    public String getmPlayUrl() {
        return mPlayUrl;
    }

    public void setmPlayUrl(String mPlayUrl) {
        this.mPlayUrl = mPlayUrl;
    }
}
